/*
 * Describes a machine target part whose property map names its SoC and CPU. Equality and hash code
 * use only the name.
 */
package fr.ac6.platform.definitions.target;

public class Machine extends AbstractTargetPart {

	/** XML target constant */
	public static final String TARGET_TYPE = "machine";
	public static final String CPU_ELEMENT = "cpu";
	public static final String SOC_ELEMENT = "soc";

	public Machine() {
		super();
	}

	public Machine(String name) {
		super(name);
	}

	/**
	 * Returns null when no soc property is set. The cast expects that value to be a String.
	 */
	public String getSoc() {
		return (String) getProperties().get(SOC_ELEMENT);
	}

	public String getCpu() {
		return (String) getProperties().get(CPU_ELEMENT);
	}

	@Override
	public String getTargetType() {
		return TARGET_TYPE;

	}

	@Override
	public boolean equals(Object anObject) {
		if (anObject instanceof Machine) {
			return getName().equals(((Machine) anObject).getName());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getName().hashCode();
	}

}
