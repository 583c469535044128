/*
 * Presents one column of a Matrix as a Vector without copying: get(i) reads entry (i, column) from
 * the live matrix, size is the row count, and equals, hashCode and toString delegate to
 * LinearUtil.
 */
package edu.lornetra.math.algebra.linear;

public class ColumnVector<T> implements Vector<T> {

    int _column;
    Matrix<T> _m;

    public ColumnVector(Matrix<T> m, int column) {
        _m = m;
        _column = column;
    }

    @Override
    public T get(int i) {
        return _m.get(i,_column);
    }

    @Override
    public int getSize() {
        return _m.numRows();
    }

    @Override
    public boolean equals(Object object) {
        return LinearUtil.equals(this, object);
    }

    @Override
    public int hashCode() {
        return LinearUtil.hashCode(this);
    }

    @Override
    public String toString() {
        return LinearUtil.toString(this);
    }
}
