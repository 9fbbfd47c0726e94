/*
 * Stand-in for CDT's BuildException (org.eclipse.cdt.managedbuilder.core), which no registry here
 * serves. It lets the plug-in compile and its tests run; in the host, CDT provides the real class.
 * The code only declares it, so it has no constructor of its own.
 */
package org.eclipse.cdt.managedbuilder.core;

public class BuildException extends Exception {

	private static final long serialVersionUID = 1L;
}
