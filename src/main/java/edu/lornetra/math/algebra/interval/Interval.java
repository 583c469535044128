/*
 * Pairs two endpoints of any type, set once in the constructor with no setter; equals, hashCode
 * and toString all use both endpoints in order, so [1, 2] and [2, 1] differ.
 */
package edu.lornetra.math.algebra.interval;

/**
 * The closed interval [A,B]. Two intervals are equal when their endpoints are.
 */
public class Interval<T> {

    private T _a;
    private T _b;

    public Interval(T a, T b) {
        _a = a;
        _b = b;
    }

    public T getA() {
        return _a;
    }

    public T getB() {
        return _b;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Interval)) {
            return false;
        }
        Interval<?> other = (Interval<?>) obj;
        return _a.equals(other._a) && _b.equals(other._b);
    }

    @Override
    public int hashCode() {
        // Example: endpoint hashes 1 and 2 give 97*1 + 2 = 99; a null endpoint makes this throw
        // NullPointerException.
        return 97 * _a.hashCode() + _b.hashCode();
    }

    @Override
    public String toString() {
        return "[" + _a + ", " + _b + "]";
    }
}
