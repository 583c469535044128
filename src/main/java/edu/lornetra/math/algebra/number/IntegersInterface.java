/*
 * Combines ring, ordering, unique factorization and Serializable requirements into one integer
 * type; it declares no members of its own.
 */
package edu.lornetra.math.algebra.number;

import edu.lornetra.math.algebra.structure.Ring;
import edu.lornetra.math.algebra.structure.UniqueFactorizationDomain;
import edu.lornetra.math.set.OrderedSet;

import java.io.Serializable;

public interface IntegersInterface<I> extends Ring<I>, OrderedSet<I>,
        UniqueFactorizationDomain<I>, Serializable {
}
