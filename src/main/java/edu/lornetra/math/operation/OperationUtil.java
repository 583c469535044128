package edu.lornetra.math.operation;

public class OperationUtil {

	/**
	 * Creates a Function which takes everything in Domain to true.
	 * 
	 * Please using with care.
	 * 
	 * @param <T> the Domain of the BooleanFunction.
	 * @return a BooleanFunction which always returns true.
	 */
	public static <T> BooleanFunction<T> trueFunction() {
		return new BooleanFunction<T>() {

			@Override
			public boolean map(T input) {
				return true;
			}
		};
	}

	/**
	 * Creates an Action which is an identity map.
	 * 
	 * @param <T>
	 * @return the identity action.
	 */
	public static <T> Action<T> identityMap() {
		return new Action<T>() {

			@Override
			public T map(T input) {
				return input;
			}
		};
	}

	/**
	 * Creates a composition of functions.
	 * 
	 * @param f
	 * @param g
	 * @return (g o f)(x), that is to say g applied to f
	 */
	public static <R, S, T> Function<R, T> composition(final Function<R, S> f,
			final Function<S, T> g) {
		return new Function<R, T>() {

			@Override
			public T map(R input) {
				// f is applied first, then g; swapping the arguments gives f o g instead.
				return g.map(f.map(input));
			}
		};
	}

	/**
	 * If g:A->B is an isomorphism, this conjugates an action f on A by g,
	 * giving an action on B. That is to say b maps to g(f(ginv(b))) where
	 * b \in B.
	 * 
	 * ginv represents the inverse of g. The conjugation function needs to know
	 * ginv because all maps in this library must be one to one, but might not
	 * be onto. (For example, the inclusion of Q into R.
	 * 
	 * @param <T>
	 * @param f
	 * @param ginv
	 * @param g
	 * @return g(f(ginv(b))) where b \in B.
	 */
	public static <S, T> Action<T> conjugate(final Action<S> f,
			final Function<S, T> g, final Function<T, S> ginv) {
		return new Action<T>() {

			@Override
			public T map(T input) {
				// Order matters: pull back into S with ginv, act with f, then push forward with g.
				// Results always lie in the image of g.
				return g.map(f.map(ginv.map(input)));
			}
		};
	}

	/**
	 * If g:A->B is an isomorphism, this conjugates an binaryOp f on A by g,
	 * giving an binaryOp on B. That is to say g(ginv(b1)+ginv(b2)) where
	 * b1,b2\in B.
	 * 
	 * ginv represents the inverse of g. The conjugation function needs to know
	 * ginv because all maps in this library must be one to one, but might not
	 * be onto. (For example, the inclusion of Q into R.
	 * 
	 * @param <T>
	 * @param f
	 * @param ginv
	 * @param g
	 * @return g(ginv(b1)+ginv(b2)) where b1,b2 \in B.
	 */

	public static <S, T> BinaryOperation<T> conjugate(
			final BinaryOperation<S> f, final Function<S, T> g,
			final Function<T, S> ginv) {
		return new BinaryOperation<T>() {

			@Override
			public T map(T a, T b) {
				// Both operands are pulled back before f combines them, so g(ginv(b)) must equal b
				// for the result to mean anything.
				return g.map(f.map(ginv.map(a), ginv.map(b)));
			}
		};
	}

}
