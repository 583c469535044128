/*
 * Builds arbitrary-precision integer structures on BigInteger. It has shared static operations for
 * addition, multiplication, negation, a sign filter and gcd, an XML serializer, and two
 * singletons, the ring Z and the naturals N, assembled from those operations. The singleton
 * constructors read the operation fields, and static fields initialize in textual order, so Z and
 * N must stay declared below them. N passes the nonnegative filter where Z passes the identity
 * map, and adds its own multiplication, parsing and text input/output.
 */
package edu.lornetra.math.algebra.number;

import edu.lornetra.math.algebra.structure.AdditiveMonoidImplementation;
import edu.lornetra.math.algebra.structure.RingImplementation;
import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.operation.OperationUtil;
import edu.lornetra.xml.Serializer;

import java.math.BigInteger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BigIntegers {

    static final BinaryOperation<BigInteger> ADD_OPERATION =
            new BinaryOperation<BigInteger>() {

                @Override
                public BigInteger map(BigInteger r, BigInteger s) {
                    return r.add(s);
                }
            };

    static final BinaryOperation<BigInteger> MULT_OPERATION =
            new BinaryOperation<BigInteger>() {

                @Override
                public BigInteger map(BigInteger r, BigInteger s) {
                    return r.multiply(s);
                }
            };

    static final Action<BigInteger> NEG_OPERATION =
            new Action<BigInteger>() {

                @Override
                public BigInteger map(BigInteger b) {
                    return b.negate();
                }
            };

    public static final Action<BigInteger> NONNEGATIVE_CHECK =
            new Action<BigInteger>() {

                @Override
                public BigInteger map(BigInteger t) {
                    // Returns null instead of throwing for negative input: -3 gives null, while 0
                    // and 5 come back unchanged.
                    if (t.signum() < 0) {
                        return null;
                    } else {
                        return t;
                    }
                }
            };

    public static final BinaryOperation<BigInteger> GCD_OPERATION =
            new BinaryOperation<BigInteger>() {

                @Override
                public BigInteger map(BigInteger a, BigInteger b) {
                    // Works on absolute values so the result is never negative, then alternates
                    // remainders until one divides the other. Example gcd(12, -18): r=12, s=18; r
                    // = 12 mod 18 = 12; s = 18 mod 12 = 6; r = 12 mod 6 = 0, so 6 is returned. If
                    // b is zero the loop is skipped and |a| is returned, so gcd(0, 0) is 0.
                    BigInteger r = a.abs();
                    BigInteger s = b.abs();
                    while (!s.equals(BigInteger.ZERO)) {
                        // mod only ever sees a nonzero divisor: s is checked by the loop
                        // condition, and r by the zero test just before s mod r.
                        r = r.mod(s);
                        if (r.equals(BigInteger.ZERO)) {
                            return s;
                        } /* i.e. a=qb 		*/ else {
                            s = s.mod(r);
                        }
                    }
                    return r;
                }
            };

    public static final Serializer<BigInteger> SERIALIZER = new Serializer<BigInteger>() {

        @Override
        public void encode(Document parent, Element insertInto,
                String tagName, BigInteger object) {
            // Writes the value as base-10 text inside a new element named tagName and appends it
            // to insertInto. For example, 42 with tag n becomes an element n whose text is 42.
            Element elem = parent.createElement(tagName);
            elem.appendChild(parent.createTextNode(object.toString()));
            insertInto.appendChild(elem);
        }

        @Override
        public BigInteger decode(Node xml) {
            // Only the first child is read, so the element must begin with the number's text. A
            // missing child or non-numeric text makes decode throw.
            Node text = xml.getFirstChild();
            String base10 = text.getNodeValue();
            return new BigInteger(base10);
        }
    };

    public static final IntegersInterface<BigInteger> Z = new IntegerRing();
    public static final NaturalsInterface<BigInteger> N = new Naturals();

    private static class IntegerRing extends RingImplementation<BigInteger>
            implements IntegersInterface<BigInteger> {

        public IntegerRing() {
            super(OperationUtil.<BigInteger>identityMap(),
                    BigIntegers.ADD_OPERATION,
                    BigInteger.ZERO,
                    BigIntegers.NEG_OPERATION,
                    BigIntegers.MULT_OPERATION, BigInteger.ONE);
        }

        @Override
        public int compare(BigInteger x, BigInteger y) {
            // Uses the sign of x - y, so the result is only ever -1, 0 or 1.
            return x.subtract(y).signum();
        }

        @Override
        public BigInteger gcd(BigInteger x, BigInteger y) {
            return BigIntegers.GCD_OPERATION.map(x, y);
        }

        @Override
        public BinaryOperation<BigInteger> gcdOperation() {
            return BigIntegers.GCD_OPERATION;
        }
    }

    private static class Naturals extends AdditiveMonoidImplementation<BigInteger>
            implements NaturalsInterface<BigInteger> {

        public Naturals() {
            // Same addition and zero as Z, but NONNEGATIVE_CHECK replaces the identity map, and
            // there is no negation.
            super(BigIntegers.NONNEGATIVE_CHECK, BigIntegers.ADD_OPERATION, BigInteger.ZERO);
        }

        @Override
        public int compare(BigInteger x, BigInteger y) {
            return x.compareTo(y);
        }

        @Override
        public BigInteger one() {
            return BigInteger.ONE;
        }

        @Override
        public BigInteger mult(BigInteger r, BigInteger s) {
            return BigIntegers.MULT_OPERATION.map(r, s);
        }

        @Override
        public BinaryOperation<BigInteger> multOperation() {
            return BigIntegers.MULT_OPERATION;
        }

        @Override
        public BigInteger fromString(String s) throws NumberFormatException {
            // Accepts any decimal integer, including zero and negatives. Bad text throws
            // NumberFormatException.
            return new BigInteger(s);
        }

        @Override
        public String inputDescription() {
            return "Enter an integer in base 10 notation. E.g. \"123\".";
        }

        @Override
        public BigInteger input(String string) throws RuntimeException {

            BigInteger i;
            // Any parse failure is replaced by a RuntimeException with a user-facing message; the
            // original exception is not attached as the cause.
            try {
                i = new BigInteger(string);
            } catch (Throwable t) {
                throw new RuntimeException("Enter a positive integer in base 10 notation");
            }
            // compareTo returns -1, 0 or 1, so any result other than 1 means zero or negative and
            // is rejected. Only strictly positive values are returned.
            if (i.compareTo(BigInteger.ZERO) != 1) {
                throw new RuntimeException("Enter a positive integer in base 10 notation");
            }
            return i;
        }

        @Override
        public String output(BigInteger e) {
            return e.toString();
        }
    }
}
