/*
 * Tracks rational lower and upper bounds of a continued fraction as its terms are fed in one at a
 * time. A 2x2 BigInteger matrix starts from the integer part. Each term replaces it with its ring
 * product with one of two step matrices, and the choice alternates through orientation. The bounds
 * are read off the entries as b/d and a/c. Terms must be fed through next in order, because each
 * step matrix depends on how many steps came before.
 */
package edu.lornetra.math.algebra.continuedfractions;

import edu.lornetra.math.algebra.interval.Interval;
import edu.lornetra.math.algebra.linear.Matrix2;
import edu.lornetra.math.algebra.linear.Matrix2Ring;
import edu.lornetra.math.algebra.number.BigIntegers;
import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.structure.Field;
import edu.lornetra.math.operation.Function;

import java.math.BigInteger;

public class ContinuedFractionApproximator {
    
    /**
     * One ring instance, shared by all approximators, performs the matrix products.
     */
    static Matrix2Ring<BigInteger> _r=new Matrix2Ring<BigInteger>(BigIntegers.Z);
    Matrix2<BigInteger> _m;
    int orientation; //shows which matrix to multiply by next (alpha or beta); flips sign each time
    
    /**
     * Starts with lower bound floor/1 and upper bound (floor+1)/1, so floor 3 gives the interval
     * from 3 to 4.
     */
    ContinuedFractionApproximator(int floor) {                
        _m=new Matrix2<BigInteger>(
                BigInteger.valueOf(floor+1),
                BigInteger.valueOf(floor),
                BigInteger.ONE,
                BigInteger.ONE);        
        orientation=1;
    }

    ContinuedFractionApproximator(BigInteger floor) {                
        _m=new Matrix2<BigInteger>(
                BigInteger.ONE.add(floor),
                floor,
                BigInteger.ONE,
                BigInteger.ONE);        
        orientation=1;
    }

        
    /**
     * Orientation starts at 1, so the first, third, fifth and later odd-numbered terms use alpha
     * and the even-numbered ones use beta; beta is alpha with both its rows and its columns
     * reversed.
     */
    public void next(BigInteger c) {        
        Matrix2<BigInteger> m; 
        if (orientation==1) {            
            //alpha            
            m=new Matrix2<BigInteger>(
                    BigInteger.ONE,
                    BigInteger.ONE,
                    c.subtract(BigInteger.ONE),
                    c);         
        } else {
            //beta                        
            m=new Matrix2<BigInteger>(
                    c,
                    c.subtract(BigInteger.ONE),
                    BigInteger.ONE,
                    BigInteger.ONE);
        }        
        _m=_r.mult(_m,m);
        // The flip makes the next term use the other step matrix, and value() reads it to choose a
        // bound.
        orientation*=-1;
            
    }

    
    // lower bound = b/d
    public <F> F lowerBound(Field<F> f, Function<BigInteger,F> g) {
        // Maps b and d into F through g and divides there, so g(d) must be invertible in F.
        return f.mult(g.map(_m.getB()),f.inv(g.map(_m.getD())));
    }

    public <F> F upperBound(Field<F> f, Function<BigInteger,F> g) {
        return f.mult(g.map(_m.getA()),f.inv(g.map(_m.getC())));
    }

    public <F> Interval<F> interval(Field<F> f, Function<BigInteger,F> g) {
        return new Interval<F>(lowerBound(f, g), upperBound(f, g));
    }
    
    
    /**
     * After an even number of terms, including none, orientation is 1 and the lower bound is
     * returned; after an odd number, the upper bound is returned.
     */
    public Rational value() {
        if (orientation==1)
            return lowerBound();
        else
            return upperBound();
    }

    public Rational lowerBound() {
        return new Rational(_m.getB(),_m.getD());
    }
    public Rational upperBound() {
        return new Rational(_m.getA(),_m.getC());
    }
    public Interval<Rational> interval() {
        return new Interval<Rational>(lowerBound(), upperBound());
    }



}
