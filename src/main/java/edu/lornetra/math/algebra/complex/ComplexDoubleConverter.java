/*
 * Converts complex numbers with F parts to Double parts, either as a call or as a Function.
 */
package edu.lornetra.math.algebra.complex;

import edu.lornetra.math.operation.Function;

import java.io.Serializable;

public interface ComplexDoubleConverter<F> extends Serializable {
    
    public Complex<Double> toDouble(Complex<F> f);
    
    public Function<Complex<F>,Complex<Double>> toDoubleMap();

}
