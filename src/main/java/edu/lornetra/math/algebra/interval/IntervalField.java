/*
 * Does arithmetic on closed intervals over an underlying field, ordering endpoints with the
 * supplied comparator. Each result is built from field operations on the input endpoints.
 * Intervals are expected to have a not above b; orderTest checks this, and inv relies on it to
 * detect a divisor that spans zero. The left and right comparators let callers sort intervals by
 * one endpoint.
 */
package edu.lornetra.math.algebra.interval;

import edu.lornetra.math.algebra.AlgebraUtil;
import edu.lornetra.math.algebra.structure.Field;
import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;

import java.util.Comparator;

public class IntervalField<T> implements Field<Interval<T>> {

    private Field<T> _f;
    private Comparator<T> _s;
    private Interval<T> _zero;
    private Interval<T> _one;

    public IntervalField(Field<T> f, Comparator<T> s) {
        _f = f;
        _s = s;        
        // The degenerate intervals [0,0] and [1,1] are built once; Approximables compares against
        // _zero with equals to detect an exact zero.
        _zero = new Interval<T>(_f.zero(), _f.zero());
        _one = new Interval<T>(_f.one(), _f.one());
    }
    public Field<T> getField() {
        return _f;
    }
    public Comparator<T> getComparator() {
        return _s;
    }


    public Interval<T> zero() {
        return _zero;
    }

    public Interval<T> add(Interval<T> x, Interval<T> y) {
        // Endpoints add separately: [1,2] + [3,5] = [4,7].
        return new Interval<T>(_f.add(x.getA(), y.getA()), _f.add(x.getB(), y.getB()));
    }

    public BinaryOperation<Interval<T>> addOperation() {
        return AlgebraUtil.addOperation(this);
    }

    public Interval<T> neg(Interval<T> x) {
        // Negation swaps the ends to keep a ≤ b: -[1,2] = [-2,-1].
        return new Interval<T>(_f.neg(x.getB()), _f.neg(x.getA()));
    }

    public Action<Interval<T>> negOperation() {
        return AlgebraUtil.negOperation(this);
    }

    public Interval<T> canonicalize(Interval<T> x) {
        return x;
    }

    public Action<Interval<T>> canonicalizeOperation() {
        return AlgebraUtil.canonicalizeOperation(this);
    }

    public Interval<T> one() {
        return _one;
    }

    public Interval<T> mult(Interval<T> x, Interval<T> y) {
        T m1, m2, a, b;
        // m1 tracks the largest and m2 the smallest of the four endpoint products, because signs
        // decide which product is extreme. For [-1,2]·[3,4], -3 starts both, -4 lowers m2, and 6
        // and then 8 raise m1, giving [-4,8].
        m1 = m2 = _f.mult(x.getA(), y.getA());
        a = _f.mult(x.getA(), y.getB());
        if (_s.compare(a, m1) == 1) {
            m1 = a;
        } else if (_s.compare(a, m2) == -1) {
            m2 = a;
        }
        b = _f.mult(x.getB(), y.getA());
        if (_s.compare(b, m1) == 1) {
            m1 = b;
        } else if (_s.compare(b, m2) == -1) {
            m2 = b;
        }
        a = _f.mult(x.getB(), y.getB());
        if (_s.compare(a, m1) == 1) {
            m1 = a;
        } else if (_s.compare(a, m2) == -1) {
            m2 = a;
        }
        return new Interval<T>(m2, m1);
    }

    public BinaryOperation<Interval<T>> multOperation() {
        return AlgebraUtil.multOperation(this);
    }

    public boolean orderTest(Interval<T> x) {
        return _s.compare(x.getA(), x.getB()) != 1;
    }

    public boolean containsZero(Interval<T> x) {
        // The test is closed, so an endpoint equal to zero counts as containing zero.
        return (_s.compare(x.getA(), _f.zero()) != 1 && _s.compare(_f.zero(), x.getB()) != 1);
    }
    public boolean contains(Interval<T> x, T t) {
        return (_s.compare(x.getA(), t) != 1 && _s.compare(t, x.getB()) != 1);
    }
    
    public Interval<T> inv(Interval<T> x) {
        // Reciprocals swap the ends: [2,4] gives [1/4,1/2]. A divisor spanning zero, such as
        // [-1,2], puts 1/2 above -1, fails orderTest and throws.
        Interval<T> i = new Interval<T>(_f.inv(x.getB()), _f.inv(x.getA()));
        if (orderTest(i)) {
            return i;
        } else {
            throw new ArithmeticException("Division by a Interval<T> containing zero: " + x);
        }
    }
    
    public Action<Interval<T>> invOperation() {
        return AlgebraUtil.invOperation(this);
    }
    
    /**
     * Compares lower endpoints only, so intervals with equal a compare as 0 whatever their b.
     */
    public Comparator<Interval<T>> leftComparator() {
        return new Comparator<Interval<T>>() {
            public int compare(Interval<T> x, Interval<T> y) {
                return _s.compare(x.getA(), y.getA());
            }
        };
    }
    public Comparator<Interval<T>> rightComparator() {
        return new Comparator<Interval<T>>() {
            public int compare(Interval<T> x, Interval<T> y) {
                return _s.compare(x.getB(), y.getB());
            }
        };
    }

}
