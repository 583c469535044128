package org.rallevio.programs.TruchetDynamics;

import edu.lornetra.math.algebra.structure.Field;
import edu.lornetra.math.algebra.structure.Sign;

public abstract class TorusMap<F> implements GridFunction {
	Field<F> _f; // Coordinate field
	Sign<F> _s;  // Sign 

	public TorusMap(Field<F> f, Sign<F> s) {
		_f=f;
		_s=s;
	}
	
	
	abstract public FPair<F> torusMap(IntGrid t);
	
	public static class FPair<F> {
		public F x;
		public F y;
	}
	
	
	public final boolean apply(IntGrid s) {
		FPair<F> t = torusMap(s);
		// If either of x or y is negative, then negate.
		F x = _s.sign(t.x)==-1 ? _f.neg(t.x) : t.x;
		F y = _s.sign(t.y)==-1 ? _f.neg(t.y) : t.y;
		F n = _f.add(_f.one(), _f.one());
		// m = 2(|x|+|y|) - 1, so its sign compares |x|+|y| with 1/2; e.g. x=1/4, y=-1/8 gives
		// m=-1/4, inside.
		F m = _f.add(_f.mult(_f.add(y, x), n), _f.neg(_f.one()));
		int sm = _s.sign(m);
		if (sm < 0)
			return true;
		if (sm > 0)
			return false;
		// On the line |x|+|y|=1/2, decide by the signs of the original coordinates.
		if (_s.sign(t.x)>=0) {
			// On the boundary, points with x >= 0 count only when y = 0; points with x < 0 always
			// count.
			if (_s.sign(t.y)==0) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

}
