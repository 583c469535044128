/*
 * Holds a 2-by-2 matrix as entries a, b (top row) and c, d (bottom row), readable through getters
 * or through the Matrix interface by index. Row and column vectors are RowVector and ColumnVector
 * views that call back into get, so they never copy the fields. This class's own equals and
 * hashCode compare the four fields directly and require the exact same class.
 */
package edu.lornetra.math.algebra.linear;

import edu.lornetra.math.operation.Function;

import java.io.Serializable;

public class Matrix2<R> implements Matrix<R>, Serializable {

    R a;
    R b;
    R c;
    R d;

    /**
     * Converts entry type by applying f once to each of m's four entries, in the order a, b, c, d.
     */
    public <S> Matrix2(Matrix2<S> m, Function<S, R> f) {
        this.a = f.map(m.a);
        this.b = f.map(m.b);
        this.c = f.map(m.c);
        this.d = f.map(m.d);
    }

    public Matrix2(R a, R b, R c, R d) {
        super();
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public R getA() {
        return a;
    }

    public R getB() {
        return b;
    }

    public R getC() {
        return c;
    }

    public R getD() {
        return d;
    }

    public Vector<R> column(int i) {
        return new ColumnVector<R>(this, i);
    }

    /**
     * Row index 0 selects a,b and row index 1 selects c,d; the column index picks within the row.
     * Any other index, including negatives, returns null instead of throwing.
     */
    public R get(int i, int j) {
        switch (i) {
            case 0: {
                switch (j) {
                    case 0: {
                        return a;
                    }
                    case 1: {
                        return b;
                    }
                    default:
                        return null;
                }

            }
            case 1: {
                switch (j) {
                    case 0: {
                        return c;
                    }
                    case 1: {
                        return d;
                    }
                    default:
                        return null;
                }
            }
            default:
                return null;
        }
    }

    public int numColumns() {
        return 2;
    }

    public int numRows() {
        return 2;
    }

    public Vector<R> row(int i) {
        return new RowVector<R>(this, i);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Exact class comparison means an instance of a subclass never equals a plain Matrix2,
        // even with the same entries.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Matrix2<R> other = (Matrix2<R>) obj;
        // An entry pair matches when the references are identical, including both null, or when
        // this entry is non-null and equals the other.
        if (this.a != other.a && (this.a == null || !this.a.equals(other.a))) {
            return false;
        }
        if (this.b != other.b && (this.b == null || !this.b.equals(other.b))) {
            return false;
        }
        if (this.c != other.c && (this.c == null || !this.c.equals(other.c))) {
            return false;
        }
        if (this.d != other.d && (this.d == null || !this.d.equals(other.d))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Starts from 5 and folds each entry in as 73*hash + entryHash, with null counting as 0,
        // so four null entries give 5*73^4 = 141991205.
        hash = 73 * hash + (this.a != null ? this.a.hashCode() : 0);
        hash = 73 * hash + (this.b != null ? this.b.hashCode() : 0);
        hash = 73 * hash + (this.c != null ? this.c.hashCode() : 0);
        hash = 73 * hash + (this.d != null ? this.d.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "{{" + a + ", " + b + "}, {" + c + ", " + d + "}}";
    }
}
