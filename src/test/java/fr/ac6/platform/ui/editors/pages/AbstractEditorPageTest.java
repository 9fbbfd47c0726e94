/*
 * Tests the behaviour that AbstractEditorPage gives its subclasses, through a minimal page: a
 * license link shown only while the page is disabled, listeners that save on each change, and a
 * setting lookup that creates what is missing.
 */
package fr.ac6.platform.ui.editors.pages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ac6.platform.core.settings.ISetting;
import fr.ac6.platform.core.settings.Setting;
import fr.ac6.platform.ui.PlatformUIMessages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.junit.jupiter.api.Test;

class AbstractEditorPageTest {

	private final Shell shell = new Shell(Display.getDefault());

	/** The page's author: a page that counts its saves */
	private static class CountingPage extends AbstractEditorPage {

		/**
		 * Number of doSave calls, which the listener test reads.
		 */
		int saves;

		CountingPage() {
			super("counting", "Counting");
		}

		@Override
		public void doSave(IProgressMonitor monitor) {
			saves++;
		}

		@Override
		public void initialize() {
		}

		@Override
		public FormToolkit getToolkit() {
			return null;
		}

		@Override
		public ScrolledForm getForm() {
			return null;
		}
	}

	@Test
	void licenseLinkShowsExactlyWhileThePageIsDisabled() {
		CountingPage page = new CountingPage();
		page.createLicenseLabel(shell, null);
		// The link starts hidden while the page is enabled.
		assertFalse(page.licenseMsg.getVisible());
		page.setEnabled(false);
		assertTrue(page.licenseMsg.getVisible());
		assertEquals(PlatformUIMessages.PlatformLicense_error_message, page.licenseMsg.getText());
		// The message text holds an anchor tag.
		assertTrue(page.licenseMsg.getText().contains("<a>"));
		page.setEnabled(true);
		assertFalse(page.licenseMsg.getVisible());
	}

	@Test
	void savingListenersSaveOnEveryChange() {
		CountingPage page = new CountingPage();
		Text text = new Text(shell, SWT.BORDER);
		// An inner listener needs its page, hence page.new; each modify event calls the page's
		// doSave.
		text.addModifyListener(page.new SavingModifyListener());
		// setText fires one modify event, so one save.
		text.setText("x");
		assertEquals(1, page.saves);
		Button check = new Button(shell, SWT.CHECK);
		check.addSelectionListener(page.new SavingSelectionListener());
		// A Selection event sent by hand saves again, bringing the count to 2.
		check.notifyListeners(SWT.Selection, new Event());
		assertEquals(2, page.saves);
	}

	@Test
	void getSettingCreatesAMissingSettingOnce() {
		CountingPage page = new CountingPage();
		Map<String, ISetting> settings = new HashMap<String, ISetting>();
		ISetting created = page.getSetting(settings, "ARCH");
		assertSame(created, settings.get("ARCH"));
		// The second lookup returns the stored instance rather than creating another.
		assertSame(created, page.getSetting(settings, "ARCH"));
		assertEquals("arm", page.getSetting(settings, "CPU", "arm").getValue());
		settings.put("FPU", new Setting("FPU", "neon"));
		// The default applies only when creating, so the existing value neon wins over vfp.
		assertEquals("neon", page.getSetting(settings, "FPU", "vfp").getValue());
		// A null map gives null instead of a new setting.
		assertNull(page.getSetting(null, "ARCH"));
		assertNull(page.getSetting(null, "ARCH", "arm"));
	}
}
