/*
 * Bundles the additive monoid, ordered set, multiplicative monoid, string parsing and formatting
 * contracts for one element type I.
 */
package edu.lornetra.math.algebra.number;

import edu.lornetra.awt.Format;
import edu.lornetra.math.algebra.structure.AdditiveMonoid;
import edu.lornetra.math.algebra.structure.Monoid;
import edu.lornetra.math.set.FromString;
import edu.lornetra.math.set.OrderedSet;

public interface NaturalsInterface<I> extends AdditiveMonoid<I>, OrderedSet<I>, Monoid<I>, FromString<I>, Format<I> {
}
