package fr.ac6.platform.definitions;

/**
 * Something that the platform builds, such as a package or a platform.
 */
public interface IPlatformBuildable {

	/**
	 * @return the name of the buildable
	 */
	public String getName();
}
