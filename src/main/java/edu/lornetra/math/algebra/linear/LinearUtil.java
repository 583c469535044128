/*
 * Gives shared entry-by-entry equals, hashCode and toString logic for any Vector or Matrix, so
 * view classes such as ColumnVector and RowVector can delegate to it. Vector equality checks size
 * and then each entry in order. Matrix equality checks both dimensions and then each column
 * through that column's own equals. Hashes mix the dimensions with at most three leading entries
 * or columns, which keeps equal values at equal hashes.
 */
package edu.lornetra.math.algebra.linear;

public class LinearUtil {

    // Implementations of common methods, for quick implementations.
    public static boolean equals(Vector v, Object o) {
        if (o == null || v == null) {
            return false;
        }
        // Any exception while comparing is caught and becomes false. Examples are o not being a
        // Vector or a null entry in v. Because only the Vector type is checked, a RowVector and a
        // ColumnVector with the same entries count as equal.
        try {
            Vector vFactor = (Vector) o;
            if (v.getSize() != vFactor.getSize()) {
                return false;
            }
            for (int i = 0; i < v.getSize(); i++) {
                if (!v.get(i).equals(vFactor.get(i))) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    public static int hashCode(Vector v) {
        // Make sure it encodes length and the first few things.
        if (v == null) {
            return 0;
        }

        // Example: [x, y] hashes to 7*2 + 3*x.hashCode() + 4*y.hashCode(). Entries past index 2
        // are left out, which is still consistent because equal vectors agree on size and on every
        // entry.
        int answer = 7 * v.getSize();
        int limit = 3;
        if (v.getSize() < limit) {
            limit = v.getSize();
        }
        for (int i = 0; i < limit; i++) {
            answer += (3 + i) * v.get(i).hashCode();
        }
        return answer;
    }

    public static String toString(Vector v) {
        // Entries are joined by ", " inside "[ " and " ]", e.g. [ 1, 2, 3 ]. An empty vector
        // prints as "[" and "]" separated by two spaces.
        StringBuffer answer = new StringBuffer();
        answer.append("[ ");
        for (int i = 0; i < v.getSize(); i++) {
            answer.append(v.get(i));
            if (i < v.getSize() - 1) {
                answer.append(", ");
            }
        }
        answer.append(" ]");
        return answer.toString();
    }

    public static boolean equals(Matrix m, Object o) {
        if (o == null || m == null) {
            return false;
        }
        // As in the vector version, a ClassCastException or any other failure during the column
        // comparison ends as false.
        try {
            Matrix mFactor = (Matrix) o;
            if (m.numRows() != mFactor.numRows()
                    || m.numColumns() != mFactor.numColumns()) {
                return false;
            }
            for (int i = 0; i < m.numColumns(); i++) {
                if (!m.column(i).equals(mFactor.column(i))) {
                    return false;
                }
            }
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    public static int hashCode(Matrix m) {
        // Make sure it encodes length and the first few things.
        if (m == null) {
            return 0;
        }

        // Example: a 2-by-2 matrix starts at 7*2 + 13*2 = 40, then adds 9 and 10 times the hashes
        // of columns 0 and 1.
        int answer = 7 * m.numRows() + 13 * m.numColumns();
        int limit = 3;
        if (m.numColumns() < limit) {
            limit = m.numColumns();
        }
        for (int i = 0; i < limit; i++) {
            answer += (9 + i) * m.column(i).hashCode();
        }
        return answer;
    }

    public static String toString(Matrix m) {
        StringBuffer answer = new StringBuffer();
        // Each row prints through its own toString, and rows are separated by newlines with none
        // after the last.
        for (int i = 0; i < m.numRows(); i++) {
            answer.append(m.row(i));
            if (i < m.numRows() - 1) {
                answer.append("\n");
            }
        }
        return answer.toString();
    }
}
