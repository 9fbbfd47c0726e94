package fr.ac6.platform.core;

/**
 * A platform, in which packages are built.
 */
public class PlatformProject {
}
