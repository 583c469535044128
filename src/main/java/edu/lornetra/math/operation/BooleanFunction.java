/*
 * Declares a predicate, a map from a T to a primitive boolean.
 */
package edu.lornetra.math.operation;

public interface BooleanFunction<T> {
	public boolean map(T input);
}
