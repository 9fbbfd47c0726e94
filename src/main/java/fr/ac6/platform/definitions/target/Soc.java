/*
 * Describes an SoC target part whose property map can name its CPU. Equality and hash code use
 * only the name.
 */
package fr.ac6.platform.definitions.target;

/**
 * This class supports information concerning Soc programming.
 *
 */
public class Soc extends AbstractTargetPart {

	/** XML target constant */
	public static final String TARGET_TYPE = "soc";
	public static final String CPU_ELEMENT = "cpu";

	public Soc() {
		super();
	}

	public Soc(String name) {
		super(name);
	}

	@Override
	public String getTargetType() {
		return TARGET_TYPE;

	}

	/**
	 * Returns null when no cpu property is set. The cast expects a String value.
	 */
	public String getCpu() {
		return (String) getProperties().get(CPU_ELEMENT);
	}

	@Override
	public boolean equals(Object anObject) {
		if (anObject instanceof Soc) {
			return getName().equals(((Soc) anObject).getName());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getName().hashCode();
	}
}
