/*
 * Builds int-based integer structures: boxed Integer constants and static operations for addition,
 * multiplication, negation, two sign filters and gcd, plus an XML serializer. These feed three
 * singletons, the ring Z, the naturals N and the positive numbers W. Arithmetic follows Java int
 * rules, so sums and products wrap around on overflow. The singletons are declared after the
 * constants and operations their constructors read, which matters because static fields initialize
 * in textual order.
 */
package edu.lornetra.math.algebra.number;

import edu.lornetra.math.algebra.structure.AdditiveMonoidImplementation;
import edu.lornetra.math.algebra.structure.AdditiveSemigroupImplementation;
import edu.lornetra.math.algebra.structure.RingImplementation;
import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.operation.OperationUtil;
import edu.lornetra.xml.Serializer;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Integers {

    /**
     * Shared boxed 0 and 1: IntegerRing receives them as its zero and one, N receives ZERO, and N
     * and W return ONE from one().
     */
    public static final Integer ZERO = new Integer(0);
    public static final Integer ONE = new Integer(1);
    public static final BinaryOperation<Integer> ADD_OPERATION =
            new BinaryOperation<Integer>() {

                @Override
                public Integer map(Integer r, Integer s) {
                    // Unboxes, adds as int and boxes a new Integer, so a null argument throws
                    // NullPointerException on unboxing.
                    return new Integer(r.intValue() + s.intValue());
                }
            };

    public static final BinaryOperation<Integer> MULT_OPERATION =
            new BinaryOperation<Integer>() {

                @Override
                public Integer map(Integer r, Integer s) {
                    return new Integer(r * s);
                }
            };
    public static final Action<Integer> NEG_OPERATION =
            new Action<Integer>() {

                @Override
                public Integer map(Integer b) {
                    return new Integer(-b.intValue());
                }
            };
    public static final Action<Integer> NONNEGATIVE_CHECK =
            new Action<Integer>() {

                @Override
                public Integer map(Integer t) {
                    if (Integer.signum(t) < 0) {
                        return null;
                    } else {
                        return t;
                    }
                }
            };
    /**
     * Like NONNEGATIVE_CHECK but 0 also maps to null, so only values above zero come back. W
     * passes it where N passes NONNEGATIVE_CHECK.
     */
    public static final Action<Integer> POSITIVE_CHECK =
            new Action<Integer>() {

                @Override
                public Integer map(Integer t) {
                    if (Integer.signum(t) > 0) {
                        return t;
                    } else {
                        return null;
                    }
                }
            };
    public static final BinaryOperation<Integer> GCD_OPERATION =
            new BinaryOperation<Integer>() {

                @Override
                public Integer map(Integer r, Integer s) {
                    // Same alternating-remainder scheme as the BigInteger version. Example gcd(-8,
                    // 12): a=8, b=12; a = 8 % 12 = 8; b = 12 % 8 = 4; a = 8 % 4 = 0, so 4 is
                    // returned. gcd(7, 0) skips the loop and returns 7.
                    int a = Math.abs(r.intValue());
                    int b = Math.abs(s.intValue());
                    while (b != 0) {
                        a = a % b;
                        if (a == 0) {
                            return b;
                        } /* i.e. a=qb 		*/ else {
                            b = b % a;
                        }
                    }
                    return a;
                }
            };

    /**
     * Writes the value as decimal text inside a new element named tagName, appended to insertInto.
     */
    public static final Serializer<Integer> SERIALIZER = new Serializer<Integer>() {

        @Override
        public void encode(Document parent, Element insertInto,
                String tagName, Integer object) {
            Element elem = parent.createElement(tagName);
            elem.appendChild(parent.createTextNode(object.toString()));
            insertInto.appendChild(elem);
        }

        @Override
        public Integer decode(Node xml) {
            // Reads the first child's text. A missing child gives a NullPointerException, and
            // non-numeric or out-of-range text makes parseInt throw NumberFormatException.
            Node text = xml.getFirstChild();
            String integerAsString = text.getNodeValue();
            return Integer.parseInt(integerAsString);
        }
    };

    /**
     * The singletons rely on the fields above already being set when their constructors run.
     */
    public static final IntegersInterface<Integer> Z = new IntegerRing();
    public static final NaturalsInterface<Integer> N = new Naturals();
    public static final WholeNumbersInterface<Integer> W = new WholeNumbers();

    private static class IntegerRing extends RingImplementation<Integer>
            implements IntegersInterface<Integer>, Externalizable {

        public IntegerRing() {
            super(OperationUtil.<Integer>identityMap(),
                    Integers.ADD_OPERATION,
                    Integers.ZERO,
                    Integers.NEG_OPERATION,
                    Integers.MULT_OPERATION,
                    Integers.ONE);
        }

        @Override
        public int compare(Integer x, Integer y) {
            return x.compareTo(y);
        }

        @Override
        public Integer gcd(Integer x, Integer y) {
            return Integers.GCD_OPERATION.map(x, y);
        }

        @Override
        public BinaryOperation<Integer> gcdOperation() {
            return Integers.GCD_OPERATION;
        }

        /**
         * Both methods are empty, so no field contents are written or restored for any of these
         * structures.
         */
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        }

        public void writeExternal(ObjectOutput out) throws IOException {
        }
    }

    private static class Naturals extends AdditiveMonoidImplementation<Integer>
            implements NaturalsInterface<Integer>, Externalizable {

        public Naturals() {
            // Gets NONNEGATIVE_CHECK, which keeps 0, together with ZERO. W below gets
            // POSITIVE_CHECK and no zero value.
            super(Integers.NONNEGATIVE_CHECK, Integers.ADD_OPERATION, Integers.ZERO);
        }

        @Override
        public int compare(Integer x, Integer y) {
            return x.compareTo(y);
        }

        @Override
        public Integer one() {
            return Integers.ONE;
        }

        @Override
        public Integer mult(Integer r, Integer s) {
            return Integers.MULT_OPERATION.map(r, s);
        }

        @Override
        public BinaryOperation<Integer> multOperation() {
            return Integers.MULT_OPERATION;
        }

        @Override
        public Integer fromString(String s) {
            // Parses any int, including zero and negatives, and lets NumberFormatException escape,
            // unlike input.
            return Integer.parseInt(s);
        }

        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        }

        public void writeExternal(ObjectOutput out) throws IOException {
        }

        @Override
        public String inputDescription() {
            return "Enter an integer in base 10 notation.";
        }

        @Override
        public Integer input(String string) throws RuntimeException {
            Integer i;
            // Parse failures and values of 0 or below raise a RuntimeException with the same
            // message, so callers cannot tell them apart by type. For example, "0" and "abc" both
            // fail, while "5" gives 5.
            try {
                i = Integer.parseInt(string);
            } catch (Throwable e) {
                throw new RuntimeException("Enter a positive integer in base 10 notation.");
            }
            if (i.intValue() <= 0) {
                throw new RuntimeException("Enter a positive integer in base 10 notation.");
            }
            return i;
        }

        @Override
        public String output(Integer e) {
            return Integer.toString(e.intValue());
        }
    }

    private static class WholeNumbers extends AdditiveSemigroupImplementation<Integer>
            implements WholeNumbersInterface<Integer>, Externalizable {

        public WholeNumbers() {
            // Built as a semigroup from POSITIVE_CHECK and addition with no zero element, while
            // one() still supplies 1 for multiplication.
            super(Integers.POSITIVE_CHECK, Integers.ADD_OPERATION);
        }

        @Override
        public int compare(Integer x, Integer y) {
            return x.compareTo(y);
        }

        @Override
        public Integer one() {
            return Integers.ONE;
        }

        @Override
        public Integer mult(Integer r, Integer s) {
            return Integers.MULT_OPERATION.map(r, s);
        }

        @Override
        public BinaryOperation<Integer> multOperation() {
            return Integers.MULT_OPERATION;
        }

        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        }

        public void writeExternal(ObjectOutput out) throws IOException {
        }
    }
}
