package fr.ac6.platform.ui.dialogs.packageproperty;

import fr.ac6.platform.definitions.IPlatformPackage;
import fr.ac6.platform.ui.dialogs.packageproperty.pages.LicensePage;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.swt.widgets.Shell;

/**
 * The property dialog of one package. Its pages edit that package.
 */
public class PackagePropertyDialog extends PreferenceDialog {

	public PackagePropertyDialog(Shell parentShell, IPlatformPackage pkg) {
		// Page ids hold dots, so paths to the nodes are separated by slashes
		super(parentShell, new PreferenceManager('/'));

		LicensePage licensePage = new LicensePage();
		licensePage.setPackage(pkg);
		getPreferenceManager().addToRoot(new PreferenceNode(LicensePage.PAGE_ID, licensePage));
	}
}
