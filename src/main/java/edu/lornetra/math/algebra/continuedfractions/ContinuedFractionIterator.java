package edu.lornetra.math.algebra.continuedfractions;

import java.math.BigInteger;

/**
 * Gives the integer part first, then the partial quotients in order.
 */
public interface ContinuedFractionIterator {
    
    public BigInteger floor();
    
    public boolean hasNext();
    
    public BigInteger next();
    
}
