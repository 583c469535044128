/*
 * Lets a type T embed a Rational, either directly or as a Function.
 */
package edu.lornetra.math.algebra.number;

import edu.lornetra.math.operation.Function;

public interface RationalContainer<T> {

    public T includeRational( Rational r);
    public Function<Rational, T> rationalInclusion();
}
