package fr.ac6.platform.engine;

import fr.ac6.platform.PlatformPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Extension point interface for targets definitions fr.ac6.platform.definitions.targets
 *
 */
public final class PlatformTargetsExtensionEngine {

	public static final String ELEMENT_SOURCE = "source"; //$NON-NLS-1$
	public static final String TARGETS_RESOURCE = "resource"; //$NON-NLS-1$
	/** The ID of the targets definitions extension point */
	private static final String TARGETS_EXTENSION_POINT_ID = "fr.ac6.platform.definitions.targets"; //$NON-NLS-1$

	/**
	 * Load the target definition folders from the extension contributors.
	 * 
	 * @throws BuildException
	 */
	public static Set<File> loadExtensions() throws BuildException {
		// Delegates to the synchronized method so only one thread walks the extension registry at
		// a time.
		return loadExtensionsSynchronized();
	}

	/**
	 * Synchronized load of the extensions, controlling access for retrieving
	 * extensions from the registry.
	 * 
	 * @throws BuildException
	 */
	private static synchronized Set<File> loadExtensionsSynchronized() throws BuildException {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(TARGETS_EXTENSION_POINT_ID);
		Set<File> listLibFiles;
		// If extension point does not exist
		if (extensionPoint == null) {
			// Returns null rather than an empty set here. Callers must tell "no extension point"
			// apart from "no contributions".
			return null;
		}
		// Add all the source contributors to the result
		IExtension[] extensions = extensionPoint.getExtensions();
		listLibFiles = new HashSet<File>();
		// If there are some extensions
		if (extensions != null) {
			for (int i = 0; i < extensions.length; i++) {
				IExtension extension = extensions[i];
				IConfigurationElement[] elements = extension.getConfigurationElements();

				for (int k = 0; k < elements.length; k++) {
					IConfigurationElement element = elements[k];
					// Only "source" elements are read; any other element in a contribution is
					// ignored.
					if (element.getName().equals(ELEMENT_SOURCE)) {

						// retrieve the namespace: bundle ID that contributes the extension ID
						String contributor = element.getNamespaceIdentifier();
						String resource = element.getAttribute(TARGETS_RESOURCE);
						// A failing contributor is reported and skipped; the remaining
						// contributors are still loaded.
						try {
							File targetRootDir = PlatformTargetsExtensionEngine.getResource(contributor, resource);
							// getResource returns null, after logging, when the bundle or the path
							// is missing.
							if (targetRootDir != null) {
								listLibFiles.add(targetRootDir);
							}
						} catch (IOException e) {
							System.err.println("Cannot load targets from " + contributor);
							e.printStackTrace();
						} catch (URISyntaxException e) {
							System.err.println("Cannot load target from " + contributor);
							e.printStackTrace();
						}

					}
				}
			}
		}
		return listLibFiles;
	}

	public static File getResource(String contributor, String path) throws IOException, URISyntaxException {
		Bundle bundle = Platform.getBundle(contributor);
		if (bundle == null) {
			PlatformPlugin.logErrorMessage("Unable to find contributor bundle: " + contributor);
			return null;
		}
		URL url = bundle.getResource(path);
		if (url == null) {
			PlatformPlugin.logErrorMessage(String.format("The provided path does not exist [%s]", path));
			return null;
		}
		// The file URL is not escaped, so a folder "my dir" stays with a raw space. The next step
		// encodes it as "%20", which File(URI) requires.
		URL resolvedFileURL = FileLocator.toFileURL(url);
		// We need to use the 3-arg constructor of URI in order to properly escape file
		// system chars
		URI resolvedURI = new URI(resolvedFileURL.getProtocol(), resolvedFileURL.getPath(), null);
		// File(URI) accepts only an absolute hierarchical "file" URI, which toFileURL produces.
		return new File(resolvedURI);
	}
}
