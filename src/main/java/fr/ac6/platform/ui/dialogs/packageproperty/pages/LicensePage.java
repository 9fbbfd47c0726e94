/*
 * Edits a package's license name and its list of license files with MD5 checksums.
 * initializeContents fetches the two settings from the package's setting store. showSettings
 * copies them into a text field and a two-column table, and the Add, Edit and Delete buttons
 * change the table rows. performOk writes the text and the rows, joined back into one
 * space-separated list of file entries, into the settings, creating any setting the store lacked.
 */
package fr.ac6.platform.ui.dialogs.packageproperty.pages;

import fr.ac6.platform.core.settings.ISetting;
import fr.ac6.platform.core.settings.Setting;
import fr.ac6.platform.ui.dialogs.packageproperty.PackagePropertyPage;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class LicensePage extends PackagePropertyPage {

	public static final String PAGE_ID = "fr.ac6.platform.ui.dialogs.packageproperty.pages.LicensePage";
	
	public static final String PAGE_TITLE = "License";
	
	public static final String PAGE_DESCRIPTION = "Enter the license name and the files with a license file checksums";
	
	public static final String LABEL_LICENSE = "License:";
	
	public static final String LABEL_LICENSE_FILE = "File";
	
	public static final String LABEL_LICENSE_CHECKSUM = "MD5 Checksum";

	/**
	 * An entry of LIC_FILES_CHKSUM_@, as in BitBake recipes: the file's path and its MD5 checksum.
	 * Entries are separated by spaces.
	 */
	private static final Pattern LICENSE_FILE_ENTRY = Pattern.compile("file://([^;\\s]*);md5=(\\S*)");

	/**
	 * Setting named LICENSE_@, or null while the store has none; performOk replaces a null with
	 * the setting it creates.
	 */
	private ISetting licenseSetting;
	
	/**
	 * Setting named LIC_FILES_CHKSUM_@, holding the file entries; a null here is handled the same
	 * way as for licenseSetting.
	 */
	private ISetting licenseChecksumSetting;
	
	public Text licencesText;
	
	/**
	 * One row per file entry: column 0 holds the path and column 1 the checksum; performOk
	 * rebuilds the stored value from these rows alone.
	 */
	public Table fileChecksumTable;
	
	/**
	 * Places the license text area above a two-column composite whose left cell holds the table
	 * and whose right cell holds the buttons. showSettings runs last because it writes into
	 * licencesText and fileChecksumTable, which must exist by then.
	 */
	@Override	
	public Control createContents(Composite parent) {
	
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());			
		GridLayout compositeLayout = new GridLayout();		
		composite.setLayout(compositeLayout);
		composite.layout(true, true);
		
		createLicenseArea(composite);
		
		Composite licComposite = new Composite(composite, SWT.NONE);
		licComposite.setFont(parent.getFont());
		GridLayout licCompositeLayout = new GridLayout();
		licCompositeLayout.numColumns = 2;
		licCompositeLayout.marginHeight = 0;
		licCompositeLayout.marginWidth = 0;		
		licComposite.setLayout(licCompositeLayout);
		licComposite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		
		createLicenseFileArea(licComposite);
		
		createButtonsArea(licComposite);
		
		showSettings();
		
		return composite;
	}
	
	private void createLicenseArea(Composite parent) {
			
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL, SWT.TOP, true, false));
		composite.setLayout(new GridLayout(1, false));
		
		Label label = new Label(composite, SWT.NONE);
		label.setText(LABEL_LICENSE);
		
		licencesText = new Text(composite, SWT.BORDER);
		licencesText.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
	}
	
	private void createLicenseFileArea(Composite parent) {
		
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		composite.setLayout(new GridLayout(2, false));
		
		fileChecksumTable = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION | SWT.SINGLE);
		// The table spans both columns of its grid and takes extra space in both directions, so it
		// grows with the dialog.
		fileChecksumTable.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));

		fileChecksumTable.setHeaderVisible(true);
		fileChecksumTable.setLinesVisible(true);
		
		TableColumn fileColumn = new TableColumn(fileChecksumTable, SWT.LEFT, 0);
		fileColumn.setText(LABEL_LICENSE_FILE);
		fileColumn.setWidth(100);
		
		TableColumn md5ChecksumColumn = new TableColumn(fileChecksumTable, SWT.LEFT, 1);
		md5ChecksumColumn.setText(LABEL_LICENSE_CHECKSUM);
		// Widths are in pixels; the checksum column is the wider one because chooseLicenseFile
		// fills it with 32 hex digits.
		md5ChecksumColumn.setWidth(250);
	}
	
	
	@Override
	public void initializeContents () {
		
		// A null result is kept as it is: showSettings then shows an empty value, and storeSetting
		// creates the setting on save.
		licenseSetting = getPackage().getSettingStore().getSettingOrNull("LICENSE_@");
		licenseChecksumSetting = getPackage().getSettingStore().getSettingOrNull("LIC_FILES_CHKSUM_@");
	}
	

	/**
	 * Shows the values of the two settings. A setting the package lacks shows as empty.
	 */
	private void showSettings() {
		
		licencesText.setText(licenseSetting != null && licenseSetting.getValue() != null ? licenseSetting.getValue() : "");
		// Rows are cleared first so that a repeated call, as from performDefaults, does not append
		// duplicates.
		fileChecksumTable.removeAll();
		if (licenseChecksumSetting != null && licenseChecksumSetting.getValue() != null) {
			Matcher entry = LICENSE_FILE_ENTRY.matcher(licenseChecksumSetting.getValue());
			while (entry.find()) {
				new TableItem(fileChecksumTable, SWT.NONE).setText(new String[] { entry.group(1), entry.group(2) });
			}
		}
	}
	
	/**
	 * Stores the value in the setting, adding to the package's store a setting it lacks.
	 */
	private ISetting storeSetting(ISetting setting, String name, String value) {
		
		if (setting == null) {
			setting = new Setting(name);
			getPackage().getSettingStore().addSetting(setting);
		}
		setting.setValue(value);
		return setting;
	}

	@Override
	public String getTitle() {
		return PAGE_TITLE;
	}
	
	@Override
	public String getDescription() {
		
		return PAGE_DESCRIPTION;
	}	
	
	@Override
	public boolean performOk() {
		
		// When the page is invalid, nothing is stored and false is returned to the caller.
		if (isValid() == false) {
			return false;
		}
		
		StringJoiner files = new StringJoiner(" ");
		for (TableItem item : fileChecksumTable.getItems()) {
			files.add("file://" + item.getText(0) + ";md5=" + item.getText(1));
		}
		// The returned setting is kept in the field, so a later save updates it instead of adding
		// a second setting with the same name.
		licenseSetting = storeSetting(licenseSetting, "LICENSE_@", licencesText.getText());
		licenseChecksumSetting = storeSetting(licenseChecksumSetting, "LIC_FILES_CHKSUM_@", files.toString());
	
		return true;
	}
	
	
	@Override
	protected void performDefaults() {
		
		// Restoring defaults fetches the two settings from the store again and shows their stored
		// values, dropping the edits not yet saved.
		initializeContents();
		showSettings();
	}
	
	private void createButtonsArea(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, true));
		composite.setLayout(new GridLayout());
		
		GridData griddata; 
				
		// Each button gets its own GridData, because SWT layout data must not be shared by several
		// controls.
		griddata = new GridData(GridData.FILL, SWT.TOP, true, true);
		createAddButton(composite, griddata);
		griddata = new GridData(GridData.FILL, SWT.TOP, true, true);
		createEditButton(composite, griddata);
		griddata = new GridData(GridData.FILL, SWT.TOP, true, true);
		createDeleteButton(composite, griddata);
	}
	
	private TableItem getSelection () {
		
		// The table allows only a single selection, so the count is 0 or 1, and the method returns
		// null when nothing is selected.
		if (fileChecksumTable.getSelectionCount() == 1) {
			return fileChecksumTable.getSelection()[0];
		}
		else {
			return null;
		}
	}

	/**
	 * Asks for a license file.
	 * 
	 * @return the row of the chosen file, its path and the lower-case hex MD5 of its content, or
	 *         null when the dialog is cancelled or the file can't be read
	 */
	private String[] chooseLicenseFile() {
		
		String path = new FileDialog(getShell(), SWT.OPEN).open();
		if (path == null) {
			return null;
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(Paths.get(path)));
			// Signum 1 reads the 16 digest bytes as a non-negative number, and %032x pads it with
			// leading zeros. A digest starting with a zero byte therefore still gives 32
			// characters rather than 30.
			return new String[] { path, String.format("%032x", new BigInteger(1, md5)) };
		} catch (IOException | NoSuchAlgorithmException e) {
			setErrorMessage("Cannot read " + path + ": " + e.getMessage());
			return null;
		}
	}

	private void createAddButton(Composite parent, GridData griddata) {

		final Button addBtn = createButton(parent, "Add", "Add a new file checksum", griddata);
		addBtn.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Appends the chosen file as a new last row. Cancelling adds nothing, and a file
				// already listed is added again.
				String[] row = chooseLicenseFile();
				if (row != null) {
					new TableItem(fileChecksumTable, SWT.NONE).setText(row);
				}
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
	}

	private void createEditButton(Composite parent, GridData griddata) {

		final Button editBtn = createButton(parent, "Edit", "Edit selected alias", griddata);
		editBtn.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				TableItem item = getSelection();
				// The file dialog opens only when one row is selected; cancelling or a read
				// failure leaves the row unchanged.
				String[] row = item != null ? chooseLicenseFile() : null;
				if (row != null) {
					item.setText(row);
				}
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
	}
	
	private void createDeleteButton(Composite parent, GridData griddata) {

		final Button delBtn = createButton(parent, "Delete", "Delete selected alias", griddata);
		delBtn.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				final int index = fileChecksumTable.getSelectionIndex();
				// -1 when nothing is selected
				if (index >= 0) {
					// Only the table row is removed; the stored setting changes on the next
					// performOk.
					fileChecksumTable.remove(index);
				}
			}
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
	}
}
