/*
 * Subset with a multiplication, available as a method and as a BinaryOperation.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.set.Subset;

public interface Semigroup<T> extends Subset<T>  {
    T mult( T left, T right);
    BinaryOperation<T> multOperation();
}
