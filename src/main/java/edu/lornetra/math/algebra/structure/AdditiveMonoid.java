/*
 * Additive semigroup with a distinguished element returned by zero.
 */
package edu.lornetra.math.algebra.structure;

public interface AdditiveMonoid<T> extends AdditiveSemigroup<T> {
    T zero();
}
