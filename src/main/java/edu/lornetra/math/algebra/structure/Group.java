/*
 * Monoid with an inverse, offered as a method and as an Action.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.Action;

public interface Group<T> extends Monoid<T> {
    T inv(T value);
    Action<T> invOperation();
}
