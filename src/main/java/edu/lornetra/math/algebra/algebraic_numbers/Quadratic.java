/*
 * Holds the pair (a, b) of rationals that QuadraticField reads as a + b·sqrt(d); the pair carries
 * no d, so its meaning depends on the field that uses it.
 */
package edu.lornetra.math.algebra.algebraic_numbers;

import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.number.Rationals;

public class Quadratic  {
    private Rational _a;
    private Rational _b;
    /**
     * The empty constructor gives the pair (0, 0).
     */
    public Quadratic()
    {
        _a=Rationals.ZERO;
        _b=Rationals.ZERO;
    }
    public Quadratic(Rational a, Rational b)
    {
        _a=a;
        _b=b;
    }
    public Rational getA(){
        return _a;
    }
    public Rational getB(){
        return _b;
    }

    @Override
    public String toString()
    {
      return ""+ _a+" , " + _b;
    }
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so an instance of a subclass never equals a plain
        // Quadratic.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Quadratic other = (Quadratic) obj;
        // Coordinates that are both null count as equal; otherwise equality depends on
        // Rational.equals.
        if (this._a != other._a && (this._a == null || !this._a.equals(other._a))) {
            return false;
        }
        if (this._b != other._b && (this._b == null || !this._b.equals(other._b))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Combines both coordinates consistently with equals; with both null, the hash is
        // 97·(97·7) = 65863.
        int hash = 7;
        hash = 97 * hash + (this._a != null ? this._a.hashCode() : 0);
        hash = 97 * hash + (this._b != null ? this._b.hashCode() : 0);
        return hash;
    }


}
