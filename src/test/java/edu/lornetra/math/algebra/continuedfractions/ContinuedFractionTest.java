/*
 * Checks the continued fraction approximator, whose interval between convergents shrinks as
 * partial quotients arrive. It then builds sqrt 13 as a recorded period and reads it through an
 * endless iterator. Finally both a finite and a periodic fraction are turned into Approximable
 * values.
 */
package edu.lornetra.math.algebra.continuedfractions;

import static org.junit.jupiter.api.Assertions.*;

import edu.lornetra.math.algebra.interval.Approximable;
import edu.lornetra.math.algebra.interval.Interval;
import edu.lornetra.math.algebra.number.BigIntegers;
import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.number.Rationals;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class ContinuedFractionTest {
	static BigInteger b(long x) {
		return BigInteger.valueOf(x);
	}

	@Test
	void approximatorBoundsAndValue() {
		ContinuedFractionApproximator a = new ContinuedFractionApproximator(2);
		// With only the integer part 2 known, the value lies between 2 and 3.
		assertEquals(new Interval<Rational>(new Rational(2), new Rational(3)), a.interval());
		a.next(b(3));
		// For [2; 3, ...] the tail adds between 0 and 1 to the 3, so x lies between 2 + 1/4 = 9/4
		// and 2 + 1/3 = 7/3, and value() is the convergent 7/3.
		assertEquals(new Interval<Rational>(new Rational(9, 4), new Rational(7, 3)), a.interval());
		assertEquals(new Rational(7, 3), a.value());
		a.next(b(1));
		// For [2; 3, 1, ...] the convergent is 2 + 1/4 = 9/4 and the other end is 2 + 1/(3 + 1/2)
		// = 16/7; the interval stays ordered low to high although the newest convergent is now its
		// lower end.
		assertEquals(new Interval<Rational>(new Rational(9, 4), new Rational(16, 7)), a.interval());
		assertEquals(new Rational(9, 4), a.value());
		assertEquals(a.interval(), a.interval(Rationals.Q, b -> new Rational(b)));
		assertEquals(new Rational(9, 4), a.lowerBound(Rationals.Q, b -> new Rational(b)));
		// Reads the approximator's _m directly; after these quotients its determinant is 1.
		assertEquals(BigInteger.ONE, new edu.lornetra.math.algebra.linear.Matrix2Ring<BigInteger>(BigIntegers.Z).det(a._m));
	}

	@Test
	void recorderPeriodicAndApproximable() {
		ContinuedFractionRecorder r = new ContinuedFractionRecorder(b(3));
		for (long q : new long[] { 1, 1, 1, 1, 6 })
			r.next(b(q));
		PeriodicContinuedFraction p = new PeriodicContinuedFraction(r, 0);
		assertEquals("3;1,1,1,1,6,...0", p.toString());
		ContinuedFractionIterator it = p.iterator();
		assertEquals(b(3), it.floor());
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 12; i++)
			s.append(it.next());
		// The period 1, 1, 1, 1, 6 repeats, so twelve quotients are that period twice followed by
		// 1, 1.
		assertEquals("111161111611", s.toString());
		assertTrue(it.hasNext());

		// The recorder alone holds only the five quotients it was given, so its iterator ends
		// after them.
		ContinuedFractionIterator finite = r.iterator();
		for (int i = 0; i < 5; i++)
			finite.next();
		assertFalse(finite.hasNext());

		ContinuedFractionRecorder seven = new ContinuedFractionRecorder(b(2));
		seven.next(b(3));
		Approximable<Rational> x = ContinuedFractionUtil.approximable(seven);
		x.improve();
		// [2; 3] yields the same interval [9/4, 7/3] that the approximator gave after quotient 3.
		assertEquals(new Interval<Rational>(new Rational(9, 4), new Rational(7, 3)), x.get());
		Approximable<Rational> y = ContinuedFractionUtil.approximable(p);
		for (int i = 0; i < 5; i++)
			y.improve();
		double lo = Rationals.Q.toDouble(y.get().getA()), hi = Rationals.Q.toDouble(y.get().getB());
		// sqrt 13 is about 3.6056; five refinements of the periodic fraction narrow it to below
		// 1e-6.
		assertTrue(lo <= Math.sqrt(13) && Math.sqrt(13) <= hi && hi - lo < 1e-6, y.get().toString());
	}
}
