package org.rallevio.util;

import java.util.LinkedList;

/**
 * Report changes in a wrapped object to all registered listeners.
 */
public class ListenerManager<V> {
	private LinkedList<Listener<V>> listeners = new LinkedList<Listener<V>>();

	public void addListener(Listener<V> l) {
		// Kept in registration order; a listener added twice is notified twice.
		listeners.addLast(l);
	}

	public void removeListener(Listener<V> l) {
		listeners.remove(l);
	}

	public void updateListeners(V v) {
		// Listeners must not add or remove listeners from within update.
		for (Listener<V> l : listeners) {
			l.update(v);
		}
	}		
}
