/*
 * Sized, index-readable sequence of entries of type T.
 */
package edu.lornetra.math.algebra.linear;

public interface Vector<T> {

    int getSize();
    T get(int i);

}
