/*
 * Keeps addition and canonicalization as operation objects, and answers add and canonicalize by
 * delegating to them. The transport constructor builds both from another semigroup's operations
 * through OperationUtil.conjugate with forward and backward. Subclasses layer zero, negation and
 * multiplication on the same pattern.
 */
package edu.lornetra.math.algebra.structure;

import edu.lornetra.math.operation.Action;
import edu.lornetra.math.operation.BinaryOperation;
import edu.lornetra.math.operation.Function;
import edu.lornetra.math.operation.OperationUtil;

public class AdditiveSemigroupImplementation<T> implements AdditiveSemigroup<T> {

    /**
     * This field is package-private, so subclasses outside this package reach it only through
     * canonicalize and canonicalizeOperation.
     */
    Action<T> _canonicalization;
    protected BinaryOperation<T> _add;

    protected AdditiveSemigroupImplementation() {
    }

    public AdditiveSemigroupImplementation(Action<T> canonicalization, BinaryOperation<T> addition) {
        this._canonicalization = canonicalization;
        this._add = addition;
    }

    public <S> AdditiveSemigroupImplementation(AdditiveSemigroup<S> additiveSemigroup, Function<S, T> forward, Function<T, S> backward) {
        this._canonicalization = OperationUtil.conjugate(additiveSemigroup.canonicalizeOperation(), forward, backward);
        this._add = OperationUtil.conjugate(additiveSemigroup.addOperation(), forward, backward);
    }

    /**
     * Final, so subclasses can change addition only through what they store in _add.
     */
    public final T add(T left, T right) {
        return _add.map(left, right);
    }

    public final BinaryOperation<T> addOperation() {
        return _add;
    }

    public T canonicalize(T value) {
        return this._canonicalization.map(value);
    }

    public Action<T> canonicalizeOperation(){
        return _canonicalization;
    }
}
