package fr.ac6.platform.definitions;

/**
 * A configuration of a platform.
 */
public interface IPlatformConfiguration {
}
