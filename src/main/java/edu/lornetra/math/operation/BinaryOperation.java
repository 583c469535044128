/*
 * Narrows the two-argument map so both inputs and the result share type X.
 */
package edu.lornetra.math.operation;

public interface BinaryOperation<X> extends BinaryFunction<X, X, X> {
}
