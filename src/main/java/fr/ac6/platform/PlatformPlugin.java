package fr.ac6.platform;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the plug-in, started by the Eclipse host.
 */
public class PlatformPlugin extends AbstractUIPlugin {

	/** The plug-in ID */
	public static final String PLUGIN_ID = "fr.ac6.platform"; //$NON-NLS-1$

	private static PlatformPlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance, null while the plug-in is not started
	 */
	public static PlatformPlugin getDefault() {
		return plugin;
	}

	/**
	 * Logs an error status with the given message to the plug-in's log.
	 */
	public static void logErrorMessage(String message) {
		getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, message));
	}

	/**
	 * Returns an image descriptor for a file of the plug-in. The file is looked up through the
	 * plug-in's class loader, so this works in the host and on a plain class path alike.
	 * 
	 * @param path
	 *            the path relative to the plug-in's root, such as icons/...
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return ImageDescriptor.createFromURL(PlatformPlugin.class.getResource("/" + path)); //$NON-NLS-1$
	}

	/**
	 * @return the Eclipse workspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
}
