package fr.ac6.platform.ui.dialogs.packageproperty;

import fr.ac6.platform.definitions.IPlatformPackage;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Base of the pages of a package's property dialog. A page edits the package it is given.
 */
public abstract class PackagePropertyPage extends PreferencePage {

	private IPlatformPackage pkg;

	public IPlatformPackage getPackage() {
		return pkg;
	}

	public void setPackage(IPlatformPackage pkg) {
		this.pkg = pkg;
	}

	/**
	 * Reads from the package what the page shows. Called before the page's contents are created.
	 */
	public abstract void initializeContents();

	@Override
	public void createControl(Composite parent) {
		initializeContents();
		super.createControl(parent);
	}

	/**
	 * A null name, tooltip or layout data leaves that property unset.
	 */
	public Button createButton(Composite composite, String name, String tooltip, GridData griddata) {
		Button btn = new Button(composite, SWT.PUSH);
		if (name != null) {
			btn.setText(name);
		}
		if (tooltip != null) {
			btn.setToolTipText(tooltip);
		}
		if (griddata != null) {
			btn.setLayoutData(griddata);
		}
		return btn;
	}
}
