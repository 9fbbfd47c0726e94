package fr.ac6.platform.internal.parsers;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the definitions that ship with the plug-in.
 */
public final class DefinitionsParser {

	/** The GCC option definitions, beside this class on the class path */
	private static final String GCC_OPTIONS_FILE = "gcc_options.xml"; //$NON-NLS-1$

	/**
	 * Reads the GCC option definitions.
	 * 
	 * @return the map of property key to flag template, in which "$value" stands for the
	 *         property's value
	 */
	public static Map<String, String> parseGCCOpts() {
		Map<String, String> mapOpts = new HashMap<String, String>();
		try (InputStream in = DefinitionsParser.class.getResourceAsStream(GCC_OPTIONS_FILE)) {
			NodeList options = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("option"); //$NON-NLS-1$
			for (int i = 0; i < options.getLength(); i++) {
				Element option = (Element) options.item(i);
				mapOpts.put(option.getAttribute("key"), option.getAttribute("flag")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the GCC option definitions", e);
		}
		return mapOpts;
	}
}
