/*
 * An interval enclosing some value, which improve may tighten in place.
 */
package edu.lornetra.math.algebra.interval;

public interface Approximable<T> {
    
    public Interval<T> get();
    
    public void improve();
    
}
