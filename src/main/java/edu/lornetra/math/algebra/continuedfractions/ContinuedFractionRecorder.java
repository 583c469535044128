/*
 * Records a continued fraction as its integer part plus a list of terms that grows through next.
 * It hands out iterators that read that same list, starting either at the first term or at a given
 * index.
 */
package edu.lornetra.math.algebra.continuedfractions;

import java.math.BigInteger;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ContinuedFractionRecorder implements ContinuedFraction {
    
    BigInteger _floor;
    List<BigInteger> _l=new LinkedList<BigInteger>();
    
    
    public ContinuedFractionRecorder(BigInteger floor) {
        _floor=floor;
    }
    
    /**
     * Appending while an iterator is in use makes that iterator's next call to next() throw
     * ConcurrentModificationException.
     */
    public void next(BigInteger c) {
        _l.add(c);
    }
    
    public ContinuedFractionIterator iterator() {
        return new Iterator();
    }
    /**
     * Starts at term index i; i must lie between 0 and the number of terms, otherwise listIterator
     * throws IndexOutOfBoundsException.
     */
    protected ContinuedFractionIterator iterator(int i) {
        return new Iterator(i);
    }

    protected class Iterator implements ContinuedFractionIterator {

        private ListIterator<BigInteger> _it;
        
        
        public Iterator() {
            _it=_l.listIterator();
        }

        protected Iterator(int i) {
            _it=_l.listIterator(i);
        }
        
        
        
        public BigInteger floor() {
            return _floor;
        }

        public boolean hasNext() {
            return _it.hasNext();
        }

        public BigInteger next() {
            return _it.next();
        }
        
    }
    
    
}
