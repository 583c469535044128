/*
 * Supplies the rational field as static operations plus a RationalField singleton Q that wraps
 * them. Addition, multiplication and integer scaling rebuild their results through the normalizing
 * Rational constructor. Negation and inversion use Rational.construct, because they keep a reduced
 * pair reduced. Every operation relies on its inputs already having a positive denominator and no
 * common factor, which is also why canonicalize can return its argument unchanged.
 */
package edu.lornetra.math.algebra.number;

import edu.lornetra.math.algebra.AlgebraUtil;
import edu.lornetra.math.algebra.structure.Floor;
import edu.lornetra.math.algebra.structure.Module;
import edu.lornetra.math.algebra.structure.OrderedField;
import edu.lornetra.math.algebra.structure.Sign;
import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.operation.Function;
import edu.lornetra.math.operation.LeftAction;
import edu.lornetra.math.set.FromString;
import edu.lornetra.xml.Serializer;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Comparator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Arithmetic operations on Rationals.
 *
 * If the elements X and Y are integers, than a fraction X/Y is properly
 * normalized if the GCD is one.
 *
 * To avoid potentially having multiple representations for the rational number
 * zero, 0 is always represented by 0/1.
 *
 * All rational numbers being multiplied, etc. should be subjected to this
 * normalization
 */
public class Rationals implements Serializable {

    public static final Rational ZERO = new Rational(0, 1);
    public static final Rational ONE = new Rational(1, 1);
    /**
     * Cross-multiplies a/b + c/d into (ad+cb)/(bd) and lets the constructor reduce the result; 1/6
     * + 1/3 gives 9/18, which is stored as 1/2.
     */
    public static final BinaryOperation<Rational> ADD_OPERATION = new BinaryOperation<Rational>() {
        public Rational map(Rational left, Rational right) {
            return new Rational(
                    left._n.multiply(right._d).add(right._n.multiply(left._d)),
                    left._d.multiply(right._d));
        }
    };
    /**
     * Multiplies numerators and denominators and leaves reduction to the constructor, so 2/3 times
     * 3/4 gives 6/12, stored as 1/2.
     */
    public static final BinaryOperation<Rational> MULT_OPERATION = new BinaryOperation<Rational>() {
        public Rational map(Rational left, Rational right) {
            return new Rational(
                    left._n.multiply(right._n),
                    left._d.multiply(right._d));
        }
    };
    public static final Action<Rational> NEG_OPERATION = new Action<Rational>() {
        public Rational map(Rational value) {
            // Negating the numerator keeps the gcd at one and the denominator positive, so no
            // reduction is needed.
            return Rational.construct(value._n.negate(), value._d);
        }
    };
    public static final Action<Rational> INV_OPERATION = new Action<Rational>() {
        public Rational map(Rational value) {
            // Swaps numerator and denominator; for a negative value both are negated so the new
            // denominator stays positive, so -2/3 becomes -3/2, and zero throws.
            int sign = value.numerator().signum();
            if (sign > 0) {
                return Rational.construct(value._d, value._n);
            } else if (sign < 0) {
                return Rational.construct(value._d.negate(), value._n.negate());
            } else {
                throw new ArithmeticException("Division by zero.");
            }
        }
    };

    /**
     * The protected constructor means code outside this package and its subclasses uses the shared
     * instance Q.
     */
    public static class RationalField 
        implements OrderedField<Rational>, 
                    DoubleConverter<Rational>, 
                    Function<Rational,Double>, 
                    FromString<Rational>, 
                    Module<BigInteger, Rational>,
                    Floor<Rational>, 
                    Sign<Rational>,
                    Comparator<Rational>,
                    Serializer<Rational> {
        
        protected RationalField(){
            
        }
        
        public Rational neg(Rational value) {
            return NEG_OPERATION.map(value);
        }

        public Action<Rational> negOperation() {
            return NEG_OPERATION;
        }

        public Rational zero() {
            return ZERO;
        }

        public Rational add(Rational left, Rational right) {
            return ADD_OPERATION.map(left, right);
        }

        public BinaryOperation<Rational> addOperation() {
            return ADD_OPERATION;
        }

        public Rational canonicalize(Rational value) {
            // Returns the argument unchanged because Rationals are kept in lowest terms with a
            // positive denominator.
            return value;
        }

        public Action<Rational> canonicalizeOperation() {
            return AlgebraUtil.canonicalizeOperation(this);
        }

        public Rational one() {
            return ONE;
        }

        public Rational mult(Rational left, Rational right) {
            return MULT_OPERATION.map(left, right);
        }

        public BinaryOperation<Rational> multOperation() {
            return MULT_OPERATION;
        }

        public Rational inv(Rational value) {
            return INV_OPERATION.map(value);
        }

        public Action<Rational> invOperation() {
            return INV_OPERATION;
        }

        public int compare(Rational left, Rational right) {
            // The sign of a*d - c*b orders a/b against c/d only because both denominators are
            // positive; 1/2 versus 2/3 gives 3 - 4 = -1.
            return left._n.multiply(right._d).subtract(right._n.multiply(left._d)).signum();
        }

        public double toDouble(Rational value) {
            return value.numerator().doubleValue() / value.denominator().doubleValue();
        }

        public Function<Rational, Double> toDoubleMap() {
            // RationalField itself implements Function from Rational to Double through map, so it
            // serves as its own conversion function.
            return this;
        }
        public Double map(Rational value){
            return this.toDouble(value);
        }

        public LeftAction<BigInteger, Rational> getModuleAction() {
            return AlgebraUtil.getModuleAction(this);
        }

        public Rational moduleMult(BigInteger scalar, Rational element) {
            // Scales the numerator by an integer and lets the constructor reduce, so 3 times 1/6
            // gives 3/6, stored as 1/2.
            return new Rational(element._n.multiply(scalar), element._d);
        }

        public BigInteger floor(Rational value) {
            // BigInteger.divide truncates toward zero, so a negative non-integer needs one
            // subtracted: -7/2 divides to -3 and floors to -4, while -6/3 is stored as -2/1 and
            // skips the adjustment.
            if (this.sign(value) < 0 && !value.denominator().equals(BigInteger.ONE)) {
                return value.numerator().divide(value.denominator()).subtract(BigInteger.ONE);
            } else {
                return value.numerator().divide(value.denominator());
            }
        }

        public Function<Rational, BigInteger> floorFunction() {
            return AlgebraUtil.floorFunction(this);
        }

        public int sign(Rational value) {
            // The denominator is kept positive, so the numerator alone decides the sign.
            return value.numerator().signum();
        }

        public Function<Rational, Integer> signFunction() {
            return AlgebraUtil.signFunction(this);
        }

        public Rational fromString(String text) throws NumberFormatException {
            try {
                Rational r = ONE;
                // Padding each slash with spaces makes it a token of its own, so "-10/3" splits
                // into -10, / and 3.
                String spaced = text.replaceAll("/", " / ");
                // Numbers before the first slash multiply the running value, which starts at ONE;
                // every number after it multiplies the denominator, so "2 3" gives 6 and "12/2 3"
                // gives 12/2/3 = 2.
                boolean times = true;
                for (String s : spaced.split("[\\s]")) {
                    if (s.length() == 0) {
                        continue;
                    }
                    if (s.charAt(0) == '/') {
                        times = false;
                    } else {
                        BigInteger n = new BigInteger(s);
                        if (times) {
                            r = this.moduleMult(n, r);
                        }else{
                            // A zero divisor makes the constructor throw ArithmeticException,
                            // which the NumberFormatException handler does not catch.
                            r= new Rational(r.numerator(), r.denominator().multiply(n));
                        }
                    }
                }
                return r;
            } catch (NumberFormatException nfe) {
                throw new NumberFormatException("The string \"" + text + "\" is not formated as a valid rational. " +
                        "Try for instance \"-10/3\" instead.");
            }
        }
        
        public String inputDescription(){
            return (
                    "Enter a rationals in standard base 10 notation. "
                    + "For instance, \"47\" or \"-27/4\".");
        }
        
        public Function<Integer, Rational> intEmbedding(){
            return new Function<Integer,Rational>(){
                public Rational map(Integer value){
                    return new Rational(BigInteger.valueOf(value));
                }
            };
        }
//  Serializer<Rational>
        public Rational decode(Node node) {
            // Reads the first child as the numerator and its next sibling as the denominator, the
            // same order encode writes them, and normalizes through the constructor.
            Node child = node.getFirstChild();
            BigInteger n = BigIntegers.SERIALIZER.decode(child);
            child = child.getNextSibling();
            BigInteger d = BigIntegers.SERIALIZER.decode(child);
            return new Rational(n, d);
        }

        public void encode(Document document, Element parent, String elementName, Rational obj) {
            Element e = document.createElement(elementName);
            BigIntegers.SERIALIZER.encode(document, e, "n", obj.numerator());
            BigIntegers.SERIALIZER.encode(document, e, "d", obj.denominator());
            parent.appendChild(e);
        }

    }
    public static final RationalField Q = new RationalField();

}
