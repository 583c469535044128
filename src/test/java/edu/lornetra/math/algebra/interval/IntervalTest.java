/*
 * Tests interval arithmetic over the rationals, where each case checks that the result encloses
 * every value the operation takes on points of its arguments. It also tests Approximables, which
 * combine refinable enclosures of reals such as sqrt 2 into sums, products and inverses and derive
 * sign, floor and a common bounding interval.
 */
package edu.lornetra.math.algebra.interval;

import static org.junit.jupiter.api.Assertions.*;

import edu.lornetra.math.algebra.algebraic_numbers.Quadratic;
import edu.lornetra.math.algebra.algebraic_numbers.RealQuadraticField;
import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.number.Rationals;

import java.math.BigInteger;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;

class IntervalTest {
	static final IntervalField<Rational> F = new IntervalField<Rational>(Rationals.Q, Rationals.Q);

	static Interval<Rational> i(long a, long b) {
		return new Interval<Rational>(new Rational(a), new Rational(b));
	}

	static Rational q(long n, long d) {
		return new Rational(n, d);
	}

	/**
	 * Approximation of a + b*sqrt d taken from its real quadratic field.
	 */
	static Approximable<Rational> root(long a, long b, int d) {
		return new RealQuadraticField(d).approximate(new Quadratic(new Rational(a), new Rational(b)));
	}

	@Test
	void intervalField() {
		assertEquals(i(4, 7), F.add(i(1, 2), i(3, 5)));
		assertEquals(i(-3, -1), F.neg(i(1, 3)));
		// A product spans the least and greatest of the four endpoint products: for [-1, 2]*[3, 4]
		// these are -3, -4, 6 and 8, giving [-4, 8].
		assertEquals(i(-4, 8), F.mult(i(-1, 2), i(3, 4)));
		assertEquals(i(-8, 4), F.mult(i(-2, 1), i(3, 4)));
		// [-3, -1]*[-3, -2] has products 9, 6, 3 and 2, so [2, 9].
		assertEquals(i(2, 9), F.mult(i(-3, -1), i(-3, -2)));
		// Inverting [2, 4] swaps the ends to [1/4, 1/2]; [-1, 2] contains zero, so its inverse
		// throws with the interval in the message.
		assertEquals(new Interval<Rational>(q(1, 4), q(1, 2)), F.inv(i(2, 4)));
		assertTrue(F.containsZero(i(0, 3)));
		assertTrue(F.containsZero(i(-1, 3)));
		assertFalse(F.containsZero(i(1, 3)));
		assertTrue(F.contains(i(1, 3), q(3, 1)));
		assertFalse(F.contains(i(1, 3), q(7, 2)));
		// The left comparator goes by lower ends (1 < 2), the right one by upper ends (9 > 3).
		assertEquals(-1, F.leftComparator().compare(i(1, 9), i(2, 3)));
		assertEquals(1, F.rightComparator().compare(i(1, 9), i(2, 3)));
		ArithmeticException e = assertThrows(ArithmeticException.class, () -> F.inv(i(-1, 2)));
		assertTrue(e.getMessage().contains("[-1, 2]"), e.getMessage());
	}

	@Test
	void approximables() {
		Approximables<Rational> A = new Approximables<Rational>(F);
		Approximable<Rational> s2 = new RealQuadraticField(2).generatorApproximate();
		assertEquals(i(0, 0), A.zero().get());
		assertEquals(i(1, 1), A.one().get());
		// sqrt 2 * sqrt 2 - 2 is exactly zero, so the test checks that 0 stays inside the interval
		// after eight refinements rather than asking for a sign.
		Approximable<Rational> x = A.add(A.mult(s2, s2), A.neg(A.constant(new Rational(2))));
		for (int k = 0; k < 8; k++)
			x.improve();
		assertTrue(F.contains(x.get(), Rationals.ZERO));
		// sqrt 2 = 1.4142135..., so subtracting 1.41421 leaves about +3.5e-6 and subtracting
		// 1.41422 about -6.5e-6; sign must separate values this close to zero.
		assertEquals(1, A.sign(A.add(s2, A.constant(q(-141421, 100000)))));
		assertEquals(-1, A.sign(A.add(s2, A.constant(q(-141422, 100000)))));
		assertEquals(0, A.sign(A.zero()));
		Approximable<Rational> inv = A.inv(new RealQuadraticField(2).generatorApproximate());
		// 1/sqrt 2 = 0.70710678..., so 0.7071 is inside both before and after one refinement.
		assertTrue(F.contains(inv.get(), q(7071, 10000)));
		inv.improve();
		assertTrue(F.contains(inv.get(), q(7071, 10000)));
		// 1 + (-1) is zero, whose inverse throws.
		assertThrows(ArithmeticException.class, () -> A.inv(A.add(A.one(), A.neg(A.one()))));
		// 3 sqrt 2 is about 4.243, floor 4.
		assertEquals(BigInteger.valueOf(4), ApproximablesUtil.floor(Rationals.Q.floorFunction(),
				A.mult(A.constant(new Rational(3)), s2)));
		Approximable<Rational> s3 = new RealQuadraticField(3).generatorApproximate();
		// Bounds sqrt 2 (about 1.414), sqrt 3 (about 1.732) and 1 together to within 1/1000. The
		// lower end is exactly the constant 1 and the upper end lies between 1.732 and 1.733; the
		// timeout makes endless refinement fail the test instead of hanging it.
		Interval<Rational> b = assertTimeoutPreemptively(Duration.ofSeconds(10),
				() -> A.boundingInterval(List.of(s2, s3, A.constant(new Rational(1))), q(1, 1000)));
		assertEquals(new Rational(1), b.getA());
		assertTrue(Rationals.Q.compare(b.getB(), q(1732, 1000)) > 0 && Rationals.Q.compare(b.getB(), q(1733, 1000)) < 0, b.toString());
		// Refining 2*sqrt(2)-3, first by its lower end, lowers its upper end below that of sqrt(6)-2.
		Interval<Rational> c = A.boundingInterval(List.of(root(-2, 1, 6), root(-3, 2, 2), root(-2, 1, 5)), q(1, 100));
		// 2 sqrt 2 - 3 is about -0.17157 and sqrt 6 - 2 about 0.44949 are the lowest and highest
		// of the three, with sqrt 5 - 2 (about 0.236) between them, so the bound must cover
		// -0.1715 and 0.449.
		assertTrue(F.contains(c, q(-1715, 10000)) && F.contains(c, q(449, 1000)), c.toString());
	}
}
