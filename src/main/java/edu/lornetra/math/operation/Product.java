package edu.lornetra.math.operation;

/**
 * An refence to a function mapping {set}x{set} to another set.
 * 
 * @param <S>
 *            The set this product operation is defined over.
 * @param <T>
 *            Pairs of members of S are mapped to this set.
 */
public interface Product<S, T> extends BinaryFunction<S, S, T> {

}
