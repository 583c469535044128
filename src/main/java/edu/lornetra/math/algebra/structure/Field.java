/*
 * Combines the ring and multiplicative group contracts, adding an inverse to the ring's
 * operations.
 */
package edu.lornetra.math.algebra.structure;

public interface Field<T> extends Ring<T>, Group<T> {
}
