/*
 * Tests the Implementation classes, which run a structure's operations on another representation:
 * arguments are converted with FROM, the integer operation applied, and the result converted back
 * with TO, here with integers written as decimal strings. It then tests the OperationUtil and
 * AlgebraUtil helpers, which wrap structure methods as Function and Action objects.
 */
package edu.lornetra.math.algebra.structure;

import static org.junit.jupiter.api.Assertions.*;

import edu.lornetra.math.algebra.AlgebraUtil;
import edu.lornetra.math.algebra.number.Integers;
import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.number.Rationals;
import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.Function;
import edu.lornetra.math.operation.OperationUtil;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class StructureTest {
	/** x maps to "x" and back: the integers transported to their decimal strings. */
	static final Function<Integer, String> TO = i -> Integer.toString(i);
	/**
	 * Integer.valueOf accepts a sign and leading zeros, so "007" becomes 7.
	 */
	static final Function<String, Integer> FROM = Integer::valueOf;

	@Test
	void implementationsAndTransport() {
		Ring<Integer> z = Integers.Z;
		RingImplementation<String> s = new RingImplementation<String>(z, TO, FROM);
		assertEquals("-6", s.mult("2", "-3"));
		assertEquals("5", s.add("2", "3"));
		assertEquals("-2", s.neg("2"));
		assertEquals("0", s.zero());
		assertEquals("1", s.one());
		// The value passes through Integer, which drops the leading zeros.
		assertEquals("7", s.canonicalize("007"));
		AdditiveGroupImplementation<String> g = new AdditiveGroupImplementation<String>(z, TO, FROM);
		assertEquals("-9", g.add(g.neg("4"), "-5"));
		AdditiveMonoidImplementation<String> n = new AdditiveMonoidImplementation<String>(Integers.N, TO, FROM);
		assertEquals("0", n.zero());
		AdditiveSemigroupImplementation<String> w = new AdditiveSemigroupImplementation<String>(Integers.W, TO, FROM);
		assertEquals("9", w.addOperation().map("4", "5"));
		// Builds the ring from separate operations and the constants 0 and 1 instead of from a
		// whole ring; 3 * (-4) = -12.
		RingImplementation<Integer> r = new RingImplementation<Integer>(OperationUtil.<Integer>identityMap(),
				Integers.ADD_OPERATION, 0, Integers.NEG_OPERATION, Integers.MULT_OPERATION, 1);
		assertEquals(Integer.valueOf(-12), r.multOperation().map(3, r.neg(4)));
	}

	@Test
	void operationAndAlgebraUtil() {
		// trueFunction returns true even for null.
		assertTrue(OperationUtil.<String>trueFunction().map(null));
		assertEquals("x", OperationUtil.<String>identityMap().map("x"));
		Function<Integer, Integer> plus1 = i -> i + 1, times2 = i -> i * 2;
		// (3 + 1) * 2 = 8, not 3 * 2 + 1 = 7, so the first function given runs first.
		assertEquals(Integer.valueOf(8), OperationUtil.composition(plus1, times2).map(3));
		// conjugate converts "3" to 3, negates it, and converts -3 back to "-3".
		Action<String> neg = OperationUtil.conjugate(Integers.NEG_OPERATION, TO, FROM);
		assertEquals("-3", neg.map("3"));
		Rationals.RationalField q = Rationals.Q;
		Rational h = new Rational(1, 2);
		assertEquals(new Rational(5, 2), AlgebraUtil.addOperation(q).map(h, new Rational(2)));
		assertEquals(new Rational(1), AlgebraUtil.multOperation(q).map(h, new Rational(2)));
		assertEquals(new Rational(-1, 2), AlgebraUtil.negOperation(q).map(h));
		assertEquals(new Rational(2), AlgebraUtil.invOperation(q).map(h));
		assertEquals(Integer.valueOf(-1), AlgebraUtil.signFunction(q).map(new Rational(-3)));
		assertEquals(BigInteger.valueOf(-2), AlgebraUtil.floorFunction(q).map(new Rational(-3, 2)));
		// The module action scales by an integer: 6 * 1/2 = 3.
		assertEquals(new Rational(3), AlgebraUtil.getModuleAction(q).map(BigInteger.valueOf(6), h));
		assertEquals(Integer.valueOf(4), AlgebraUtil.gcdOperation(Integers.Z).map(8, 12));
		assertEquals(new Rational(3, 2), AlgebraUtil.abs(q, new Rational(-3, 2)));
		assertEquals(new Rational(3, 2), AlgebraUtil.abs(q, new Rational(3, 2)));
		// Rational multiplication commutes, so the commutator comes out as one.
		assertEquals(q.one(), AlgebraUtil.commutator(q, h, new Rational(7)));
		assertEquals(h, AlgebraUtil.canonicalizeOperation(q).map(h));
	}
}
