package edu.lornetra.math.operation;

/**
 * An action on a set is a function mapping that set into itself.
 * 
 *
 * @param <X> The set this function operates on.
 */
public interface Action<X> extends Function<X, X> {
	
}
