package org.rallevio.programs.TruchetDynamics;

/** A boolean function on grid points. */
public interface GridFunction {
	/**
	 * Equal coordinates should always give the same result.
	 */
	boolean apply(IntGrid p);
}
