/*
 * Stores a zero next to the inherited canonicalization and addition fields; the zero is either
 * supplied directly or transported from a monoid over S.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.operation.Function;

public class AdditiveMonoidImplementation<T> extends AdditiveSemigroupImplementation<T> implements AdditiveMonoid<T> {
    protected T _zero;

    protected AdditiveMonoidImplementation(){}
    
    public AdditiveMonoidImplementation(Action<T> canonicalization,
            BinaryOperation<T> filter, T zero) {
        super(canonicalization, filter);
        this._zero = zero;
    }

    public <S> AdditiveMonoidImplementation(AdditiveMonoid<S> additiveMonoid, Function<S, T> forward, Function<T, S> backward) {
        super(additiveMonoid, forward, backward);
        // The zero is forward applied to the source monoid's zero, matching the way addition is
        // carried over by the same two maps.
        this._zero = forward.map( additiveMonoid.zero() );
    }
    
    public T zero() {
        return _zero;
    }
}
