/*
 * Checks equality, hashing and text form of Complex, including null parts. It also checks the
 * comparator, which orders by real part and then by imaginary part, and the conversion of rational
 * parts to doubles.
 */
package edu.lornetra.math.algebra.complex;

import static org.junit.jupiter.api.Assertions.*;

import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.number.Rationals;

import org.junit.jupiter.api.Test;

class ComplexTest {
	@Test
	void equalityOrderAndDoubles() {
		Complex<Integer> z = new Complex<Integer>(1, 2);
		assertEquals(new Complex<Integer>(1, 2), z);
		assertEquals(new Complex<Integer>(1, 2).hashCode(), z.hashCode());
		assertNotEquals(new Complex<Integer>(2, 1), z);
		assertEquals(new Complex<Integer>(null, 2), new Complex<Integer>(null, 2));
		assertNotEquals(new Complex<Integer>(null, 2), z);
		assertEquals("1 + I*2", z.toString());
		Complex.ComplexComparator<Integer> c = new Complex.ComplexComparator<Integer>(Integer::compare);
		// Real parts 1 < 2 decide here; with equal real parts 1 the imaginary parts 2 > 0 decide.
		assertTrue(c.compare(z, new Complex<Integer>(2, 0)) < 0);
		assertTrue(c.compare(z, new Complex<Integer>(1, 0)) > 0);
		assertEquals(0, c.compare(z, new Complex<Integer>(1, 2)));
		Complex.CxDoubleConverter<Rational> d = new Complex.CxDoubleConverter<Rational>(Rationals.Q);
		// 1/2 = 0.5 and -9/4 = -2.25 are exact in binary, so plain equality of Doubles holds.
		assertEquals(new Complex<Double>(0.5, -2.25), d.toDouble(new Complex<Rational>(new Rational(1, 2), new Rational(-9, 4))));
		assertEquals(new Complex<Double>(3.0, 0.0), d.toDoubleMap().map(new Complex<Rational>(new Rational(3), new Rational(0))));
	}
}
