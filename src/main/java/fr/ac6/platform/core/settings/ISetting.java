/*
 * Named string value; SettingStore keys each setting by its name.
 */
package fr.ac6.platform.core.settings;

/**
 * A named value.
 */
public interface ISetting {

	public String getName();

	public String getValue();

	public void setValue(String value);
}
