/*
 * Presents one row of a Matrix as a Vector without copying: get(i) reads entry (row, i) from the
 * live matrix, size is the column count, and equals, hashCode and toString delegate to LinearUtil.
 */
package edu.lornetra.math.algebra.linear;

public class RowVector<T> implements Vector<T> {

    int _row;
    Matrix<T> _m;

    public RowVector(Matrix<T> m, int row) {
        _m = m;
        _row = row;
    }

    @Override
    public T get(int i) {
        return _m.get(_row, i);
    }

    @Override
    public int getSize() {
        return _m.numColumns();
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
