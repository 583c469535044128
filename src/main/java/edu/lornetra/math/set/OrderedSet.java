/*
 * Joins the canonicalizing subset contract with a comparator over the same element type.
 */
package edu.lornetra.math.set;

import java.util.Comparator;

public interface OrderedSet<T> extends Subset<T>, Comparator<T> {

}
