package fr.ac6.platform.definitions.target;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the target parts (arch, CPU, SoC, machine): a name and the properties read from the
 * target definitions. The properties keep the order in which they were put.
 */
public abstract class AbstractTargetPart {

	private String name;

	private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public AbstractTargetPart() {
	}

	public AbstractTargetPart(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the part's own map of property name to value, which callers fill
	 */
	public Map<String, Object> getProperties() {
		return properties;
	}

	/**
	 * @return the XML target type of the part
	 */
	public abstract String getTargetType();
}
