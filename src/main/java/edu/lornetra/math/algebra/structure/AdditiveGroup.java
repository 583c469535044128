/*
 * Additive monoid whose elements also have a negation, offered as a method and as an Action.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.Action;

public interface AdditiveGroup<T> extends AdditiveMonoid<T> {
    T neg( T value );
    Action<T> negOperation();
}
