/*
 * Describes a CPU target part whose inherited property map holds option values. getOptsString
 * turns them into a GCC option line: each property key found among the templates from
 * DefinitionsParser.parseGCCOpts has "$value" replaced by that property's value, and any misc text
 * is appended last. Equality and hash code depend only on the name.
 */
package fr.ac6.platform.definitions.target;

import fr.ac6.platform.internal.parsers.DefinitionsParser;

import java.util.Map;

/**
 * This class supports information concerning CPU architecture. For example: ARM
 * , X86, etc.
 *
 */
public class Cpu extends AbstractTargetPart {

	/** XML target constants */
	public static final String TARGET_TYPE = "cpu";
	public static final String CPU_ELEMENT = "cpu";
	public static final String FPU_ELEMENT = "fpu";
	public static final String FLOAT_ABI_ELEMENT = "float-abi";
	public static final String MISC_ELEMENT = "misc";
	public static final String GENERIC_ARCH_ELEMENT = "generic";

	public static final String FLOAT_ABI_HARD = "hard";
	public static final String FLOAT_ABI_SOFT = "soft";

	public Cpu() {
		super();
	}

	public Cpu(String name) {
		super(name);
	}

	public String getOptsString() {
		String line = "";
		Map<String, String> mapOpts = DefinitionsParser.parseGCCOpts();
		// Append each known GCC option with its property value
		for (String key : getProperties().keySet()) {
			// Keys with no template are skipped, and each matched option gets a trailing space.
			// For example, a template "-mfpu=$value" with property value "neon" adds "-mfpu=neon
			// ".
			if (mapOpts.containsKey(key))
				line += mapOpts.get(key).replace("$value", (CharSequence) getProperties().get(key)) + " ";
		}
		// Misc text is appended raw, with no trailing space.
		if (getProperties().get(MISC_ELEMENT) != null) {
			line += (String) getProperties().get(MISC_ELEMENT);
		}
		return line;
	}

	public String getArch() {
		return (String) getProperties().get(GENERIC_ARCH_ELEMENT);
	}

	@Override
	public String getTargetType() {
		return TARGET_TYPE;

	}

	@Override
	public boolean equals(Object anObject) {
		if (anObject instanceof Cpu) {
			return getName().equals(((Cpu) anObject).getName());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getName().hashCode();
	}
}
