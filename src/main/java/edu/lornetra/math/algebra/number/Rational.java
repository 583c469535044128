/*
 * Holds a fraction as two BigInteger fields, numerator over denominator. The two-argument
 * constructors go through fix, which forces a positive denominator and divides out the gcd, so
 * equals and hashCode can compare the fields directly. The constructors that take one argument or
 * none set the denominator to one, which is already reduced.
 */
package edu.lornetra.math.algebra.number;

import java.math.BigInteger;

public class Rational {

    protected BigInteger _n;
    protected BigInteger _d;

    public BigInteger numerator() {
        return _n;
    }

    public BigInteger denominator() {
        return _d;
    }

    /**
     * Rejects a zero denominator, flips both signs when the denominator is negative, then reduces
     * by the gcd. For example, 4/-6 becomes -4/6 and then -2/3, and 0/5 becomes 0/1 since gcd(0,5)
     * is 5.
     */
    protected void fix() {
        int signum = _d.signum();
        if (signum <= 0) {
            if (signum == 0) {
                throw new ArithmeticException("Division by zero in fraction");
            } else {
                _n = _n.negate();
                _d = _d.negate();
            }
        }
        BigInteger gcd = _n.gcd(_d);
        if (!gcd.equals(BigInteger.ONE)) {
            _n = _n.divide(gcd);
            _d = _d.divide(gcd);
        }
    }

    public Rational(long numerator) {
        _n = BigInteger.valueOf(numerator);
        _d = BigInteger.ONE;
    }

    public Rational(long numerator, long denominator) {
        _n = BigInteger.valueOf(numerator);
        _d = BigInteger.valueOf(denominator);
        this.fix();
    }

    public Rational(BigInteger numerator) {
        this._n = numerator;
        this._d = BigInteger.ONE;
    }

    public Rational(BigInteger numerator, BigInteger denominator) {
        this._n = numerator;
        this._d = denominator;
        this.fix();
    }

    public Rational() {
        _n = BigInteger.ZERO;
        _d = BigInteger.ONE;
    }

    /**
     * Sets the fields without calling fix, so callers must pass a pair that is already reduced and
     * has a positive denominator.
     */
    protected static Rational construct(BigInteger numerator, BigInteger denominator) {
        Rational r = new Rational();
        r._n = numerator;
        r._d = denominator;
        return r;
    }

    @Override
    public String toString() {
        if (this.denominator().equals(BigInteger.ONE)) {
            return this.numerator().toString();
        } else {
            return "" + this.numerator() + "/" + this.denominator();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Rational other = (Rational) obj;
        // Comparing field by field gives value equality only because every Rational built through
        // fix is in lowest terms with a positive denominator.
        if (this._n != other._n && (this._n == null || !this._n.equals(other._n))) {
            return false;
        }
        if (this._d != other._d && (this._d == null || !this._d.equals(other._d))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 29 * hash + (this._n != null ? this._n.hashCode() : 0);
        hash = 29 * hash + (this._d != null ? this._d.hashCode() : 0);
        return hash;
    }
}
