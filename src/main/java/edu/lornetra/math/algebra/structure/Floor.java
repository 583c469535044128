/*
 * Maps an element to a BigInteger through floor, as a method and as a Function.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.Function;

import java.math.BigInteger;

public interface Floor<T>{
    BigInteger floor(T g);
    Function<T,BigInteger> floorFunction();
}
