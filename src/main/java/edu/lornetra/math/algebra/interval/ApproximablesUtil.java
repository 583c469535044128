/*
 * Finds the integer part of an approximated value by refining it until both interval endpoints map
 * to the same integer under c. For example, [1.3, 1.6] gives 1 at once, while [1.9, 2.1] needs
 * more refinement.
 */
package edu.lornetra.math.algebra.interval;

import edu.lornetra.math.operation.Function;

import java.math.BigInteger;

public class ApproximablesUtil {

    public static <T> BigInteger floor(Function<T,BigInteger> c, Approximable<T> a) {
        Interval<T> i=a.get();
        BigInteger b1=c.map(i.getA());
        BigInteger b2=c.map(i.getB());
        while (!b1.equals(b2)) {
            a.improve();
            i=a.get();
            b1=c.map(i.getA());
            b2=c.map(i.getB());
        }
        return b1;
    }
}
