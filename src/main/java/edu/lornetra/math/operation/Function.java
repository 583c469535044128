/*
 * Declares a one-argument map from a Domain value to a Range value.
 */
package edu.lornetra.math.operation;

public interface Function<Domain, Range> {
	public Range map(Domain input);
}
