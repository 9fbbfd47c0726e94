package fr.ac6.platform.definitions.target;

/**
 * This class supports information concerning SoC architecture. For example:
 * ARM, X86, MIPS, ARC, etc.
 */
public class Arch extends AbstractTargetPart {

	/** XML target constants */
	public static final String TARGET_TYPE = "arch";
	public static final String KERNEL_ARCH = "kernel_arch";

	public Arch() {
		super();
	}

	public Arch(String name) {
		super(name);
	}

	/**
	 * Two Arch objects are equal when their names match; properties are ignored. A null name
	 * throws NullPointerException here and in hashCode.
	 */
	@Override
	public boolean equals(Object anObject) {
		if (anObject instanceof Arch) {
			return getName().equals(((Arch) anObject).getName());
		}
		return false;
	}

	@Override
	public String getTargetType() {
		return TARGET_TYPE;

	}

	/**
	 * Hashes the same name that equals compares, keeping both consistent for hash sets and maps.
	 */
	@Override
	public int hashCode() {
		return getName().hashCode();
	}
}
