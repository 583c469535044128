/*
 * A continued fraction, exposed only as iterators over its integer part and terms.
 */
package edu.lornetra.math.algebra.continuedfractions;

public interface ContinuedFraction {
    
    ContinuedFractionIterator iterator();
    
}
