/*
 * Setting with a fixed name and a mutable value; the one-argument constructor leaves the value
 * null until setValue is called.
 */
package fr.ac6.platform.core.settings;

/**
 * A named value that starts as its default.
 */
public class Setting implements ISetting {

	private final String name;

	private String value;

	public Setting(String name) {
		this(name, null);
	}

	public Setting(String name, String defaultValue) {
		this.name = name;
		this.value = defaultValue;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}
}
