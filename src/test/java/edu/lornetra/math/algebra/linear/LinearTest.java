/*
 * Checks 2x2 matrix arithmetic over Integer, with m(a, b, c, d) giving rows {a, b} and {c, d}, and
 * the matrices' action on complex numbers. It also checks row and column views, which are compared
 * and hashed through LinearUtil.
 */
package edu.lornetra.math.algebra.linear;

import static org.junit.jupiter.api.Assertions.*;

import edu.lornetra.math.algebra.complex.Complex;
import edu.lornetra.math.algebra.number.Integers;

import org.junit.jupiter.api.Test;

class LinearTest {
	static final Matrix2Ring<Integer> M = new Matrix2Ring<Integer>(Integers.Z);

	static Matrix2<Integer> m(int a, int b, int c, int d) {
		return new Matrix2<Integer>(a, b, c, d);
	}

	@Test
	void matrixRing() {
		Matrix2<Integer> x = m(1, 2, 3, 4), y = m(0, 1, 1, 0);
		// Multiplying by the swap matrix on the right exchanges columns; on the left it exchanges
		// rows.
		assertEquals(m(2, 1, 4, 3), M.mult(x, y));
		assertEquals(m(3, 4, 1, 2), M.mult(y, x));
		assertEquals(m(1, 3, 4, 4), M.add(x, y));
		assertEquals(m(-1, -2, -3, -4), M.neg(x));
		assertEquals(Integer.valueOf(-2), M.det(x));
		assertEquals(Integer.valueOf(5), M.trace(x));
		// x times its projective inverse is det(x) = 1*4 - 2*3 = -2 times the identity, and
		// isProjectiveIdenity accepts such a scalar multiple.
		assertEquals(m(-2, 0, 0, -2), M.mult(x, M.projectiveInverse(x)));
		assertTrue(M.isProjectiveIdenity(M.mult(x, M.projectiveInverse(x))));
		assertEquals(m(3, 6, 9, 12), M.moduleMult(3, x));
		assertEquals(x, M.mult(x, M.one()));
		assertEquals(x, M.add(x, M.zero()));
		// The matrix multiplies the vector (re, im): {{0, -1}, {1, 0}} sends (2, 5) to (-5, 2), a
		// quarter turn.
		assertEquals(new Complex<Integer>(-5, 2), M.complexAction(m(0, -1, 1, 0)).map(new Complex<Integer>(2, 5)));
		assertEquals(Integer.valueOf(3), x.get(1, 0));
		// An index out of range gives null instead of throwing.
		assertNull(x.get(2, 0));
		assertEquals("{{1, 2}, {3, 4}}", x.toString());
		assertEquals(m(1, 2, 3, 4).hashCode(), x.hashCode());
		assertNotEquals(x, y);
	}

	@Test
	void vectorsThroughLinearUtil() {
		Matrix2<Integer> x = m(1, 2, 3, 4);
		Vector<Integer> row = x.row(1), column = x.column(1);
		assertEquals("[ 3, 4 ]", row.toString());
		assertEquals("[ 2, 4 ]", column.toString());
		assertEquals(row, new RowVector<Integer>(m(3, 4, 0, 0), 0));
		// Vectors compare by entries alone, so the column (2, 4) equals a row of another matrix
		// holding 2 and 4.
		assertEquals(column, new RowVector<Integer>(m(2, 4, 0, 0), 0), "any vector with the same entries");
		assertNotEquals(row, column);
		assertNotEquals(row, "[ 3, 4 ]");
		assertFalse(LinearUtil.equals(row, null));
		// The expected 39 fixes the hash formula that row views and RowVector must share for equal
		// vectors.
		assertEquals(14 + 3 * 3 + 4 * 4, row.hashCode());
		assertEquals(new RowVector<Integer>(m(3, 4, 0, 0), 0).hashCode(), row.hashCode());
		assertTrue(LinearUtil.equals(x, m(1, 2, 3, 4)));
		assertFalse(LinearUtil.equals(x, m(1, 2, 3, 5)));
		assertEquals(LinearUtil.hashCode(m(1, 2, 3, 4)), LinearUtil.hashCode(x));
		// LinearUtil prints one bracketed row per line, unlike the nested braces of
		// Matrix2.toString.
		assertEquals("[ 1, 2 ]\n[ 3, 4 ]", LinearUtil.toString(x));
	}
}
