package fr.ac6.platform.definitions;

import fr.ac6.platform.core.PlatformProject;
import fr.ac6.platform.core.dependencies.IPackageDependency;
import fr.ac6.platform.core.packages.IPlatformPackageType;
import fr.ac6.platform.core.settings.SettingStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Implementations are ordered against each other. Keep compareTo consistent with the equals
 * declared at the end of this interface, or sorted sets and maps will merge distinct packages or
 * keep equal ones twice.
 */
public interface IPlatformPackage extends IPlatformBuildable, Comparable<IPlatformPackage> {

	// Location const
	public static final String LOCATION_LOCAL_FOLDER = "local_folder";
	public static final String LOCATION_LOCAL_ARCHIVE = "local_archive";
	public static final String LOCATION_REMOTE_ARCHIVE = "remote_archive";
	public static final String LOCATION_SOURCE_CONTROL = "scms";
	public static final String LOCATION_GIT = "git";
	public static final String LOCATION_SVN = "svn";

	// Id const
	public static final String ID_VERSION_SEPARATOR = "_";
	/**
	 * ID_VERSION_NONE and ID_REV_NONE hold the same text, so a comparison against either constant
	 * gives the same result.
	 */
	public static final String ID_VERSION_NONE = "none";
	/**
	 * The version and revision separators differ ("_" and "-"), so the two parts of an ID cannot
	 * be told apart by a single separator.
	 */
	public static final String ID_REV_SEPARATOR = "-";
	public static final String ID_REV_NONE = "none";

	// Arch const
	public static final String ARCH_TARGET = "target";
	public static final String ARCH_NATIVE = "native";
	public static final String ARCH_ALL = "all";

	// Alias const
	public static final String ALIAS_SEPARATOR = ";";

	/**
	 * The unique ID of the package
	 * 
	 * @return a String
	 */
	public String getId();

	/**
	 * Set the String literal corresponding to the ID
	 * 
	 * @param id
	 */
	public void setId(String id);

	/**
	 * @return the package name, implemented by IPlatformBuildable interface
	 */
	public String getName();

	/**
	 * Set the package name.
	 * 
	 * @param newName
	 *            the name of the package
	 */
	public void setName(String newName);

	/**
	 * 
	 * @return the version of the package
	 */
	public String getVersion();

	/**
	 * Set the version of the package
	 * 
	 * @param version
	 */
	public void setVersion(String version);

	/**
	 * 
	 * @return the revision of the package
	 */
	public String getRevision();

	/**
	 * Set the revision of the package
	 * 
	 * @param revision
	 */
	public void setRevision(String revision);

	/**
	 * 
	 * @return the description of the package
	 */
	public String getDescription();

	/**
	 * Set the description of the package
	 * 
	 * @param newDescription
	 */
	public void setDescription(String newDescription);

	/**
	 * Get the category of the package
	 * 
	 * @return
	 */
	public String getCategory();

	/**
	 * Set the category of the package
	 * 
	 * @param category
	 */
	public void setCategory(String category);

	/**
	 * 
	 * @return the type id of the package
	 */
	public String getTypeId();

	/**
	 * Set the id of the package type with the String literal value
	 * 
	 * @param typeId
	 */
	public void setTypeId(String typeId);

	/**
	 * 
	 * @return the IPlatformPackageType object matching the type of this package
	 */
	public IPlatformPackageType getType();

	/**
	 * 
	 * @return the location type of this package content
	 */
	public String getSourceLocationType();

	/**
	 * Set the location type of this package content
	 * 
	 * @param type
	 */
	public void setSourceLocationType(String type);

	/**
	 * 
	 * @return the location of the package content
	 */
	public String getSourceLocation();

	/**
	 * Set the location of this package content
	 * 
	 * @param sourceLocation
	 */
	public void setSourceLocation(String sourceLocation);

	/**
	 * 
	 * @return the boolean indicating whether this package is in the workspace
	 */
	public boolean isInWorkspace();

	/**
	 * 
	 * @return the arch of the package
	 */
	public String getArch();

	/**
	 * Set the arch of the package
	 * 
	 * @param arch
	 */
	public void setArch(String arch);

	/**
	 * Get the alias names of this package
	 * 
	 * @return
	 */
	public String[] getAliases();

	/**
	 * Get the alias String (separated by ALIAS_SEPARATOR if more than one)
	 * 
	 * @return
	 */
	public String getAlias();

	/**
	 * Set the alias of the package
	 * 
	 * @param alias
	 */
	public void setAlias(String alias);

	/**
	 * Get the ID of the ARCH Setting variable
	 * 
	 * @return
	 */
	public String getArchSettingId();

	/**
	 * Set whether the package is native
	 * 
	 * @param isNative
	 */
	public void setNative(boolean isNative);

	/**
	 * 
	 * @return true if the package is native
	 */
	public boolean isNative();

	/**
	 * 
	 * @return the Set of (raw) dynamic settings
	 */
	public SettingStore getDynamicSettingStore();

	/**
	 * 
	 * @return the Set of (resolved) settings
	 */
	public SettingStore getSettingStore();

	/**
	 * Set the settings of the package
	 */
	public void setSettingStore(SettingStore dynamicSettings);

	/**
	 * 
	 * @return true if the package use the platform settings
	 */
	public boolean usePlatformSetting();

	/**
	 * Set whether this package uses the platform settings
	 * 
	 * @param val
	 */
	public void setUsePlatformSetting(boolean val);

	/**
	 * Set the settings to the default initial state
	 */
	public void setDefaultSetting();

	/**
	 * 
	 * @return a File handle to the resources folder of the package
	 */
	public File getResourcesFolder(PlatformProject platform);

	/**
	 * 
	 * @return an array of File Handles on resources specified by the package
	 */
	public File[] getResources(PlatformProject platform);

	/**
	 * Like the resources folder, the patches folder depends on the platform passed in, so the same
	 * package can resolve to different folders in different platforms.
	 */
	public File getPatchesFolder(PlatformProject platform);

	public File[] getPatches(PlatformProject platform);

	/**
	 * Patches are set as a list of File but read back as an array from getPatches.
	 */
	public void setPatches(ArrayList<File> newPatchs);

	public Set<IPackageDependency> getDependencies();

	public void setDependencies(Set<IPackageDependency> dep);

	/**
	 * Built-in dependencies have no setter here; only the regular dependency set can be replaced.
	 */
	public Set<IPackageDependency> getBuiltInDependencies();

	/**
	 * Disabled dependencies are held as plain strings, not IPackageDependency objects, so they are
	 * matched by identifier rather than by object equality.
	 */
	public Set<String> getDisabledDependencies();

	public void setDisabledDependencies(Set<String> dep);

	/**
	 * Return the full name of the given sub-package
	 */
	public String getSubPackageFullName(String subPackageId);

	/**
	 * Give the set of pair (task --> packageId) for the packages this package
	 * depends on.
	 * 
	 * @param pkg
	 *            the target package that depends on other packages
	 * @return Set of pair(String) <task --> packageId>
	 */
	public Set<Map.Entry<String, String>> getTaskDependencyEntries(IPlatformPackage pkg, IPackageDependency dep);

	/**
	 * Equality test on package
	 */
	public boolean equals(Object pkg);

}
