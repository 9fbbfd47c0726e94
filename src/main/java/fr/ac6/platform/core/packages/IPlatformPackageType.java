package fr.ac6.platform.core.packages;

/**
 * The type of a package.
 */
public interface IPlatformPackageType {
}
