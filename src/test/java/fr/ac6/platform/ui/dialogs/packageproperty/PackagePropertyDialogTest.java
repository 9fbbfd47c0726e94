/*
 * Drives the package property dialog without a user: it opens the dialog without blocking, reaches
 * the license page through the preference manager, edits its controls and presses buttons by
 * sending Selection events. It then checks what the page shows and what it writes to the package's
 * SettingStore.
 */
package fr.ac6.platform.ui.dialogs.packageproperty;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fr.ac6.platform.core.packages.PlatformPackage;
import fr.ac6.platform.core.settings.Setting;
import fr.ac6.platform.core.settings.SettingStore;
import fr.ac6.platform.ui.dialogs.packageproperty.pages.LicensePage;

import java.util.function.Predicate;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.Test;

class PackagePropertyDialogTest {

	private final Display display = Display.getDefault();

	private PackagePropertyDialog dialog;

	private LicensePage open(PlatformPackage pkg) {
		dialog = new PackagePropertyDialog(null, pkg);
		// Without this, open would run the event loop until the dialog closes and the test could
		// not go on.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// The node was added to the root under PAGE_ID, so the id alone is its path.
		return (LicensePage) dialog.getPreferenceManager().find(LicensePage.PAGE_ID).getPage();
	}

	private void press(Predicate<Button> which) {
		find(dialog.getShell(), which).notifyListeners(SWT.Selection, new Event());
	}

	private static Button find(Composite parent, Predicate<Button> which) {
		for (Control child : parent.getChildren()) {
			if (child instanceof Button && which.test((Button) child)) {
				return (Button) child;
			}
			// Depth-first over the widget tree; the first matching button wins, and null comes
			// back when none matches.
			Button found = child instanceof Composite ? find((Composite) child, which) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Predicate<Button> labelled(String text) {
		// Drops mnemonic markers, so a button whose text is "&Delete" matches "Delete".
		return button -> button.getText().replace("&", "").equals(text);
	}

	/**
	 * JFace dialog buttons carry their id as data, which finds OK whatever its label.
	 */
	private static final Predicate<Button> OK = button -> Integer.valueOf(IDialogConstants.OK_ID).equals(button.getData());

	@Test
	void licensePageShowsAndStoresThePackageLicense() {
		PlatformPackage pkg = new PlatformPackage();
		SettingStore store = new SettingStore();
		store.addSetting(new Setting("LICENSE_@", "MIT"));
		store.addSetting(new Setting("LIC_FILES_CHKSUM_@", "file://COPYING;md5=0835ade698e0bcf8506ecda2f7b4f302 file://src/main.c;md5=ab12"));
		pkg.setSettingStore(store);
		LicensePage page = open(pkg);
		assertEquals("MIT", page.licencesText.getText());
		assertEquals(2, page.fileChecksumTable.getItemCount());
		assertEquals("src/main.c", page.fileChecksumTable.getItem(1).getText(0));
		assertEquals("ab12", page.fileChecksumTable.getItem(1).getText(1));

		// Restore Defaults drops the edits not yet saved
		page.licencesText.setText("BSD");
		page.fileChecksumTable.removeAll();
		press(labelled("Restore Defaults"));
		assertEquals("MIT", page.licencesText.getText());
		assertEquals(2, page.fileChecksumTable.getItemCount());

		page.fileChecksumTable.setSelection(0);
		press(labelled("Delete"));
		page.licencesText.setText("GPL-2.0-only");
		press(OK);
		assertEquals("GPL-2.0-only", store.getSettingOrNull("LICENSE_@").getValue());
		assertEquals("file://src/main.c;md5=ab12", store.getSettingOrNull("LIC_FILES_CHKSUM_@").getValue());
	}

	@Test
	void packageWithoutLicenseSettingsOpensEmptyAndOkAddsThem() {
		PlatformPackage pkg = new PlatformPackage();
		pkg.setDefaultSetting();
		LicensePage page = open(pkg);
		assertEquals("", page.licencesText.getText());
		assertEquals(0, page.fileChecksumTable.getItemCount());
		press(OK);
		// OK adds both settings to the empty store, with empty values.
		assertEquals("", pkg.getSettingStore().getSettingOrNull("LICENSE_@").getValue());
		assertEquals("", pkg.getSettingStore().getSettingOrNull("LIC_FILES_CHKSUM_@").getValue());
	}
}
