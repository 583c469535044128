/*
 * Checks arithmetic in Q(sqrt d), where x(a, b) stands for a + b*sqrt d. It then covers exact
 * sign, comparison and floor in the real field, and checks that the approximation of sqrt d
 * narrows around the true value.
 */
package edu.lornetra.math.algebra.algebraic_numbers;

import static org.junit.jupiter.api.Assertions.*;

import edu.lornetra.math.algebra.interval.Approximable;
import edu.lornetra.math.algebra.interval.Interval;
import edu.lornetra.math.algebra.number.NumbersTest;
import edu.lornetra.math.algebra.number.Rational;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class QuadraticFieldTest {
	static Quadratic x(long a, long b) {
		return new Quadratic(new Rational(a), new Rational(b));
	}

	@Test
	void arithmeticAndSaving() throws Exception {
		QuadraticField f = new QuadraticField(2);
		// (1 + sqrt 2)^2 = 1 + 2 sqrt 2 + 2 = 3 + 2 sqrt 2. The inverse is sqrt 2 - 1, since (1 +
		// sqrt 2)(sqrt 2 - 1) = 2 - 1 = 1.
		assertEquals(x(3, 2), f.mult(x(1, 1), x(1, 1)));
		assertEquals(x(-1, 1), f.inv(x(1, 1)));
		assertEquals(f.one(), f.mult(x(5, 3), f.inv(x(5, 3))));
		// 1 + sqrt 2 - (-3 + 2 sqrt 2) = 4 - sqrt 2.
		assertEquals(x(4, -1), f.add(x(1, 1), f.neg(x(-3, 2))));
		assertEquals(x(1, -1), f.algebraicConjugate(x(1, 1)));
		assertEquals(x(2, 0), f.getRational(new Rational(2)));
		assertThrows(ArithmeticException.class, () -> f.inv(f.zero()));
		Quadratic q = new Quadratic(new Rational(-1, 3), new Rational(5, 7));
		assertEquals(q, NumbersTest.roundTrip(f, q));
	}

	@Test
	void exactSignCompareAndFloor() {
		RealQuadraticField f = new RealQuadraticField(2);
		assertEquals(-1, f.sign(x(1, -1)));
		assertEquals(1, f.sign(x(-1, 1)));
		assertEquals(0, f.sign(f.zero()));
		assertEquals(1, f.sign(x(0, 1)));
		assertEquals(-1, f.sign(x(-3, 0)));
		// sqrt 2 = 1.41421356..., so 1.414213 - sqrt 2 is just below zero and 1.414214 - sqrt 2
		// just above it; the sign is decided at the seventh decimal.
		assertEquals(-1, f.sign(new Quadratic(new Rational(1414213, 1000000), new Rational(-1))));
		assertEquals(1, f.sign(new Quadratic(new Rational(1414214, 1000000), new Rational(-1))));
		assertEquals(-1, f.compare(x(1, 1), x(3, 0)));
		// 3 sqrt 2 is about 4.243, above 4.
		assertEquals(1, f.compare(x(0, 3), x(4, 0)));
		assertEquals(BigInteger.ONE, f.floor(x(0, 1)));
		// -sqrt 2 is about -1.414, and floor rounds down to -2, not toward zero.
		assertEquals(BigInteger.valueOf(-2), f.floor(x(0, -1)));
		assertEquals(BigInteger.valueOf(3), f.floor(x(3, 0)));
		assertEquals(BigInteger.valueOf(-3), f.floor(x(-3, 0)));
		// With d = 5/4, sqrt d is about 1.118, so 6 + sqrt d is about 7.118 with floor 7.
		assertEquals(BigInteger.valueOf(7), new RealQuadraticField(new Rational(5, 4)).floor(x(6, 1)));
	}

	@Test
	void generatorApproximateIsTheContinuedFractionOfSqrtD() {
		for (int d : new int[] { 2, 7, 13 }) {
			RealQuadraticField f = new RealQuadraticField(d);
			Approximable<Rational> a = f.generatorApproximate();
			for (int i = 0; i < 6; i++)
				a.improve();
			Interval<Rational> i = a.get();
			double lo = i.getA().numerator().doubleValue() / i.getA().denominator().doubleValue();
			double hi = i.getB().numerator().doubleValue() / i.getB().denominator().doubleValue();
			assertTrue(lo <= Math.sqrt(d) && Math.sqrt(d) <= hi, d + ": " + i);
			assertTrue(hi - lo < 1e-6, d + ": " + i);
		}
		// sqrt 2 = [1; 2, 2, ...] and sqrt 13 = [3; 1, 1, 1, 1, 6, ...]; the text gives the
		// integer part, then one period.
		assertEquals("1;2,...0", new RealQuadraticField(2).cf.toString());
		assertEquals("3;1,1,1,1,6,...0", new RealQuadraticField(13).cf.toString());
	}
}
