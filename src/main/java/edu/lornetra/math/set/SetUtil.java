package edu.lornetra.math.set;

import edu.lornetra.math.operation.Action;

public class SetUtil {

	/**
	 * This allows a Subset to be turned into an Action.
	 * 
	 * @param s
	 *            Subset to turn into an operation..
	 * @return An action which is the canonicalization operation.
	 */
	public static <T> Action<T> canonicalizeOperation(final Subset<T> s) {
		return new Action<T>() {
			Subset<T> _s = s;

			@Override
			public T map(T a) {
				// Every call delegates to the subset captured at creation; the action keeps no
				// other state.
				return _s.canonicalize(a);
			}
		};
	}
}
