package edu.lornetra.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * A sorted List that can be used to accumulate data and then just print in
 * order.
 * 
 *
 * @param <T>
 */
public class SortedList<T> implements Collection<T> {

	/**
	 * Kept sorted by _c. The add methods preserve that order, so inserting into _l directly would
	 * break it.
	 */
	LinkedList<T> _l;

	Comparator<T> _c;

	public SortedList(Comparator<T> c) {
		_l = new LinkedList<T>();
		_c = c;
		Collections.sort(_l, c);
	}

	public SortedList(Collection<T> l, Comparator<T> c) {
		_l = new LinkedList<T>(l);
		_c = c;
		Collections.sort(_l, _c);
	}

	public void addFirst(T ins) {
		ListIterator<T> it = _l.listIterator();
		while (it.hasNext()) {
			// Stops at the first element not less than ins, so ins lands before every equal
			// element.
			if (_c.compare(ins, it.next()) <= 0) {
				// next() has already moved past that element; stepping back makes add insert in
				// front of it.
				it.previous();
				it.add(ins);
				return;
			}
		}
		// Reached when the list is empty or every element is smaller than ins.
		_l.addLast(ins);
	}

	public T getFirst() {
		return _l.getFirst();
	}

	public T getLast() {
		return _l.getLast();
	}

	public T removeFirst() {
		return _l.removeFirst();
	}

	public T removeLast() {
		return _l.removeLast();
	}

	public void addLast(T ins) {
		// TODO This is very inefficient
		ListIterator<T> it = _l.listIterator(_l.size());
		while (it.hasPrevious()) {
			// Scans from the tail for the last element not greater than ins, so ins goes after any
			// equal ones.
			if (_c.compare(ins, it.previous()) >= 0) {
				// Step forward again so add places ins right after that element.
				it.next();
				it.add(ins);
				return;
			}
		}
		// Reached when the list is empty or every element is larger than ins.
		_l.addFirst(ins);
	}

	/**
	 * 
	 * Warning! This adds objects before any equal elements already in the
	 * list. To ensure it is placed after them, use addLast.
	 * 
	 * @see java.util.LinkedList#add(java.lang.Object)
	 */
	@Override
	public boolean add(T arg0) {
		addFirst(arg0);
		return true;
	}

	/**
	 * 
	 * @see java.util.LinkedList#addLast(java.lang.Object)
	 */
	@Override
	public boolean addAll(Collection<? extends T> arg0) {
		// Each item goes after its equals, so tied items from arg0 keep their arg0 order.
		for (T item : arg0) {
			addLast(item);
		}
		return true;
	}

	/**
	 * @see java.util.LinkedList#clear()
	 */
	@Override
	public void clear() {
		_l.clear();
	}

	/**
	 * @see java.util.LinkedList#contains(java.lang.Object)
	 */
	@Override
	public boolean contains(Object arg0) {
		return _l.contains(arg0);
	}

	/**
	 * @see java.util.LinkedList#containsAll(java.util.Collection)
	 */
	@Override
	public boolean containsAll(Collection<?> arg0) {
		return _l.containsAll(arg0);
	}

	/**
	 * @see java.util.LinkedList#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		return _l.isEmpty();
	}

	/**
	 * @see java.util.LinkedList#iterator()
	 */
	@Override
	public Iterator<T> iterator() {
		return _l.iterator();
	}

	/**
	 * @see java.util.LinkedList#remove(java.lang.Object)
	 */
	@Override
	public boolean remove(Object arg0) {
		return _l.remove(arg0);
	}

	/**
	 * @see java.util.LinkedList#removeAll(java.util.Collection)
	 */
	@Override
	public boolean removeAll(Collection<?> arg0) {
		return _l.removeAll(arg0);
	}

	/**
	 * @see java.util.LinkedList#retainAll(java.util.Collection)
	 */
	@Override
	public boolean retainAll(Collection<?> arg0) {
		return _l.retainAll(arg0);
	}

	/**
	 * @see java.util.LinkedList#size()
	 */
	@Override
	public int size() {
		return _l.size();
	}

	/**
	 * @see java.util.LinkedList#toArray()
	 */
	@Override
	public Object[] toArray() {
		return _l.toArray();
	}

	/**
	 * @see java.util.LinkedList#toArray(T[])
	 */
	@Override
	public <T> T[] toArray(T[] arg0) {
		return _l.toArray(arg0);
	}

}
