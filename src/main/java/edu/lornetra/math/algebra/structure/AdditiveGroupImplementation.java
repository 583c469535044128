/*
 * Adds negation, stored as one Action field, on top of AdditiveMonoidImplementation. The negation
 * is either given directly alongside canonicalization, addition and zero, or carried over from a
 * group on another type S through the forward and backward functions. In the second case it is
 * built with OperationUtil.conjugate, the same way the inherited addition is built.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.operation.Function;
import edu.lornetra.math.operation.OperationUtil;

public class AdditiveGroupImplementation<T> extends AdditiveMonoidImplementation<T> implements AdditiveGroup<T> {

    protected Action<T> _neg;

    protected AdditiveGroupImplementation(){}
    
    public AdditiveGroupImplementation(Action<T> canonicalization,
            BinaryOperation<T> filter, T zero, Action<T> negation) {
        super(canonicalization, filter, zero);
        _neg = negation;
    }

    public <S> AdditiveGroupImplementation(AdditiveGroup<S> addGroup, Function<S, T> forward, Function<T, S> backward) {
        super(addGroup, forward, backward);
        _neg = OperationUtil.conjugate(addGroup.negOperation(), forward, backward);
    }

    public T neg(T value) {
        return _neg.map(value);
    }

    public Action<T> negOperation() {
        return _neg;
    }

}
