/*
 * Groups the additive semigroup, ordered set and multiplicative monoid contracts for element type
 * I, without requiring an additive zero.
 */
package edu.lornetra.math.algebra.number;

import edu.lornetra.math.algebra.structure.AdditiveSemigroup;
import edu.lornetra.math.algebra.structure.Monoid;
import edu.lornetra.math.set.OrderedSet;

public interface WholeNumbersInterface<I> extends AdditiveSemigroup<I>, OrderedSet<I>, Monoid<I> {
}
