/*
 * Builds arithmetic on approximated values as lazy trees. neg, add and mult wrap their operands in
 * nodes; each node's get combines the operands' current intervals through an IntervalField, and
 * its improve refines the operands. Inversion and sign work eagerly instead: they refine their
 * argument until its interval no longer contains zero. boundingInterval refines a collection until
 * the spread between its extreme values is known to within a relative tolerance.
 */
package edu.lornetra.math.algebra.interval;

import edu.lornetra.math.algebra.AlgebraUtil;
import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.structure.Field;
import edu.lornetra.math.algebra.structure.Sign;
import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.operation.Function;
import edu.lornetra.util.SortedList;

import java.util.Collection;
import java.util.Comparator;

public class Approximables<T> implements Field<Approximable<T>>, Sign<Approximable<T>> {

    protected Field<T> _f=null;
    /**
     * Interval arithmetic used by every node's get; it is either built from _f and _c or supplied
     * whole.
     */
    protected IntervalField<T> _if=null;
    protected Approximable<T> _zero;
    protected Approximable<T> _one;
    /**
     * Order on T; in both constructors it is the same comparator that the interval field uses.
     */
    Comparator<T> _c;

    public Approximable<T> constant(Rational r) {
        return new Constant<T>(r);
    }

    /**
     * Both endpoints are r, so the interval has zero width and improve has nothing to refine.
     */
    protected static class Constant<T> implements Approximable<T> {

        Rational _r;

        public Constant(Rational r) {
            _r = r;
        }

        public Interval<T> get() {
            return new Interval<T>((T) _r, (T) _r);
        }

        public void improve() {
        }
    }

    protected class Neg implements Approximable<T> {

        Approximable<T> _x;

        public Neg(Approximable<T> x) {
            _x = x;
        }

        public Interval<T> get() {
            return _if.neg(_x.get());
        }

        public void improve() {
            _x.improve();
        }
    }

    /**
     * get recomputes the sum from the operands' current intervals each time; an operand passed
     * twice, as in add(x, x), is refined twice per improve.
     */
    protected class Add implements Approximable<T> {

        Approximable<T> _x;
        Approximable<T> _y;

        public Add(Approximable<T> x, Approximable<T> y) {
            _x = x;
            _y = y;
        }

        public Interval<T> get() {
            return _if.add(_x.get(), _y.get());
        }

        public void improve() {
            _x.improve();
            _y.improve();
        }
    }

    protected class Mult implements Approximable<T> {

        Approximable<T> _x;
        Approximable<T> _y;

        public Mult(Approximable<T> x, Approximable<T> y) {
            _x = x;
            _y = y;
        }

        public Interval<T> get() {
            return _if.mult(_x.get(), _y.get());
        }

        public void improve() {
            _x.improve();
            _y.improve();
        }
    }

    /**
     * Unlike the other nodes, this one works at construction: it refines x until its interval
     * excludes zero and then caches the inverse.
     */
    protected class Inv implements Approximable<T> {

        Approximable<T> _x;
        Interval<T> _i=null;

        public Inv(Approximable<T> x) {
            _x = x;
            _i=_x.get();
            // An interval equal to the zero interval cannot be moved off zero, so it is rejected
            // as a zero divisor; any other interval touching zero is refined and read again. If
            // x's interval keeps touching zero without ever becoming the zero interval, the loop
            // does not end.
            while (_if.containsZero(_i)) {
                if (_i.equals(_if.zero())) {
                    throw new ArithmeticException("Attempted to divide by a RationalApproximable<T> which equals zero");
                }
                _x.improve();
                _i=_x.get();
            }
            _i = _if.inv(_i);
        }

        public Interval<T> get() {
            return _i;
        }

        /**
         * Recomputes the cached inverse from x's refined interval; IntervalField.inv throws if the
         * reciprocals come out in the wrong order.
         */
        public void improve() {
            _x.improve();
            _i = _if.inv(_x.get());
        }
    }

    public Approximables(Field<T> f, Comparator<T> c) {
        _f = f;
        _if = new IntervalField<T>(f, c);
        _c=c;
        // zero and one are Constant nodes created once and shared by every caller.
        _zero = constant(new Rational(0));
        _one = constant(new Rational(1));
    }

    public Approximables(IntervalField<T> f) {
        _f = f.getField();
        _if = f;
        _c=f.getComparator();
        _zero = constant(new Rational(0));
        _one = constant(new Rational(1));
    }

    public Approximable<T> zero() {
        return _zero;
    }

    public Approximable<T> one() {
        return _one;
    }

    public Approximable<T> neg(Approximable<T> x) {
        return new Neg(x);
    }

    public Action<Approximable<T>> negOperation() {
        return AlgebraUtil.negOperation(this);
    }

    public Approximable<T> add(Approximable<T> x, Approximable<T> y) {
        return new Add(x, y);
    }

    public BinaryOperation<Approximable<T>> addOperation() {
        return AlgebraUtil.addOperation(this);
    }

    public Approximable<T> canonicalize(Approximable<T> x) {
        return x;
    }

    public Action<Approximable<T>> canonicalizeOperation() {
        return AlgebraUtil.canonicalizeOperation(this);
    }

    public Approximable<T> mult(Approximable<T> x, Approximable<T> y) {
        return new Mult(x, y);
    }

    public BinaryOperation<Approximable<T>> multOperation() {
        return AlgebraUtil.multOperation(this);
    }

    public Approximable<T> inv(Approximable<T> x) {
        return new Inv(x);
    }

    public Action<Approximable<T>> invOperation() {
        return AlgebraUtil.invOperation(this);
    }

    /**
     * Uses the same refinement loop as Inv and returns 0 only for the zero interval. Once zero is
     * excluded, the lower endpoint compared against zero gives the sign: [0.5, 0.7] is positive
     * and [-0.7, -0.5] is negative. The comparator's raw result is returned.
     */
    public int sign(Approximable<T> x) {
        Interval<T> i = x.get();
        while (_if.containsZero(i)) {
            if (i.equals(_if.zero()))
                return 0;
            x.improve();
            i = x.get();
        }
        return _if.getComparator().compare(i.getA(), _f.zero());
    }

    public Function<Approximable<T>, Integer> signFunction() {
        return AlgebraUtil.signFunction(this);
    }

    /**
     * Orders approximables by the lower endpoint of their current interval, read afresh on each
     * comparison.
     */
    protected Comparator<Approximable<T>> leftComparator() {
        return new Comparator<Approximable<T>>() {

            public int compare(Approximable<T> x, Approximable<T> y) {
                return _if.leftComparator().compare(x.get(),y.get());
            }
        };
    }

    /**
     * Same as leftComparator, but by upper endpoint.
     */
    protected Comparator<Approximable<T>> rightComparator() {
        return new Comparator<Approximable<T>>() {

            public int compare(Approximable<T> x, Approximable<T> y) {
                return _if.rightComparator().compare(x.get(),y.get());
            }
        };
    }

    /**
     * Sorts copies of x by lower and by upper endpoint and refines the extreme elements. Stops
     * once (a2-b1)/(b2-a1) compares as exactly 1 against 1-delta. Returns the smallest lower
     * endpoint and the largest upper endpoint at that point.
     */
    public Interval<T> boundingInterval(Collection<Approximable<T>> x, T delta) {
        // m = 1 - delta is the level the ratio below must exceed before the loop stops.
        T m=_f.add(_f.one(), _f.neg(delta));
        SortedList<Approximable<T>> as=new SortedList<Approximable<T>>(x,leftComparator());
        SortedList<Approximable<T>> bs=new SortedList<Approximable<T>>(x,rightComparator());

        Interval<T> i;
        {
            i=as.getFirst().get();

        }
        // a1 and b1 belong to the interval with the smallest lower endpoint.
        T a1 = i.getA();
        T b1 = i.getB();
        {
            i=bs.getLast().get();

        }
        // a2 and b2 belong to the interval with the largest upper endpoint.
        T b2 = i.getB();
        T a2 = i.getA();

        // a2 - b1 and b2 - a1 are the least and the greatest possible distance between the two
        // extreme values, so the ratio approaches 1 as they tighten. With delta 0.1, extremes
        // [0,1] and [9,10] give 8/10 = 0.8, so refining continues. Extremes [0.5,0.6] and
        // [9.4,9.5] give 8.8/9.0 ≈ 0.98, which ends the loop and returns [0.5, 9.5].
        T rat=_f.mult(_f.add(a2,_f.neg(b1)), _f.inv(_f.add(b2,_f.neg(a1))));

        while (_c.compare(rat, m) != 1) {

            // Only the current extremes are refined. Refining moves both endpoints, so each is put
            // back in order in both lists.
            Approximable<T> a = as.removeFirst();
            a.improve();
            as.addFirst(a);
            bs.remove(a);
            bs.addLast(a);
            Approximable<T> b = bs.removeLast();
            b.improve();
            bs.addLast(b);
            as.remove(b);
            as.addFirst(b);

            {
                // Reads the extremes again, since they may now be different elements, and
                // recomputes the ratio exactly as before the loop.
                i = as.getFirst().get();
            }
            a1 = i.getA();
            b1 = i.getB();
            {
                i = bs.getLast().get();

            }
            b2 = i.getB();
            a2 = i.getA();
            rat = _f.mult(_f.add(a2, _f.neg(b1)), _f.inv(_f.add(b2, _f.neg(a1))));
        }

        return new Interval<T>(a1,b2);
    }
}
