/*
 * Converts F values to double, directly or as a Function.
 */
package edu.lornetra.math.algebra.number;

import edu.lornetra.math.operation.Function;

public interface DoubleConverter<F> {

    double toDouble(F f);

    Function<F, Double> toDoubleMap();
}
