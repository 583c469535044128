/*
 * Additive group that is also a multiplicative monoid.
 */
package edu.lornetra.math.algebra.structure;

public interface Ring<T> extends AdditiveGroup<T>, Monoid<T> {
}
