/*
 * Adds sign, ordering, floor and rational approximation to Q(sqrt(d)), with sqrt(d) taken as the
 * positive real root. Every constructor calls startup after the superclass has stored d; startup
 * builds the periodic continued fraction of sqrt(d), and approximate then relies on it to bound a
 * + b·sqrt(d) by rational intervals. sign1 uses exact arithmetic alone, and compare, privateFloor
 * and the continued fraction build on it. floor instead reads its value from the interval
 * approximation.
 */
package edu.lornetra.math.algebra.algebraic_numbers;

import edu.lornetra.math.algebra.AlgebraUtil;
import edu.lornetra.math.algebra.continuedfractions.ContinuedFraction;
import edu.lornetra.math.algebra.continuedfractions.ContinuedFractionRecorder;
import edu.lornetra.math.algebra.continuedfractions.ContinuedFractionUtil;
import edu.lornetra.math.algebra.continuedfractions.PeriodicContinuedFraction;
import edu.lornetra.math.algebra.interval.Approximable;
import edu.lornetra.math.algebra.interval.Approximables;
import edu.lornetra.math.algebra.interval.ApproximablesUtil;
import edu.lornetra.math.algebra.interval.IntervalField;
import edu.lornetra.math.algebra.number.BigIntegers;
import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.number.Rationals;
import edu.lornetra.math.algebra.structure.Floor;
import edu.lornetra.math.algebra.structure.Sign;
import edu.lornetra.math.operation.Function;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Class <code>RealQuadraticField</code> is a real quadratic field Q(sqrt(d))
 * with sign, ordering, floor and rational approximation of its elements.
 */
public class RealQuadraticField extends QuadraticField
    implements
    Sign<Quadratic>,
    Comparator<Quadratic>,
    Floor<Quadratic>
{
    // Fields
    private Quadratic _st;
    /**
     * The continued fraction of the generator sqrt(d); it is set once in startup and used by every
     * approximation.
     */
    protected ContinuedFraction cf;
    /**
     * A single static approximation helper over rational intervals, shared by every instance.
     */
    protected static Approximables<Rational> _raf = new Approximables<Rational>(new IntervalField(Rationals.Q,Rationals.Q));
    /**
     * Must run after _d is set, because the continued fraction of GENERATOR depends on d.
     */
    protected void startup()
    {
        _st = new Quadratic(Rationals.ONE,Rationals.ONE);
        cf = continuedFraction(GENERATOR);
    }
    /** Constructors */
    public RealQuadraticField(int d)
    {
        super(d);
        startup();
    }
    public RealQuadraticField(BigInteger d)
    {
        super(d);
        startup();
    }
    public RealQuadraticField(Rational d)
    {
        super(d);
        startup();
    }
    /** Special field functions and special elements */
    public Approximable<Rational> generatorApproximate()
    {
        // Builds a new approximable from the stored continued fraction on each call.
        return ContinuedFractionUtil.approximable(cf);
    }
    public Approximable<Rational> approximate(Quadratic a)
    {
        Approximable<Rational> x = _raf.constant(a.getA());
        Approximable<Rational> y = _raf.constant(a.getB());
        // Approximates a + b·sqrt(d) by treating a and b as exact constants and only sqrt(d) as
        // converging.
        return _raf.add(x, _raf.mult(y, generatorApproximate()));
    }
    public Function<Quadratic,Approximable<Rational>>  approximationFunction()
    {
        return new Function<Quadratic,Approximable<Rational>>()
        {
            public Approximable<Rational> map(Quadratic a)
            {
                return approximate(a);
            }
        };
    }
    // SIGN
       public int sign(Quadratic a)
    {
      return sign1(a);
    }
    public Function<Quadratic,Integer> signFunction()
    {
        return AlgebraUtil.signFunction(this);
    }
    // COMPARE
    public int compare(Quadratic a, Quadratic b)
    {
        // The sign of a − b gives the order, so the result is always −1, 0 or 1.
        return sign(RealQuadraticField.this.add(a,neg(b)));
    }
    public int sign1(Quadratic a)
    {
        // Zero is handled first because the loop below only stops once both coordinates are
        // nonzero.
        if (a.equals(zero()))
            return 0;
        // multiply by 1 + sqrt(d) until both coordinates share a sign
        while (Rationals.Q.sign(a.getA())*Rationals.Q.sign(a.getB()) <=0)
            a = mult(_st,a);
        return Rationals.Q.sign(a.getA());
    }
    private BigInteger positiveFloor(Quadratic a)
    {
     // Counts how many times 1 can be subtracted while the value stays nonnegative; with d = 2, √2
     // − 1 > 0 but √2 − 2 < 0, so the result is 1.
     BigInteger sum = BigInteger.ZERO;
     Quadratic m1 = new Quadratic(new Rational(-1),new Rational(0));
     a = this.add(a, m1);
     while (sign1(a) != -1)
     {
       sum = sum.add(BigInteger.ONE);
       a = this.add(a, m1);
     }
     return sum;
    }
    private BigInteger privateFloor(Quadratic a)
    {
      switch (sign1(a))
      {
        // Exact zero and positive values take the direct paths; the work grows with the size of
        // the value.
        case 0 :  return BigInteger.ZERO;
        case 1 :  return positiveFloor(a);
        // Starts at −1 and keeps adding one while the value is still negative; −√2 gives −2,
        // because −√2 + 1 < 0 but −√2 + 2 ≥ 0.
        default : // modification of positive algorithm
          BigInteger m1= BigIntegers.Z.neg(BigInteger.ONE);
          BigInteger sum = m1;
          a = this.add(a, one());
          while (sign1(a) == -1)
          {
            sum = sum.add(m1);
            a = this.add(a, one());
          }
          return sum;
      }
    }

    private PeriodicContinuedFraction continuedFraction(Quadratic a)
    {
        BigInteger first = privateFloor(a);
        Rational qNext = new Rational(first);
        ContinuedFractionRecorder recorder = new ContinuedFractionRecorder(first);
        // a becomes the fractional part, in [0, 1), and monitor keeps each remainder in order so
        // that a repeat can be found.
        a = new Quadratic(Rationals.Q.add(a.getA(),Rationals.Q.neg(qNext)),a.getB());
        List<Quadratic> monitor = new LinkedList<Quadratic>();
        monitor.add(a);
        while (true)
        {
            // Each step inverts the remainder, records its floor as the next partial quotient and
            // keeps the new fractional part.
            Quadratic i = inv(a);
            BigInteger q = privateFloor(i);
            qNext = new Rational(q);
            recorder.next(q);
            i = new Quadratic(Rationals.Q.add(i.getA(),Rationals.Q.neg(qNext)),i.getB());
            int index=0;
            // A remainder equal to the one at position index means the quotients repeat from index
            // on. With d = 2 the first remainder is −1 + √2, whose inverse 1 + √2 has floor 2 and
            // remainder −1 + √2 again, so √2 = [1; (2)].
            for (Quadratic m : monitor)
            {
                if (m.equals(i))
                {
                    return new PeriodicContinuedFraction(recorder,index);
                }
                ++index;
            }
            // The loop ends only on a repeat. Quadratic irrationals have periodic expansions, so d
            // is expected to be positive and not a rational square, and matching relies on
            // Quadratic and Rational equality.
            monitor.add(i);
            a=i;
        }

    }
    public Function<Quadratic,BigInteger> floorFunction()
    {
        return AlgebraUtil.floorFunction(this);
    }
    public BigInteger floor(Quadratic c)
    {
       // Takes the floor from the interval approximation through the rationals' floor, not from
       // privateFloor.
       Approximable<Rational> a = approximate(c);
       return ApproximablesUtil.floor(Rationals.Q.floorFunction(), a);
    }
}
