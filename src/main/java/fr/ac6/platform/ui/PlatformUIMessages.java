package fr.ac6.platform.ui;

import org.eclipse.osgi.util.NLS;

/**
 * The messages of the plug-in's user interface, read from messages.properties beside this class.
 */
public class PlatformUIMessages extends NLS {

	private static final String BUNDLE_NAME = "fr.ac6.platform.ui.messages"; //$NON-NLS-1$

	public static String PlatformLicense_error_message;

	static {
		NLS.initializeMessages(BUNDLE_NAME, PlatformUIMessages.class);
	}
}
