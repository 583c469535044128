package org.rallevio.util;

/**
 * Callback told of each change to a value of type V.
 */
public interface Listener<V> {
	public void update(V v);
}
