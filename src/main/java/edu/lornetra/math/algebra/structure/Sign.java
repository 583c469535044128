/*
 * Reports an integer sign for an element, as a method or as a Function.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.Function;

public interface Sign<T> {

    int sign( T g );
    Function<T, Integer> signFunction();
}
