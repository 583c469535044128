/*
 * Implements arithmetic in Q(sqrt(d)) on Quadratic pairs (a, b) that stand for a + b·sqrt(d). Each
 * operation builds a new pair from rational arithmetic in the shared field _Q, using d only where
 * sqrt(d)·sqrt(d) occurs, in mult and inv. The field also embeds rationals and integers as pairs
 * (r, 0), and it writes and reads a pair as an XML element with two children.
 */
package edu.lornetra.math.algebra.algebraic_numbers;

import edu.lornetra.math.algebra.AlgebraUtil;
import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.number.RationalContainer;
import edu.lornetra.math.algebra.number.Rationals;
import edu.lornetra.math.algebra.structure.Field;
import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.operation.Function;
import edu.lornetra.xml.Serializer;

import java.math.BigInteger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class <code>QuadraticField</code> is the quadratic field
 * Q(sqrt(d)) for a rational number d. An element a + b sqrt(d)
 * is stored as the pair (a, b).
 */
public class QuadraticField implements
    Field<Quadratic>,
    RationalContainer<Quadratic>,
    Serializer<Quadratic>
{

    // Fields
    protected static Rationals.RationalField _Q = Rationals.Q;
    protected Rational _d;
    /**
     * A single static pair (0, 1), meaning sqrt(d), shared by every field instance whatever its d.
     */
    protected static Quadratic GENERATOR = new Quadratic(Rationals.ZERO,Rationals.ONE);
    /** Constructors */
    public QuadraticField(int d)
    {
        _d = new Rational(d);
    }
    public QuadraticField(BigInteger d)
    {
        _d = new Rational(d);
    }
    public QuadraticField(Rational d)
    {
        _d = d;
    }
    /** Special field functions and special elements */

    public Rational getD()
    {
        return _d;
    }
    public Quadratic getGenerator()
    {
        return GENERATOR;
    }

    public Quadratic neg(Quadratic a)
    {
        // Negates each coordinate on its own, because negation is linear in the pair.
        return new Quadratic(_Q.neg(a.getA()),_Q.neg(a.getB()));
    }
    public Action<Quadratic> negOperation()
    {
        return AlgebraUtil.negOperation(this);
    }
    public Quadratic zero()
    {
        // Builds a new pair on each call rather than returning a shared constant.
        return new Quadratic(_Q.zero(),_Q.zero());
    }
    public Quadratic add(Quadratic a, Quadratic b)
    {
        return new Quadratic(_Q.add(a.getA(), b.getA()),_Q.add(a.getB(), b.getB()));
    }
    public BinaryOperation<Quadratic> addOperation()
    {
        return AlgebraUtil.addOperation(this);
    }

    public Quadratic canonicalize(Quadratic a)
    {
        // Returns the pair unchanged; pairs need no reduction, because (a, b) already fixes a +
        // b·sqrt(d).
        return a;
    }
    public Action<Quadratic> canonicalizeOperation()
    {
        return AlgebraUtil.canonicalizeOperation(this);
    }
    public Quadratic one()
    {
        return new Quadratic(_Q.one(),_Q.zero());
    }
    public Quadratic mult(Quadratic a, Quadratic b)
    {
        // Expands (a1 + b1·sqrt(d))(a2 + b2·sqrt(d)) = (a1·a2 + d·b1·b2) + (a1·b2 +
        // a2·b1)·sqrt(d); with d = 2, (1, 1)·(1, 1) gives (3, 2).
        return new Quadratic(_Q.add(_Q.mult(a.getA(), b.getA()),_Q.mult(_d,_Q.mult(a.getB(),b.getB()))),_Q.add(_Q.mult(a.getA(), b.getB()),_Q.mult(b.getA(), a.getB())));
    }
    public BinaryOperation<Quadratic> multOperation()
    {
        return AlgebraUtil.multOperation(this);
    }
    public Quadratic algebraicConjugate(Quadratic n)
    {
        // Maps a + b·sqrt(d) to a − b·sqrt(d) by flipping the sign of b.
        return new Quadratic(n.getA(),_Q.neg(n.getB()));
    }
    public Quadratic inv(Quadratic a)
    {
        // e is 1/(a² − d·b²), the inverse of the norm; the norm must be nonzero, which excludes
        // the zero pair and, when d is a rational square, some nonzero pairs too, for example (2,
        // 1) with d = 4.
        Rational e = _Q.inv(_Q.add(_Q.mult(a.getA(),a.getA()),_Q.neg(_Q.mult(_d, _Q.mult(a.getB(),a.getB())))));
        // Returns (a·e, −b·e), the conjugate divided by the norm; with d = 2 and the pair (1, 1),
        // the norm is −1 and the result is (−1, 1), since (1 + √2)(−1 + √2) = 1.
        return new Quadratic(_Q.mult(a.getA(), e),_Q.neg(_Q.mult(a.getB(), e)));
    }
    public Action<Quadratic> invOperation()
    {
        return AlgebraUtil.invOperation(this);
    }
    public Quadratic getRational(Rational a)
    {
      // Embeds a rational as (a, 0); includeRational below gives the same pair.
      return new Quadratic(a,_Q.zero());
    }
    public Function<Rational,Quadratic> rationalConverter()
    {
      return new Function<Rational, Quadratic>(){
        public Quadratic map(Rational a){
          return getRational(a);
        }
      };
    }
    // RationalContainer
    public Quadratic includeRational(Rational a)
    {
      return new Quadratic(a,Rationals.Q.zero());
    }
    public Function<Rational, Quadratic> rationalInclusion()
    {
      return AlgebraUtil.rationalInclusionFunction(this);
    }
    public Function<Integer,Quadratic> intInclusion()
    {
      return new Function<Integer, Quadratic>()
      {
        public Quadratic  map(Integer a )
        {
          // Embeds an int through a Rational built from its value, as the pair (n, 0).
          return new Quadratic(new Rational(a.intValue()), Rationals.ZERO);
        }
      };
    }
    public void encode(Document doc, Element e, String name, Quadratic q)
    {
        // Writes an element called name with two children, named a and b, in that order.
        Element newE = doc.createElement(name);
        Rationals.Q.encode(doc,newE,"a",q.getA());
        Rationals.Q.encode(doc,newE,"b",q.getB());
        e.appendChild(newE);
    }
    public Quadratic decode(Node n)
    {
        // Expects the element written by encode: the first child is read as a, and its next
        // sibling as b, so no other nodes may come before or between them.
        Node n2= n.getFirstChild();
        Rational a= Rationals.Q.decode(n2);
        Node n3 = n2.getNextSibling();
        Rational b= Rationals.Q.decode(n3);
        return new Quadratic(a,b);
    }

}
