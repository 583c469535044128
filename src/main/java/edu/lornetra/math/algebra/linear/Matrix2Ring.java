/*
 * Makes 2-by-2 matrices over a supplied ring f into a ring and an f-module by computing each
 * operation entry by entry with f. Results are new Matrix2 objects built from the package-visible
 * fields a, b, c, d. zero() and one() hand back the single instances made in the constructor. It
 * also gives determinant, trace, a scalar-matrix test, the adjugate as a projective inverse, and
 * the action of a matrix on Complex values.
 */
package edu.lornetra.math.algebra.linear;

import edu.lornetra.math.algebra.AlgebraUtil;
import edu.lornetra.math.algebra.complex.Complex;
import edu.lornetra.math.algebra.structure.Module;
import edu.lornetra.math.algebra.structure.Ring;
import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.operation.LeftAction;
import edu.lornetra.math.set.SetUtil;

public class Matrix2Ring<R> implements Ring<Matrix2<R>>, Module<R, Matrix2<R>> {

    Ring<R> f;

    Matrix2<R> zero;
    Matrix2<R> id;

    public Matrix2Ring(Ring<R> f) {
        this.f = f;
        this.zero = new Matrix2<R>(f.zero(), f.zero(), f.zero(), f.zero());
        this.id = new Matrix2<R>(f.one(), f.zero(), f.zero(), f.one());
    }

    public Matrix2<R> neg(Matrix2<R> m) {
        return new Matrix2<R>(
                f.neg(m.a), f.neg(m.b),
                f.neg(m.c), f.neg(m.d));
    }

    public Action<Matrix2<R>> negOperation() {
        return AlgebraUtil.negOperation(this);
    }

    public Matrix2<R> zero() {
        return zero;
    }

    public Matrix2<R> add(Matrix2<R> r, Matrix2<R> s) {
        return new Matrix2<R>(
                f.add(r.a, s.a), f.add(r.b, s.b),
                f.add(r.c, s.c), f.add(r.d, s.d));
    }

    public BinaryOperation<Matrix2<R>> addOperation() {
        return AlgebraUtil.addOperation(this);
    }

    public R det(Matrix2<R> m) {
        // Computed as a*d plus the negation of b*c because the ring offers only add and neg. For
        // {{2,1},{1,1}} over the integers this gives 2 - 1 = 1.
        return f.add(f.mult(m.a, m.d), f.neg(f.mult(m.b, m.c)));
    }

    public R trace(Matrix2<R> m) {
        return f.add(m.a, m.d);
    }

    public Matrix2<R> canonicalize(Matrix2<R> element) {
        return new Matrix2<R>(
                f.canonicalize(element.a), f.canonicalize(element.b),
                f.canonicalize(element.c), f.canonicalize(element.d));
    }

    public Action<Matrix2<R>> canonicalizeOperation() {
        return SetUtil.canonicalizeOperation(this);
    }

    public Matrix2<R> one() {
        return id;
    }

    /**
     * Row-by-column product in which each term keeps an entry of r on the left of an entry of s,
     * so operand order is preserved for non-commutative R.
     */
    public Matrix2<R> mult(Matrix2<R> r, Matrix2<R> s) {
        return new Matrix2<R>(
                f.add(f.mult(r.a, s.a), f.mult(r.b, s.c)),
                f.add(f.mult(r.a, s.b), f.mult(r.b, s.d)),
                f.add(f.mult(r.c, s.a), f.mult(r.d, s.c)),
                f.add(f.mult(r.c, s.b), f.mult(r.d, s.d)));
    }

    public BinaryOperation<Matrix2<R>> multOperation() {
        return AlgebraUtil.multOperation(this);
    }

    public LeftAction<R, Matrix2<R>> getModuleAction() {
        return AlgebraUtil.getModuleAction(this);
    }

    /**
     * The scalar r multiplies each entry from the left.
     */
    public Matrix2<R> moduleMult(R r, Matrix2<R> element) {
        return new Matrix2<R>(
                f.mult(r, element.a), f.mult(r, element.b),
                f.mult(r, element.c), f.mult(r, element.d));
    }

    /**
     * True when both off-diagonal entries equal f.zero() and the diagonal entries are equal. The
     * test uses plain equals with no canonicalize step.
     */
    public boolean isProjectiveIdenity(Matrix2<R> a) {
        return a.b.equals(f.zero()) && a.c.equals(f.zero()) && a.a.equals(a.d);
    }

    /**
     * Returns the adjugate {{d,-b},{-c,a}}, whose product with m is det(m) times the identity, so
     * it inverts m up to that scalar. Example: {{2,1},{1,1}} gives {{1,-1},{-1,2}}, and the
     * product is exactly the identity since det is 1.
     */
    public final Matrix2<R> projectiveInverse(Matrix2<R> m) {
        return new Matrix2<R>(m.d, f.neg(m.b), f.neg(m.c), m.a);
    }

    public Action<Complex<R>> complexAction(final Matrix2<R> m) {
        return new Action<Complex<R>>() {

            @Override
            public Complex<R> map(Complex<R> t) {
                // Treats t as the column (re, im) and builds the result from a*re + b*im and c*re
                // + d*im.
                return new Complex<R>(
                        f.add(f.mult(m.a, t.re()), f.mult(m.b, t.im())),
                        f.add(f.mult(m.c, t.re()), f.mult(m.d, t.im())));
            }
        };
    }
}
