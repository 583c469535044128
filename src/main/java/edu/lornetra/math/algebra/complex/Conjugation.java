/*
 * Supplies conjugation of T values, as a direct call and as an Action.
 */
package edu.lornetra.math.algebra.complex;

import edu.lornetra.math.operation.Action;

public interface Conjugation<T> {
    
    
    public T conj(T z);
    
    
    
    public Action<T> conjOperation();


}
