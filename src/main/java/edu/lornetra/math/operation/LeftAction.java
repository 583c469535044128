package edu.lornetra.math.operation;

/**
 * An LeftAction on a set is function mapping {group}x{set} to {set}.
 * 
 *
 * @param <G> The group this LeftAction operates on.
 * @param <X> The set this LeftAction operates on.
 */
public interface LeftAction<G,X> extends BinaryFunction<G, X, X> {
	
}
