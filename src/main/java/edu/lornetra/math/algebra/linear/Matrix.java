/*
 * Matrix read by entry, row or column, with its two dimensions.
 */
package edu.lornetra.math.algebra.linear;

public interface Matrix<T> {

    int numRows();
    int numColumns();
    
    T get(int i, int j);
    
    Vector<T> row(int i);
    Vector<T> column(int j);

}
