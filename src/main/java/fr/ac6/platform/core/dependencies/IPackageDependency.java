package fr.ac6.platform.core.dependencies;

/**
 * A dependency of a package on another.
 */
public interface IPackageDependency {
}
