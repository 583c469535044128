package edu.lornetra.math.algebra.number;

import edu.lornetra.math.operation.Function;

import java.math.BigInteger;

/**
 * A identifies certain elements of the set T as integers.
 *
 */
public interface IntegerContainer<T> {

    T includeInteger(BigInteger i);

    /**
     * The includeInteger conversion, packaged as a reusable Function.
     */
    Function<BigInteger, T> integerInclusion();
}
