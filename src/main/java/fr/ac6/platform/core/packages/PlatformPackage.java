/*
 * Holds a package's properties in fields that its setters replace and its getters return, with no
 * registry or platform behind it: type, workspace, folder, resource, sub-package and task lookups
 * answer null, false or empty. Settings live in one SettingStore that serves as both the dynamic
 * and the resolved store. Collections given to the setters are kept as given, not copied, so a
 * caller's later edits show through the getters. Ordering, equality and hashing all rest on the id
 * alone.
 */
package fr.ac6.platform.core.packages;

import fr.ac6.platform.core.PlatformProject;
import fr.ac6.platform.core.dependencies.IPackageDependency;
import fr.ac6.platform.core.settings.SettingStore;
import fr.ac6.platform.definitions.IPlatformPackage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A package as a plain model: each property is a field that its getter returns. The parts that need
 * a registry of package types, a platform's folders or build tasks answer empty. Ordering, equality
 * and hash code all use the id, so that they agree.
 */
public class PlatformPackage implements IPlatformPackage {

	/**
	 * Key for compareTo, equals and hashCode; changing it while the package sits in a hashed set
	 * or map leaves it filed under its old hash.
	 */
	private String id;

	private String name;

	private String version;

	private String revision;

	private String description;

	private String category;

	private String typeId;

	private String sourceLocationType;

	private String sourceLocation;

	private String arch;

	private String alias;

	private boolean isNative;

	private boolean usePlatformSetting;

	/**
	 * Null until setSettingStore or setDefaultSetting is called, so both store getters return null
	 * before then.
	 */
	private SettingStore settingStore;

	/**
	 * Starts empty, so getPatches answers an empty array until setPatches gives a list.
	 */
	private ArrayList<File> patches = new ArrayList<File>();

	private Set<IPackageDependency> dependencies = new HashSet<IPackageDependency>();

	/**
	 * Never replaced; callers add to the set that getBuiltInDependencies returns.
	 */
	private final Set<IPackageDependency> builtInDependencies = new HashSet<IPackageDependency>();

	private Set<String> disabledDependencies = new HashSet<String>();

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		name = newName;
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String getRevision() {
		return revision;
	}

	@Override
	public void setRevision(String revision) {
		this.revision = revision;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String newDescription) {
		description = newDescription;
	}

	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public void setCategory(String category) {
		this.category = category;
	}

	@Override
	public String getTypeId() {
		return typeId;
	}

	@Override
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	@Override
	public IPlatformPackageType getType() {
		return null;
	}

	@Override
	public String getSourceLocationType() {
		return sourceLocationType;
	}

	@Override
	public void setSourceLocationType(String type) {
		sourceLocationType = type;
	}

	@Override
	public String getSourceLocation() {
		return sourceLocation;
	}

	@Override
	public void setSourceLocation(String sourceLocation) {
		this.sourceLocation = sourceLocation;
	}

	@Override
	public boolean isInWorkspace() {
		return false;
	}

	@Override
	public String getArch() {
		return arch;
	}

	@Override
	public void setArch(String arch) {
		this.arch = arch;
	}

	/**
	 * @return the alias split on ALIAS_SEPARATOR, an empty array when there is none
	 */
	@Override
	public String[] getAliases() {
		// Null and empty both give no aliases, where splitting an empty string would give one
		// empty name.
		if (alias == null || alias.isEmpty()) {
			return new String[0];
		}
		// ALIAS_SEPARATOR is read as a regular expression, and String.split drops trailing empty
		// pieces.
		return alias.split(ALIAS_SEPARATOR);
	}

	@Override
	public String getAlias() {
		return alias;
	}

	@Override
	public void setAlias(String alias) {
		this.alias = alias;
	}

	@Override
	public String getArchSettingId() {
		return null;
	}

	@Override
	public void setNative(boolean isNative) {
		this.isNative = isNative;
	}

	@Override
	public boolean isNative() {
		return isNative;
	}

	/**
	 * No variables are resolved here, so the dynamic and the resolved settings are the same store.
	 */
	@Override
	public SettingStore getDynamicSettingStore() {
		return settingStore;
	}

	@Override
	public SettingStore getSettingStore() {
		return settingStore;
	}

	@Override
	public void setSettingStore(SettingStore dynamicSettings) {
		settingStore = dynamicSettings;
	}

	@Override
	public boolean usePlatformSetting() {
		return usePlatformSetting;
	}

	@Override
	public void setUsePlatformSetting(boolean val) {
		usePlatformSetting = val;
	}

	@Override
	public void setDefaultSetting() {
		// Replaces the store with an empty one; anyone holding the former store keeps it, but its
		// settings are no longer reached through this package.
		settingStore = new SettingStore();
	}

	@Override
	public File getResourcesFolder(PlatformProject platform) {
		return null;
	}

	@Override
	public File[] getResources(PlatformProject platform) {
		return new File[0];
	}

	@Override
	public File getPatchesFolder(PlatformProject platform) {
		return null;
	}

	@Override
	public File[] getPatches(PlatformProject platform) {
		// Returns a fresh array of the list and ignores the platform; editing the array leaves the
		// list unchanged.
		return patches.toArray(new File[patches.size()]);
	}

	@Override
	public void setPatches(ArrayList<File> newPatchs) {
		// Keeps the caller's list itself, so later additions to it show up in getPatches.
		patches = newPatchs;
	}

	@Override
	public Set<IPackageDependency> getDependencies() {
		return dependencies;
	}

	@Override
	public void setDependencies(Set<IPackageDependency> dep) {
		dependencies = dep;
	}

	@Override
	public Set<IPackageDependency> getBuiltInDependencies() {
		return builtInDependencies;
	}

	@Override
	public Set<String> getDisabledDependencies() {
		return disabledDependencies;
	}

	@Override
	public void setDisabledDependencies(Set<String> dep) {
		disabledDependencies = dep;
	}

	@Override
	public String getSubPackageFullName(String subPackageId) {
		return null;
	}

	@Override
	public Set<Map.Entry<String, String>> getTaskDependencyEntries(IPlatformPackage pkg, IPackageDependency dep) {
		return Collections.emptySet();
	}

	@Override
	public int compareTo(IPlatformPackage pkg) {
		// Both ids must be non-null, as String.compareTo dereferences each; packages sort by
		// lexicographic id, so "a_1" comes before "b_1".
		return id.compareTo(pkg.getId());
	}

	@Override
	public boolean equals(Object pkg) {
		if (pkg instanceof IPlatformPackage) {
			// Any IPlatformPackage with the same id is equal, and two null ids count as equal,
			// which agrees with hashCode giving 0 for a null id.
			return Objects.equals(id, ((IPlatformPackage) pkg).getId());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}
}
