/*
 * Tests the rational field, the Integer and BigInteger structures with their natural-number
 * variants, and an XML round trip for each. The tests use roundTrip, which other test classes also
 * call to check saving.
 */
package edu.lornetra.math.algebra.number;

import static org.junit.jupiter.api.Assertions.*;

import edu.lornetra.xml.Serializer;
import edu.lornetra.xml.XMLReadHelper;
import edu.lornetra.xml.XMLWriteHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;

public class NumbersTest {
	static final Rationals.RationalField Q = Rationals.Q;

	static Rational q(long n, long d) {
		return new Rational(n, d);
	}

	/** Writes value as a saved document does, prints and parses it, and reads it back. */
	public static <T> T roundTrip(Serializer<T> s, T value) throws Exception {
		// decode reads only the single value child, so the root name and version do not matter
		// here.
		XMLWriteHelper w = new XMLWriteHelper("Test", 1);
		s.encode(w.getDocument(), w.getRoot(), "value", value);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		w.print(out);
		// The first node returned is the value element itself, because print writes no whitespace
		// text between elements.
		return s.decode(new XMLReadHelper(new ByteArrayInputStream(out.toByteArray())).getNextNode());
	}

	@Test
	void rationalArithmeticAndText() throws Exception {
		assertEquals(q(5, 6), Q.add(q(1, 2), q(1, 3)));
		assertEquals(q(1, 2), Q.mult(q(2, 3), q(3, 4)));
		assertEquals(q(-3, 2), Q.inv(q(-2, 3)));
		// 1/2 - 2/4 equals 0/1, so results are compared in lowest terms.
		assertEquals(q(0, 1), Q.add(q(1, 2), Q.neg(q(2, 4))));
		// (-2)/(-4) becomes 1/2 with a positive denominator.
		assertEquals(q(1, 2), new Rational(-2, -4));
		assertEquals(-1, Q.compare(q(1, 3), q(1, 2)));
		assertEquals(0, Q.compare(q(2, 4), q(1, 2)));
		assertEquals(-1, Q.sign(q(-1, 5)));
		// Floor rounds toward negative infinity: -7/2 = -3.5 gives -4, and the integer -4 stays
		// -4.
		assertEquals(BigInteger.valueOf(-4), Q.floor(q(-7, 2)));
		assertEquals(BigInteger.valueOf(-4), Q.floor(q(-4, 1)));
		assertEquals(BigInteger.valueOf(3), Q.floor(q(7, 2)));
		assertEquals(-3.5, Q.toDouble(q(-7, 2)));
		assertEquals(q(-10, 3), Q.fromString("-10/3"));
		// As tested, fromString reads "2 3" as 2 times 3 = 6 and "1/2/3" as 1/2 divided by 3 =
		// 1/6.
		assertEquals(q(6, 1), Q.fromString("2 3"));
		assertEquals(q(1, 6), Q.fromString("1/2/3"));
		assertTrue(Q.inputDescription().contains("\"-27/4\""));
		assertEquals("-10/3", q(-10, 3).toString());
		// 14/2 prints in lowest terms as just 7.
		assertEquals("7", q(14, 2).toString());
		assertEquals(q(-10, 3), roundTrip(Q, q(-10, 3)));
	}

	@Test
	void rationalErrors() {
		assertThrows(ArithmeticException.class, () -> Q.inv(Q.zero()));
		assertThrows(ArithmeticException.class, () -> q(1, 0));
		// Decimals, letters and a non-numeric denominator are each rejected.
		for (String bad : new String[] { "1.5", "abc", "1/x" })
			assertThrows(NumberFormatException.class, () -> Q.fromString(bad), bad);
	}

	@Test
	void integers() throws Exception {
		assertEquals(Integer.valueOf(7), Integers.Z.add(3, 4));
		assertEquals(Integer.valueOf(-3), Integers.Z.neg(3));
		assertEquals(Integer.valueOf(12), Integers.Z.mult(3, 4));
		assertEquals(Integer.valueOf(2), Integers.Z.gcd(-4, 6));
		// gcd with 0 returns the other argument; signs are dropped, so gcd(-4, 6) is 2.
		assertEquals(Integer.valueOf(5), Integers.Z.gcd(0, 5));
		assertEquals(Integer.valueOf(5), Integers.Z.gcd(5, 0));
		assertEquals(Integer.valueOf(1), Integers.Z.gcd(9, 4));
		assertTrue(Integers.Z.compare(2, 3) < 0);
		// canonicalize returns null for values outside the set: N accepts 0 but not -1, and W
		// rejects 0.
		assertEquals(Integer.valueOf(0), Integers.N.canonicalize(0));
		assertNull(Integers.N.canonicalize(-1));
		assertNull(Integers.W.canonicalize(0));
		assertEquals(Integer.valueOf(12), Integers.N.input("12"));
		// input rejects 0, negatives and non-numbers for N, yet fromString below still parses -5,
		// so only input enforces the range.
		for (String bad : new String[] { "0", "-3", "x" })
			assertThrows(RuntimeException.class, () -> Integers.N.input(bad), bad);
		assertEquals("12", Integers.N.output(12));
		assertEquals(Integer.valueOf(-5), Integers.N.fromString("-5"));
		assertEquals(Integer.valueOf(-42), roundTrip(Integers.SERIALIZER, -42));
	}

	@Test
	void bigIntegers() throws Exception {
		// The value is far beyond the long range, so these checks fail if anything narrows it.
		BigInteger big = new BigInteger("123456789012345678901234567890");
		assertEquals(big.add(BigInteger.ONE), BigIntegers.Z.add(big, BigInteger.ONE));
		assertEquals(big.negate(), BigIntegers.Z.neg(big));
		assertEquals(BigInteger.valueOf(6), BigIntegers.Z.gcd(BigInteger.valueOf(-12), BigInteger.valueOf(18)));
		// gcd(0, 0) is 0 rather than an error.
		assertEquals(BigInteger.ZERO, BigIntegers.Z.gcd(BigInteger.ZERO, BigInteger.ZERO));
		assertEquals(1, BigIntegers.Z.compare(big, BigInteger.TEN));
		assertEquals(big, BigIntegers.N.input(big.toString()));
		for (String bad : new String[] { "0", "-3", "x" })
			assertThrows(RuntimeException.class, () -> BigIntegers.N.input(bad), bad);
		assertEquals(BigInteger.valueOf(-5), BigIntegers.N.fromString("-5"));
		assertNull(BigIntegers.N.canonicalize(BigInteger.valueOf(-1)));
		assertEquals(big, roundTrip(BigIntegers.SERIALIZER, big));
	}
}
