package fr.ac6.platform.definitions;

import fr.ac6.platform.core.settings.ISetting;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * Platform-level counterpart of IPlatformPackage. The string constants are environment variable
 * names that the platform publishes. The values, not the constant names, are what appear in the
 * environment, so renaming a value changes what scripts see. SCRIPT_LIB_DIR_VAR is lower case,
 * unlike the other names. ALIAS_VAR_PREFIX and PREFERRED_VERSION_VAR_PREFIX are prefixes and not
 * full names: each is followed by a package name, so "pref_version_" with a package "foo" gives
 * "pref_version_foo". getInternalEnvVars returns a SortedMap, so its keys come back in name order,
 * while getEnvVars makes no ordering promise. getConfiguration looks a configuration up by name
 * among the list returned by getListConfigurations.
 */
public interface IPlatformProject extends IPlatformBuildable {

	/**
	 * Name of the environment variable for the platform name
	 */
	public final static String PLATFORM_PROJECT_NAME_VAR = "PLATFORM_NAME";

	/**
	 * Name of the environment variable for the platform version
	 */
	public final static String PLATFORM_PROJECT_VERSION_VAR = "PLATFORM_VERSION";

	/**
	 * Name of the environment variable for the workspace path
	 */
	public final static String PLATFORM_WORKSPACE_LOC_VAR = "WORKSPACE_LOC";

	/**
	 * Name of the environment variable for the platform path
	 */
	public final static String PLATFORM_PROJECT_LOC_VAR = "PLATFORM_LOC";

	/**
	 * Name of the environment variable for the download path
	 */
	public final static String PLATFORM_DOWNLOAD_LOC_VAR = "DOWNLOAD_LOC";

	/**
	 * Name of the environment variable for the resources path
	 */
	public final static String PLATFORM_RESOURCES_LOC_VAR = "PLATFORM_RESOURCES_LOC";

	/**
	 * Name of the environment variable for the sysroot location
	 */
	public final static String PLATFORM_SYSROOT_VAR = "SYSROOT_LOC";

	/**
	 * Name of the environment variable for the target sysroot location
	 */
	public final static String PLATFORM_TARGET_SYSROOT_VAR = "TARGET_SYSROOT_LOC";

	/**
	 * Name of the environment variable for the native sysroot
	 */
	public final static String PLATFORM_NATIVE_SYSROOT_VAR = "NATIVE_SYSROOT_LOC";

	/**
	 * Name of the environment variable for the rootfs location
	 */
	public final static String PLATFORM_ROOTFS_VAR = "ROOTFS_LOC";

	/**
	 * Name of the environment variable for the core count (for multicore build)
	 */
	public final static String CORE_COUNT_VAR = "CORE_COUNT";

	/**
	 * Name of the environment variable for the script directory
	 */
	public final static String SCRIPT_LIB_DIR_VAR = "script_lib_dir";

	/**
	 * Variable prefix for package aliases
	 */
	public static final String ALIAS_VAR_PREFIX = "alias_";

	/**
	 * Variable prefix that contains the preferred version string of a given
	 * package.
	 */
	public static final String PREFERRED_VERSION_VAR_PREFIX = "pref_version_";

	/**
	 * 
	 * @return the ID of the platform
	 */
	public String getId();

	/**
	 * 
	 * @return the name of the platform
	 */
	public String getName();

	/**
	 * Set the name of the platform
	 * 
	 * @param name
	 */
	public void setName(String name);

	/**
	 * 
	 * @return the version of the platform
	 */
	public String getVersion();

	/**
	 * Set the version of the platform
	 * 
	 * @param version
	 */
	public void setVersion(String version);

	/**
	 * 
	 * @return the revision of the platform
	 */
	public String getRevision();

	/**
	 * Set the revision for the platform
	 * 
	 * @param rev
	 */
	public void setRevision(String rev);

	/**
	 * 
	 * @return the description of the platform
	 */
	public String getDescription();

	/**
	 * Set the description of the platform
	 * 
	 * @param description
	 */
	public void setDescription(String description);

	/**
	 * 
	 * @return the list of packages that are included in the platform defn
	 */
	public Set<String> getListPackages();

	/**
	 * Set the list of packages that are needed by the platform definition.
	 * 
	 * @param setPackages
	 */
	public void setListPackages(Set<String> setPackages);

	/**
	 * 
	 * @return an ArrayList of the platform configurations
	 */
	public ArrayList<IPlatformConfiguration> getListConfigurations();

	/**
	 * Set the array list of platform configurations
	 * 
	 * @param listPlatformConfigs
	 */
	public void setListConfigurations(ArrayList<IPlatformConfiguration> listPlatformConfigs);

	/**
	 * 
	 * @return the IPlatformConfiguration corresponding to [name]
	 */
	public IPlatformConfiguration getConfiguration(String name);

	/**
	 * 
	 * @return the Map of environment variables
	 */
	public Map<String, ISetting> getEnvVars();

	/**
	 * Set the Map of environment variables.
	 * 
	 * @param envVars
	 */
	public void setEnvVars(Map<String, ISetting> envVars);

	/**
	 * 
	 * @return the download location for the downloaded source codes
	 */
	public String getDownloadLocation();

	/**
	 * Set the download location
	 * 
	 * @param location
	 */
	public void setDownloadLocation(String location);

	/**
	 * 
	 * @return the target triplet string
	 */
	public String getTargetTriplet();

	/**
	 * Set the target triplet string
	 * 
	 * @param targetTriplet
	 */
	public void setTargetTriplet(String targetTriplet);

	/**
	 * 
	 * @return the internal environment variables
	 */
	public SortedMap<String, ISetting> getInternalEnvVars();

	/**
	 * Get the IFolder for the global scripts directory.
	 * 
	 * @return the IFolder object
	 */
	public IFolder getGlobalScriptsIFolder();

	/**
	 * Get the IFolder for the metadata directory.
	 * 
	 * @return the IFolder object
	 */
	public IFolder getMetadataIFolder(IPlatformPackage pkg);

	/**
	 * Get the IFolder for the directory containing build steps
	 * 
	 * @param pkg
	 * @return
	 */
	public IFolder getBuildStepsIFolder(IPlatformPackage pkg);

	/**
	 * @param pkg
	 * @return the IFolder corresponding to the scripts directory
	 */
	public IFolder getBuildStepsScriptsIFolder(IPlatformPackage pkg);

	/**
	 * Get the file handle for the local script corresponding to the package and
	 * script name
	 * 
	 * @param taskName
	 *            to retrieve
	 * @param pkg
	 * @return
	 */
	public IFile getLocalScript(String taskName, IPlatformPackage pkg);

	/**
	 * @return the IFolder corresponding to the sysroot directory
	 */
	public IFolder getSysrootsIFolder();

	/**
	 * @return the IFolder for the target sysroot
	 */
	public IFolder getTargetSysrootIFolder();

	/**
	 * @return the IFolder for the native sysroot
	 */
	public IFolder getNativeSysrootIFolder();
}
