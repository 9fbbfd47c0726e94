/*
 * Serves as the base for form editor pages and answers the IManagedForm calls itself, where most
 * methods do nothing or return null or false. commit(true) saves through doSave, and the two inner
 * listeners call it on every text change or selection, so each edit is saved at once. A red
 * license link starts hidden, shows while the page is disabled, and opens a license preference
 * page. Helper methods create settings on demand in a map, create push buttons, and open file and
 * directory dialogs.
 */
package fr.ac6.platform.ui.editors.pages;

import fr.ac6.platform.PlatformPlugin;
import fr.ac6.platform.core.settings.ISetting;
import fr.ac6.platform.core.settings.Setting;
import fr.ac6.platform.ui.PlatformUIMessages;

import java.io.File;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;

public abstract class AbstractEditorPage extends FormPage implements IPageChangedListener, IManagedForm
{
	/**
	 * Static, so the image is created once when the class loads and is shared by every page.
	 */
	protected static Image packagesTreeIcon = PlatformPlugin.getImageDescriptor("icons/sw4linux_16x16.png").createImage();

	protected boolean isEnabled;

	protected Link licenseMsg;

	public AbstractEditorPage( final FormEditor editor, final String id, final String title,
			final boolean isEnabled )
	{
		super( editor, id, title );

		this.isEnabled = isEnabled;
	}

	public AbstractEditorPage( final String id,
			final String title )
	{
		// isEnabled keeps its default of false with this constructor.
		super( id, title );
	}

	/**
	 * Allows to know when the selected page has been changed. This method do
	 * nothing by default but should be overridden in concrete implementation.
	 */
	@Override
	public void pageChanged( final PageChangedEvent e )
	{

	}

	/**
	 * The IManagedForm methods from here on hold no parts, input or container: queries return null
	 * or false and the rest do nothing, so callers of getParts, getInput, getContainer or
	 * getMessageManager must cope with null.
	 */
	@Override
    public void addPart( final IFormPart part )
	{

	}

	@Override
    public void commit( final boolean onSave )
	{
		// With onSave false nothing happens; with true the page saves through doSave with a
		// NullProgressMonitor, so no progress is shown.
		if( onSave )
		{
			doSave( new NullProgressMonitor( ) );
		}
	}

	@Override
    public void dirtyStateChanged( )
	{

	}

	@Override
    public void fireSelectionChanged( final IFormPart part, final ISelection selection )
	{

	}

	@Override
    public Object getContainer( )
	{
		return null;
	}

	@Override
    public boolean isStale( )
	{
		return false;
	}

	@Override
    public void reflow( final boolean flushCache )
	{

	}

	@Override
    public void removePart( final IFormPart part )
	{

	}

	@Override
    public void setContainer( final Object container )
	{

	}

	@Override
    public boolean setInput( final Object input )
	{
		return false;
	}

	@Override
    public void staleStateChanged( )
	{

	}

    @Override
	public Object getInput( )
	{
		return null;
	}

	@Override
	public IMessageManager getMessageManager( )
	{
		return null;
	}

	@Override
	public IFormPart[ ] getParts( )
	{
		return null;
	}

	@Override
	public void refresh( )
	{

	}

	public void createLicenseLabel( final Composite parent, final FormToolkit toolkit, final GridData gridData )
	{
		// The link is built here and hidden at the end, so it shows only once setEnabled(false)
		// runs.
		licenseMsg = new Link( parent, SWT.NONE );
		licenseMsg.setText( PlatformUIMessages.PlatformLicense_error_message );
		licenseMsg.setLayoutData( gridData );
		licenseMsg.setBackground( parent.getBackground( ) );
		licenseMsg.setForeground( parent.getDisplay( ).getSystemColor( SWT.COLOR_RED ) );
		licenseMsg.addSelectionListener( new SelectionListener( )
		{
			@Override
			public void widgetSelected( final SelectionEvent e )
			{
				// Opens the preference dialog on the license page, and the one-id filter keeps
				// other preference pages out of it; the null check covers a dialog that could not
				// be created.
				PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn( parent.getShell( ),
						"fr.ac6.platform.preferences.licensePage",
						new String[] { "fr.ac6.platform.preferences.licensePage" }, null );
				if( dialog != null )
				{
					dialog.open( );
				}
			}

			@Override
			public void widgetDefaultSelected( final SelectionEvent e )
			{
			}
		} );

		licenseMsg.setVisible( false );
	}

	public void createLicenseLabel( final Composite parent, final FormToolkit toolkit )
	{
		createLicenseLabel( parent, toolkit, new GridData( GridData.FILL_HORIZONTAL ) );
	}

	public void setEnabled( final boolean enabled )
	{
		isEnabled = enabled;
		// The check lets setEnabled run before createLicenseLabel or after the link is disposed;
		// the link is visible exactly while the page is disabled.
		if( licenseMsg != null && !licenseMsg.isDisposed() )
		{
			licenseMsg.setVisible( !enabled );
		}
	}

	public class SavingModifyListener implements ModifyListener
	{
		@Override
		public void modifyText( ModifyEvent e )
		{
			// Each text change commits with onSave true, so every keystroke triggers a save.
			AbstractEditorPage.this.commit( true );
		}
	}

	public class SavingSelectionListener implements SelectionListener
	{
		@Override
		public void widgetDefaultSelected( SelectionEvent e )
		{
		}

		@Override
		public void widgetSelected( SelectionEvent e )
		{
			AbstractEditorPage.this.commit( true );
		}
	}

	/**
	 * Returns the named setting, creating it and storing it in the map when absent, so repeated
	 * calls yield the same instance. A null map returns null and creates nothing.
	 */
	public ISetting getSetting( final Map< String, ISetting > mapSettings, final String settingName )
	{
		if( mapSettings != null )
		{
			ISetting setting = mapSettings.get( settingName );

			if( setting == null )
			{
				setting = new Setting( settingName );
				mapSettings.put( settingName, setting );
			}

			return setting;
		}

		return null;
	}

	public ISetting getSetting( final Map< String, ISetting > mapSettings, final String settingName,
			final String defaultValue )
	{
		if( mapSettings != null )
		{
			ISetting setting = mapSettings.get( settingName );

			if( setting == null )
			{
				// defaultValue applies only to a newly created setting; an existing one keeps its
				// value.
				setting = new Setting( settingName, defaultValue );
				mapSettings.put( settingName, setting );
			}

			return setting;
		}

		return null;
	}

	public Button createButton( final Composite composite, final String name, final String tooltip, final GridData griddata )
	{
		// A null name, tooltip or layout data leaves that property unset.
		Button btn = new Button( composite, SWT.PUSH );
		if( name != null )
		{
			btn.setText( name );
		}
		if( tooltip != null )
		{
			btn.setToolTipText( tooltip );
		}
		if( griddata != null )
		{
			btn.setLayoutData( griddata );
		}

		return btn;
	}

	public String openFileDialog( final Shell shell, final String name, final String prevFilePath )
	{
		final FileDialog dialog = new FileDialog( shell );
		if( name != null )
		{
    		dialog.setText( name );
		}
		else
		{
    		dialog.setText( "Select a file..." );
		}
		// Starts at the workspace root. An existing previous path replaces it, while a missing or
		// empty one keeps the root, and a relative path is resolved against the working directory
		// by getAbsolutePath.
		dialog.setFilterPath( PlatformPlugin.getWorkspace( ).getRoot( ).getLocation( ).toOSString( ) );
		if( prevFilePath != null && !prevFilePath.isEmpty( ) )
		{
			File path = new File( prevFilePath );
			if( path.exists( ) )
			{
				dialog.setFilterPath( path.getAbsolutePath( ) );
			}
		}

		// Returns the chosen path, or null when the dialog is cancelled.
		return dialog.open( );
	}

	public String openDirectoryDialog( final Shell shell, final String name, final String prevFilePath )
	{
		final DirectoryDialog dialog = new DirectoryDialog( shell );
		if( name != null )
		{
    		dialog.setText( name );
		}
		else
		{
    		dialog.setText( "Select a directory..." );
		}
		// Uses the same start rule as openFileDialog: the workspace root unless the previous path
		// exists.
		dialog.setFilterPath( PlatformPlugin.getWorkspace( ).getRoot( ).getLocation( ).toOSString( ) );
		if( prevFilePath != null && !prevFilePath.isEmpty( ) )
		{
			File path = new File( prevFilePath );
			if( path.exists( ) )
			{
				dialog.setFilterPath( path.getAbsolutePath( ) );
			}
		}

		return dialog.open( );
	}
}
