package fr.ac6.platform.ui.dialogs.packageproperty;

import fr.ac6.platform.core.packages.PlatformPackage;
import fr.ac6.platform.core.settings.Setting;
import fr.ac6.platform.core.settings.SettingStore;

import org.eclipse.swt.widgets.Display;

/**
 * Example that does the host's part: opens the property dialog on a package with a license and
 * two license files, and prints the package's license settings once the dialog is closed.
 */
public class PackagePropertyExample {

	public static void main(String[] args) {
		Display display = new Display();

		PlatformPackage pkg = new PlatformPackage();
		pkg.setId("hello_1.0-r0");
		pkg.setName("hello");
		SettingStore store = new SettingStore();
		store.addSetting(new Setting("LICENSE_@", "MIT"));
		store.addSetting(new Setting("LIC_FILES_CHKSUM_@",
				"file://COPYING;md5=0835ade698e0bcf8506ecda2f7b4f302 file://hello.c;md5=ae2e96b4c5ea2e5a3a4d3e5c3d4c9b1f"));
		pkg.setSettingStore(store);

		new PackagePropertyDialog(null, pkg).open();

		System.out.println("LICENSE_@ = " + store.getSettingOrNull("LICENSE_@").getValue());
		System.out.println("LIC_FILES_CHKSUM_@ = " + store.getSettingOrNull("LIC_FILES_CHKSUM_@").getValue());
		display.dispose();
	}
}
