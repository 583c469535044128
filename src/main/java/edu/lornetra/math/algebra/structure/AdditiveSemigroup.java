/*
 * Subset whose elements can be added, exposed both as a method and as a reusable BinaryOperation.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.set.Subset;

public interface AdditiveSemigroup<T> extends Subset<T> {
    T add(T left, T right);
    BinaryOperation<T> addOperation();
}
