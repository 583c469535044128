/*
 * Holds a complex number as a fixed pair of real and imaginary parts of any type R, with equality
 * and hashing taken from both parts. The nested comparator orders numbers by real part and then by
 * imaginary part, using a comparator for R. The nested converter turns each part into a Double
 * through a DoubleConverter and offers that both as a direct call and as a Function.
 */
package edu.lornetra.math.algebra.complex;

import edu.lornetra.math.algebra.number.DoubleConverter;
import edu.lornetra.math.operation.Function;

import java.io.Serializable;
import java.util.Comparator;

public final class Complex<R> implements Serializable {
    
    final R _re;
    final R _im;
    public Complex(R realPart, R imaginaryPart) {
        _re=realPart;
        _im=imaginaryPart;
    }
    public R re() { return _re; }
    public R im() { return _im; }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Complex<R> other = (Complex<R>) obj;
        // Two parts match if they are the same reference, which covers both being null; otherwise
        // the left part must be non-null and equal to the right one.
        if (this._re != other._re && (this._re == null || !this._re.equals(other._re))) {
            return false;
        }
        if (this._im != other._im && (this._im == null || !this._im.equals(other._im))) {
            return false;
        }
        return true;
    }
    
    public int hashCode() {
        int hash = 7;
        // Uses the same null-as-0 rule as equals, so equal numbers get equal hashes.
        hash = 43 * hash + (this._re != null ? this._re.hashCode() : 0);
        hash = 43 * hash + (this._im != null ? this._im.hashCode() : 0);
        return hash;
    }    
    
    public String toString() {
        // Prints as re + I*im, e.g. 1 + I*2; a null part prints as null.
        return ""+_re+" + I*"+_im;
    }   
    
    public static class ComplexComparator<R> implements Comparator<Complex<R>> {
        Comparator<R> _c;
        
        public ComplexComparator(Comparator<R> c) {
            _c=c;
        }
        
        public int compare(Complex<R> z1, Complex<R> z2) {
            int comparison;
            
            // Lexicographic order: (1,5) against (2,0) is decided by 1 against 2 alone, and the
            // imaginary parts are compared only when the real parts tie.
            comparison=_c.compare(z1._re, z2._re);
            if (comparison!=0)
                return comparison;
            
            return _c.compare(z1._im, z2._im);
        }

    }
    
    public static class CxDoubleConverter<R> implements ComplexDoubleConverter<R>, Function<Complex<R>,Complex<Double>> {
        DoubleConverter<R> c;
        
        public CxDoubleConverter(DoubleConverter<R> c) {
            this.c=c;
        }
        @Override
        public Complex<Double> toDouble(Complex<R> z) {
            return new Complex<Double>(c.toDouble(z._re), c.toDouble(z._im));
        }   
        
        public Function<Complex<R>, Complex<Double>> toDoubleMap() {
            return this;
        }
        public Complex<Double> map(Complex<R> z) {
            return toDouble(z);
        }
    }

}
