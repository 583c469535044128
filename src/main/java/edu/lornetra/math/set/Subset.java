package edu.lornetra.math.set;

import edu.lornetra.math.operation.Action;

import java.io.Serializable;

/**
 * This interface represents a relatively stable subset of a parent set. The
 * idea is that the representation of elements might be tricky, and
 * canonicalization allows there to be a representative of each element which is
 * unique.
 * 
 *
 * @param <T>
 */
public interface Subset<T> extends Serializable {

	/**
	 * Returens a canonical representation for this member of the set.
	 * 
	 * @param inp
	 * @return the canonical representation of inp.
	 */
	public T canonicalize(T inp);

	/**
	 * This gives a representation of the canonicalization operation as an
	 * action of the parent set over which this subset is defined.
	 * 
	 * @return an action on the parent set which takes inp to canonicalize.
	 */
	public Action<T> canonicalizeOperation();

}
