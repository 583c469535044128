/*
 * Declares a two-argument map taking an X and a Y to a Z.
 */
package edu.lornetra.math.operation;

public interface BinaryFunction<X, Y, Z> {
	public Z map(X a, Y b);
}
