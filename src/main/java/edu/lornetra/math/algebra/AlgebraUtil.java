/*
 * Turns the methods of algebraic structures into stand-alone operation objects and adds two
 * derived helpers. Each factory returns an anonymous class that keeps the structure in a field and
 * forwards its map call to one method of it, so the returned object calls back into that structure
 * on every use. abs and commutator compute results directly from the structure's own operations.
 */
package edu.lornetra.math.algebra;

import edu.lornetra.math.algebra.complex.Conjugation;
import edu.lornetra.math.algebra.linear.DotProduct;
import edu.lornetra.math.algebra.linear.Vector;
import edu.lornetra.math.algebra.number.IntegerContainer;
import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.number.RationalContainer;
import edu.lornetra.math.algebra.structure.AdditiveGroup;
import edu.lornetra.math.algebra.structure.AdditiveSemigroup;
import edu.lornetra.math.algebra.structure.Field;
import edu.lornetra.math.algebra.structure.Floor;
import edu.lornetra.math.algebra.structure.Group;
import edu.lornetra.math.algebra.structure.Module;
import edu.lornetra.math.algebra.structure.OrderedField;
import edu.lornetra.math.algebra.structure.Semigroup;
import edu.lornetra.math.algebra.structure.Sign;
import edu.lornetra.math.algebra.structure.UniqueFactorizationDomain;
import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.operation.Function;
import edu.lornetra.math.operation.LeftAction;
import edu.lornetra.math.operation.Product;
import edu.lornetra.math.set.SetUtil;

import java.math.BigInteger;

public class AlgebraUtil extends SetUtil
{
  /**
   * Every factory below follows this pattern: the structure is captured once and each map call
   * delegates to it, so the wrapper is only as defined as the underlying method, for example inv
   * on an element with no inverse.
   */
  public static <T> BinaryOperation<T> multOperation(final Semigroup<T> g)
  {
    return new BinaryOperation<T>(){
      Semigroup<T> _g = g;
      public T map(T a, T b){
        return _g.mult(a, b);
      }
    };
  }
  public static <T> Action<T> invOperation(final Group<T> g)
  {
    return new Action<T>(){
      Group<T> _g = g;
      public T map(T a){
        return _g.inv(a);
      }
    };
  }
  public static <T> BinaryOperation<T> addOperation(final AdditiveSemigroup<T> g)
  {
    return new BinaryOperation<T>(){
      AdditiveSemigroup<T> _g = g;
      public T map(T a, T b){
        return _g.add(a, b);
      }
    };
  }
  public static <T> Action<T> negOperation(final AdditiveGroup<T> g)
  {
    return new Action<T>(){
      AdditiveGroup<T> _g = g;
      public T map(T a){
        return _g.neg(a);
      }
    };
  }
  /**
   * Maps an element to its floor as an unbounded BigInteger.
   */
  public static <T> Function<T,BigInteger> floorFunction(final Floor<T> g)
  {
    return new Function<T,BigInteger>(){
      Floor<T> _g = g;
      public BigInteger map(T a){
        return _g.floor(a);
      }
    };
  }
  public static <T> Function<BigInteger,T> integerInclusionFunction(final IntegerContainer<T> g)
  {
    return new Function<BigInteger,T>(){
      IntegerContainer<T> _g = g;
      public T map(BigInteger a){
        return _g.includeInteger(a);
      }
    };
  }
  public static <T> Function<Rational,T> rationalInclusionFunction(final RationalContainer<T> g)
  {
    return new Function<Rational, T>(){
      RationalContainer<T> _g = g;
      public T map(Rational a){
        return _g.includeRational(a);
      }
    };
  }
  /**
   * Reports the sign as a boxed Integer, as returned by Sign.sign.
   */
  public static <T> Function<T,Integer> signFunction(final Sign<T> g)
  {
    return new Function<T,Integer>(){
      Sign<T> _g = g;
      public Integer map(T a){
        return _g.sign(a);
      }
    };
  }
  public static <T> Action<T> conjOperation(final Conjugation<T> g)
  {
    return new Action<T>(){
      Conjugation<T> _g = g;
      public T map(T a){
        return _g.conj(a);
      }
    };
  }
  /**
   * The ring element r acts on the left of the module element g through moduleMult.
   */
  public static <R,G> LeftAction<R,G> getModuleAction(final Module<R,G> m)
  {
    return new LeftAction<R,G>()
    {
      Module<R,G> _m = m;
      public G map(R r, G g){
        return _m.moduleMult(r, g);
      }
    };
  }
  /**
   * Takes two vectors to a scalar of type T through the dot product of p.
   */
  public static <T,V extends Vector<T> > Product<V,T> dotProductOperation(final DotProduct<T,V> p)
  {
    return new Product<V, T>()
    {
      DotProduct<T,V> _p = p;
      public T map(V a, V b)
      {
        return _p.dot(a, b);
      }
    };
  }
  /**
   * Exposes gcd as a two-argument operation on the domain's elements.
   */
  public static <T> BinaryOperation<T> gcdOperation(final UniqueFactorizationDomain<T> p)
  {
    return new BinaryOperation<T>()
    {
      UniqueFactorizationDomain<T> _p = p;
      public T map(T a, T b){
        return _p.gcd(a,b);
      }
    };
  }
  /**
   * Negates only when the value compares below zero; for example, -3 gives 3, while 0 and 5 come
   * back unchanged.
   */
  public static <T> T abs(OrderedField<T> g, T value)
  {
    if (g.compare(value, g.zero()) < 0)
      return g.neg(value);
    return value;
  }
  /**
   * Computes a·(b·(a⁻¹·b⁻¹)), so neither a nor b may be zero; when multiplication commutes, the
   * result is the field's one.
   */
  public static <T> T commutator(Field<T> g, T a, T b)
  {
    return g.mult(a, g.mult(b, g.mult(g.inv(a), g.inv(b))));
  }
}
