/*
 * Dot product of two vectors, also offered as a Product operation.
 */
package edu.lornetra.math.algebra.linear;

import edu.lornetra.math.operation.Product;

public interface DotProduct<T, V extends Vector<T>> {

    T dot(V v1, V v2);
    Product<V, T> dotOperation();

}
