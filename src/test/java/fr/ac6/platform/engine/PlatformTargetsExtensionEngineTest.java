/*
 * Checks that the engine answers null for an empty default registry and an empty set once the
 * plug-in's plugin.xml has been contributed to that registry.
 */
package fr.ac6.platform.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ac6.platform.PlatformPlugin;

import java.io.InputStream;
import java.util.Collections;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.junit.jupiter.api.Test;

class PlatformTargetsExtensionEngineTest {

	@Test
	void loadExtensionsReadsThePointThatPluginXmlDeclares() throws Exception {
		// The test does the host's part: a default registry, then the plug-in's contribution.
		Object token = new Object();
		// The token is the registry's master token, which addContribution must be given back.
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		// Before the contribution the registry is empty and the engine answers null.
		assertNull(PlatformTargetsExtensionEngine.loadExtensions());

		try (InputStream pluginXml = getClass().getResourceAsStream("/plugin.xml")) {
			assertTrue(registry.addContribution(pluginXml, ContributorFactorySimple.createContributor(PlatformPlugin.PLUGIN_ID),
					false, "plugin.xml", null, token));
		}
		// After the contribution the engine answers an empty set rather than null.
		assertEquals(Collections.emptySet(), PlatformTargetsExtensionEngine.loadExtensions());
	}
}
