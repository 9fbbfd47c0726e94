package fr.ac6.platform.core.settings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of a package, by name.
 */
public class SettingStore {

	private final Map<String, ISetting> settings = new LinkedHashMap<String, ISetting>();

	/**
	 * @return the setting named [name], or null when the store has none
	 */
	public ISetting getSettingOrNull(String name) {
		return settings.get(name);
	}

	/**
	 * Adds a setting, in place of any setting of the same name.
	 */
	public void addSetting(ISetting setting) {
		settings.put(setting.getName(), setting);
	}
}
