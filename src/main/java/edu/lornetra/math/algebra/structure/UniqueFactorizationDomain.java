/*
 * Computes a gcd of two elements, as a method or as a BinaryOperation.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.BinaryOperation;

public interface UniqueFactorizationDomain<R> {
    R gcd( R a, R b );
    BinaryOperation<R> gcdOperation();
}
