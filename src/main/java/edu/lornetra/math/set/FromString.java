package edu.lornetra.math.set;

/**
 * This interface is used for algorithms that need to build parsers which take
 * Strings and create elements of a Set T.
 * 
 *
 * @param <T>
 */

public interface FromString<T> {
	/**
	 * Creates a representation of a string as a member of a set.
	 * 
	 * @param str
	 *            String to conver
	 * @return Representaiton of str as an element
	 * @throws NumberFormatException
	 *             means the String is not valid
	 */
	T fromString(String str) throws NumberFormatException;
	
	/**
	 * A description for the user explaining the input conventions of this set.
	 * 
	 * @return the description.
	 */
	String inputDescription();
}
