/*
 * Integer lattice point ordered by x, then y, which lets it key a TreeMap. compareTo throws
 * ClassCastException when given a non-IntGrid.
 */
package org.rallevio.programs.TruchetDynamics;

/** Abstraction of an element in Z^2 */
public class IntGrid implements Comparable {
	protected int x,y;
	public IntGrid( int xx, int yy ) { x = xx; y = yy; }
	public final int getX() { return x; }
	public final int getY() { return y; }
	@Override
	public int compareTo(Object xx) {
		IntGrid p = (IntGrid)xx;
		if( getX() < p.getX() )
			return -1;
		else if( getX() > p.getX() )
			return 1;
		else if( getY() < p.getY() )
			return -1;
		else if( getY() > p.getY() )
			return 1;
		return 0;
	}
}
