/*
 * Maps an integer lattice point to a point on the unit torus. It first evaluates the affine map
 * F(x,y) = (ux*x + vx*y + wx, uy*x + vy*y + wy) in a generic field, then subtracts from each
 * coordinate its nearest integer. The caller supplies the field operations, floor, integer
 * embedding _e and serializer. The six coefficients share one fixed order, ux, vx, wx, uy, vy, wy
 * as indices 0 to 5, which get, set, write and read all follow.
 */
package org.rallevio.programs.TruchetDynamics;

import edu.lornetra.math.algebra.structure.Field;
import edu.lornetra.math.algebra.structure.Floor;
import edu.lornetra.math.algebra.structure.Sign;
import edu.lornetra.math.operation.Function;
import edu.lornetra.xml.Serializer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * A TorusMap defined by:
 *  F( x, y ) = (ux * x + vx * y + wx, uy * x + vy * y + wy),
 *  each coordinate reduced by its nearest integer.
 */
public class FGridFunction<F> extends TorusMap<F> {
	Function<Integer,F> _e;
	Floor<F> _floor;
	/**
	 * Set by initialize or copied from another instance; round depends on it.
	 */
	F half;
	F two;
	Serializer<F> _ser;
	F ux,vx,wx,uy,vy,wy;
	
	// Just to construct easier:
	public void setField(Field<F> f,Sign<F> s,Floor<F> floor,Function<Integer,F> e, Serializer<F> ser){
		_f=f;_s=s;_e=e;_floor=floor;
		_ser=ser;
	}

	private void initialize(){
		two = _f.add(_f.one(),_f.one());
		half = _f.inv(two);
	}
	public FGridFunction(FGridFunction<F> v){
		super(v._f,v._s);
		_e = v._e;
		_floor = v._floor;
		half = v.half;
		two = v.two;
		_ser = v._ser;
		_f = v._f;
		
		ux = v.ux;vx=v.vx;wx=v.wx;uy=v.uy;vy=v.vy;wy=v.wy;
	}
	public FGridFunction(Field<F> f,Sign<F> s,Floor<F> floor,Function<Integer,F> e, Serializer<F> ser,F t){
		super(f,s);
		_floor = floor;
		_e = e;
		_ser = ser;
		initialize();
		// Starts as the scaling (x,y) -> (t*x, t*y), with no shear and no shift.
		ux=t;vy=t;wx=_f.zero();wy=_f.zero();vx=_f.zero();uy=_f.zero();
	}
	// Nearest integer to a.
	private int round(F a){
		return _floor.floor( _f.add(a, half) ).intValue();			
	}
	public F get(int index){
		switch(index){
			case 0: return ux;
			case 1: return vx;
			case 2: return wx;
			case 3: return uy;
			case 4: return vy;
			case 5: return wy;
		}
		// Indices outside 0..5 return null here, and set ignores them.
		return null;
	}
	public void set(int index, F val){
		switch(index){
			case 0: ux=val;return;
			case 1: vx=val;return;
			case 2: wx=val;return;
			case 3: uy=val;return;
			case 4: vy=val;return;
			case 5: wy=val;return;
		}
	}
	public F getUX(){
		return ux;
	}

	@Override
	public FPair<F> torusMap(IntGrid g){	
		F x = _f.add(_f.add(_f.mult(ux,_e.map(g.getX())),_f.mult(vx,_e.map(g.getY()))),wx);
		F y = _f.add(_f.add(_f.mult(uy,_e.map(g.getX())),_f.mult(vy,_e.map(g.getY()))),wy);
		
		// Subtracting the nearest integer leaves each coordinate in [-1/2, 1/2): x = 2.7 becomes
		// 2.7 - 3 = -0.3.
		x = _f.add(x,_f.neg(_e.map(round(x))));
		y = _f.add(y,_f.neg(_e.map(round(y))));
		
		FPair<F> P = new FPair<F>();
		P.x = x;
		P.y = y;
		return P;
	}
	// Write T.
	public void write(Document doc,Element node){
		_ser.encode(doc,node,"ux",ux);
		_ser.encode(doc,node,"vx",vx);
		_ser.encode(doc,node,"wx",wx);
		_ser.encode(doc,node,"uy",uy);
		_ser.encode(doc,node,"vy",vy);
		_ser.encode(doc,node,"wy",wy);
	}
	// Read T.
	public void read(Node nd){
		Node child = nd.getFirstChild();
		ux = _ser.decode(child);
		child = child.getNextSibling();
		vx = _ser.decode(child);
		child = child.getNextSibling();
		wx = _ser.decode(child);
		child = child.getNextSibling();
		uy = _ser.decode(child);
		child = child.getNextSibling();
		vy = _ser.decode(child);
		child = child.getNextSibling();
		wy = _ser.decode(child);
	}
}
