/*
 * Field whose elements also form an OrderedSet.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.set.OrderedSet;

public interface OrderedField<T> extends Field<T>, OrderedSet<T> {
}
