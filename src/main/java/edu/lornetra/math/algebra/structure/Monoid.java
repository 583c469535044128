/*
 * Semigroup with a distinguished element returned by one.
 */
package edu.lornetra.math.algebra.structure;

public interface Monoid<T> extends Semigroup<T> {
    T one();
}
