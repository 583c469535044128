/*
 * Presents a recorded continued fraction as an infinite one. Its recorded terms are read once in
 * full, and then the tail from index _i onward repeats forever. For example, a recorder with
 * integer part 1, the single term 2 and index 0 yields 1; 2, 2, 2, and so on.
 */
package edu.lornetra.math.algebra.continuedfractions;

import java.math.BigInteger;

public class PeriodicContinuedFraction implements ContinuedFraction {
    
    
    ContinuedFractionRecorder _c;
    int _i;
    
    public PeriodicContinuedFraction(ContinuedFractionRecorder c, int i) {
        _c=c;
        _i=i;
    }
    
    public ContinuedFractionIterator iterator() {
        return new Iterator();
    }
    

    protected class Iterator implements ContinuedFractionIterator {
     
        /**
         * This is a field initializer, so each iterator starts its own pass from the first
         * recorded term.
         */
        ContinuedFractionIterator _j=_c.iterator();
        
        public Iterator() {            
        }

        public BigInteger floor() {
            return _j.floor();
        }

        public boolean hasNext() {
            return true;
        }

        /**
         * When the current pass runs out, reading restarts at index _i; the recorder must hold a
         * term at that index, or this throws.
         */
        public BigInteger next() {
            if (_j.hasNext())
                return _j.next();
            else {
                _j=_c.iterator(_i);
                return _j.next();
            }
        }
        
    }
    
    /**
     * Renders as floor;terms,...index, e.g. 1;2,...0 for the example above.
     */
    public String toString() {
        StringBuffer sb=new StringBuffer();
        ContinuedFractionIterator i=_c.iterator();
        sb.append(i.floor()+";");
        while (i.hasNext()) {
            sb.append(i.next()+",");
        }
        sb.append("..."+_i);
        return sb.toString();
    }
    
}
