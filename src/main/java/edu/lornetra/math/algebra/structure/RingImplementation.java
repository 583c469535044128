/*
 * Completes the implementation chain by storing multiplication and one on top of the additive
 * group layers. The six-argument constructor takes every operation directly and passes the
 * additive ones up to its superclasses. The transport constructor rebuilds every operation from a
 * ring over S and converts one and zero through forward.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.operation.Function;
import edu.lornetra.math.operation.OperationUtil;

public class RingImplementation<T> extends AdditiveGroupImplementation<T> implements Ring<T> {

    protected BinaryOperation<T> _mult;
    protected T _one;

    protected RingImplementation() {
    }

    public <S> RingImplementation(Ring<S> ring, Function<S, T> forward, Function<T, S> backward) {
        super(ring, forward, backward);
        _mult = OperationUtil.conjugate(ring.multOperation(), forward, backward);
        _one = forward.map(ring.one());
    }

    public RingImplementation(Action<T> canonicalization, 
            BinaryOperation<T> addition, 
            T zero, 
            Action<T> negation, 
            BinaryOperation<T> multiplication, 
            T one) {
        super(canonicalization, addition, zero, negation);
        _mult = multiplication;
        _one = one;
    }

    /**
     * Final, like add, so multiplication can be varied only through the _mult field.
     */
    public final T mult(T left, T right) {
        return _mult.map(left, right);
    }

    public final BinaryOperation<T> multOperation() {
        return _mult;
    }

    public T one() {
        return _one;
    }

}
