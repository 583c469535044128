/*
 * Adapts a continued fraction into an Approximable over Rational. Each wrapper pulls terms from
 * its own iterator into its own approximator, and the approximator's two bounds form the current
 * enclosing interval.
 */
package edu.lornetra.math.algebra.continuedfractions;

import edu.lornetra.math.algebra.interval.Approximable;
import edu.lornetra.math.algebra.interval.Interval;
import edu.lornetra.math.algebra.number.Rational;

public class ContinuedFractionUtil {
    
    public static Approximable<Rational> approximable(ContinuedFraction c) {
        return new CFApproximable(c);
    }
    
    
    protected static class CFApproximable implements Approximable<Rational> {
        
        ContinuedFractionIterator _i;
        ContinuedFractionApproximator _a=null;
        
        CFApproximable(ContinuedFraction c) {
            _i=c.iterator();
            // The approximator starts from the integer part alone, so the first interval runs from
            // floor to floor+1.
            _a=new ContinuedFractionApproximator(_i.floor());            
        }
                
        public Interval<Rational> get() {
            if (!_i.hasNext()) {
                return new Interval<Rational>(_a.lowerBound(), _a.upperBound());
            } else {
                return _a.interval();
            }
        }

        /**
         * Reads up to two terms per call, so the approximator usually ends in the orientation it
         * started in; once the iterator is exhausted this does nothing, and get keeps returning
         * the same interval.
         */
        public void improve() {
            if (_i.hasNext()) {
                _a.next(_i.next());
            }
            if (_i.hasNext()) {
                _a.next(_i.next());
            }
        }

        
        
        
    }
    
}
