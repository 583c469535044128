/*
 * Models the unit cells of a Truchet tiling on the integer lattice and the curves (bends) that run
 * through them. Cells are created on demand by get and cached in a shared static map ordered by
 * coordinates. Each cell fixes its orientation from Main.m.v when it is created and holds two
 * bends, each joining two adjacent sides. next and prev walk an orbit from bend to bend across
 * neighbouring cells, creating cells as needed and copying the orbit reference along. Rendering
 * uses the static bendGraphics table, indexed by the arc mode, to draw each bend's shape
 * translated to its cell.
 */
package org.rallevio.programs.TruchetDynamics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.TreeMap;

public class Grid extends IntGrid {
	/**
	 * Style codes for BendGraphics: fill the shape, stroke its outline, or do both.
	 */
	static public final int FILL = 0;
	static public final int DRAW = 1;
	static public final int BOTH = 2;
	
	/**
	 * Holds one shape per quadrant in unit-cell coordinates, plus the way to paint it.
	 */
	static public class BendGraphics {
		public GeneralPath [] arc = new GeneralPath[4];
		public int style;
		public BendGraphics( GeneralPath a, GeneralPath b, GeneralPath c, GeneralPath d, int s) {
			style = s;
			arc[0] = a;
			arc[1] = b;
			arc[2] = c;
			arc[3] = d;
		}
		public void render( Graphics2D g, AffineTransform a, int q, double x, double y) {
			// Copies the transform so that the caller's transform is not translated.
			a = new AffineTransform(a);
			a.translate(x,y);
			switch( style ) {
			case FILL:
				g.fill(a.createTransformedShape(arc[q]));
				break;
			case DRAW:
				g.draw(a.createTransformedShape(arc[q]));
				break;
			case BOTH:
				Shape s = a.createTransformedShape(arc[q]);
				g.fill(s);
				g.draw(s);
				break;
			}
		}
	}

	/** Has a quadrant number 0,1,2,3.
	 * The segments  0 or 2 and 1 or 3 always pair up inside the grid. */
	public class Bend {
		/**
		 * Arc q joins side q and side (q+1)%4, where sides 0..3 are +x, +y, -x and -y, as in
		 * nearby.
		 */
		int q;
		/**
		 * Orbit this bend belongs to; it is null until assigned, and while it is null the bend is
		 * not drawn.
		 */
		Orbit o;
		public Bend(int qq) {
			q = qq;
		}
		public Bend(int qq,Orbit oo) {
			q = qq;
			o = oo;
		}
		public void render(Graphics2D g, AffineTransform a, Variables v ) {
			if( o != null ) {
				g.setColor(o.getColor());
				bendGraphics[v.getArcmode()].render(g,a,q,x,y);
			}
		}
		public Grid getGrid() {
			return Grid.this;
		}
		/** Quadrant through which the orbit leaves this bend. */
		public int quadrantOut() {
			// The parity of x+y sets the travel direction, so neighbouring cells alternate. A
			// negative odd sum gives -1, which still counts as odd. Example: on an even cell with
			// orient true, b[0] joins sides 0 and 1 and leaves through 0.
			if( ( (getX() + getY() ) % 2 ) == 0 ) {
				if(orient) {
					return (b[0] == this ? 0 : 2);
				} else {
					return (b[0] == this ? 2 : 0);
				}
			} else {
				if(orient) {
					return (b[0] == this ? 1 : 3);
				} else {
					return (b[0] == this ? 1 : 3);
				}
			}			
		}
		/** Quadrant through which the orbit enters this bend. */
		public int quadrantIn() {
			if( ( (getX() + getY() ) % 2 ) == 0 ) {
				if(orient) {
					return (b[0] == this ? 1 : 3);
				} else {
					return (b[0] == this ? 1 : 3);
				}
			} else {
				if(orient) {
					return (b[0] == this ? 0 : 2);
				} else {
					return (b[0] == this ? 2 : 0);
				}
			}			
		}
		public Bend next() {
			// Steps into the neighbour across the exit side and takes its bend touching the
			// opposite side: exit 0 moves to x+1 and picks the bend on that cell's side 2. The
			// orbit reference is copied onto that bend, replacing any previous one.
			Bend n = nearby(quadrantOut()). getBend((quadrantOut() + 2) %4 );
			n.o = o;
			return n;
		}
		public Bend prev() {
			Bend p = nearby(quadrantIn()). getBend((quadrantIn() + 2) %4 );
			p.o = o;
			return p;
		}
		public void setOrbitColor(Color c) {
			if( o != null ) {
				o.setColor(c);
			} else {
				// Without an orbit there is nothing to hold the colour, so a new orbit is created
				// first.
				o = new Orbit();
				o.setColor(c);
			}
		}
	}
	/**
	 * Width of the band drawn by drawarc: its edges lie at radii .5-w/2 and .5+w/2 from the cell
	 * corner.
	 */
	static double w = .2;
	/**
	 * Standard control-point factor, about 0.5523, for approximating a quarter circle with one
	 * cubic Bezier curve.
	 */
	final static double kappa = 4.0*(Math.sqrt(2.0)-1.0)/3.0;

	/**
	 * Quadrilateral band cutting across the corner between the two sides of quadrant q, meeting
	 * each side at its thirds.
	 */
	private static GeneralPath drawBar(int q) {
		GeneralPath path = new GeneralPath();
		switch(q) {
		case 0:
			path.moveTo(1,1f/3);
			path.lineTo(1,2f/3);
			path.lineTo(2f/3,1);
			path.lineTo(1f/3,1);
			break;
		case 1:
			path.moveTo(0,1f/3);
			path.lineTo(0,2f/3);
			path.lineTo(1f/3,1);
			path.lineTo(2f/3,1);
			break;
		case 2:
			path.moveTo(0,2f/3);
			path.lineTo(0,1f/3);
			path.lineTo(1f/3,0);
			path.lineTo(2f/3,0);
			break;
		case 3:
			path.moveTo(1,2f/3);
			path.lineTo(1,1f/3);
			path.lineTo(2f/3,0);
			path.lineTo(1f/3,0);
			break;
		}
		path.closePath();
		return path;
	}
	/**
	 * Half of the unit square that contains the corner shared by the two sides of quadrant q.
	 */
	private static GeneralPath drawTriangle(int q) {
		GeneralPath path = new GeneralPath();
		switch(q) {
		case 0:
			path.moveTo(1,0f);
			path.lineTo(1,1);
			path.lineTo(0f,1);
			break;
		case 1:
			path.moveTo(0,0f);
			path.lineTo(0,1);
			path.lineTo(1f,1);
			break;
		case 2:
			path.moveTo(0,1);
			path.lineTo(0,0f);
			path.lineTo(1f,0);
			break;
		case 3:
			path.moveTo(1,1);
			path.lineTo(1,0f);
			path.lineTo(0f,0);
			break;
		}
		path.closePath();
		return path;
	}
	/**
	 * Straight line between the midpoints of the two sides; closePath makes it a degenerate closed
	 * shape, which the table strokes with DRAW.
	 */
	private static GeneralPath drawsegment(int q) {
		GeneralPath path = new GeneralPath();
		switch (q ) {
		case 3:
			path.moveTo(1,.5f);
			path.lineTo(.5f,0f);
			break;
		case 1:
			path.moveTo(0,.5f);
			path.lineTo(.5f,1f);
			break;
		case 0:
			path.moveTo(1,.5f);
			path.lineTo(.5f,1f);
			break;
		case 2:
			path.moveTo(0,.5f);
			path.lineTo(.5f,0f);
			break;
		}
		path.closePath();
		return path;
	}
	/**
	 * Quarter-annulus band of width w, centred on the radius-1/2 arc around the corner of quadrant
	 * q. It runs one cubic along the inner edge, a straight cap, then one cubic back along the
	 * outer edge.
	 */
	private static GeneralPath drawarc(int q) {
		GeneralPath path = new GeneralPath();
		switch (q ) {
		case 0:
			path.moveTo(1,(float)(.5+w/2));
			path.curveTo(	(float)(1-(.5-w/2)*kappa),
							(float)(.5+w/2),
							(float)(.5+w/2),
							(float)(1-(.5-w/2)*kappa),
							(float)(.5+w/2),1);
			path.lineTo((float)(.5-w/2),1);
			path.curveTo(	(float)(.5-w/2),(float)(1-(.5+w/2)*kappa),
							(float)(1-(.5+w/2)*kappa),(float)(.5-w/2),
							1,(float)(.5-w/2));
			break;
		case 2:
			path.moveTo(0,(float)(.5-w/2));
			path.curveTo(	(float)((.5-w/2)*kappa),
							(float)(.5-w/2),
							(float)(.5-w/2),
							(float)((.5-w/2)*kappa),
							(float)(.5-w/2),0);
			path.lineTo((float)(.5+w/2),0);
			path.curveTo(	(float)(.5+w/2),
							(float)((.5+w/2)*kappa),
							(float)((.5+w/2)*kappa),
							(float)(.5+w/2),
							(float)(0),(float)(.5+w/2));

			break;
		case 1:
			path.moveTo(0,(float)(.5+w/2));
			path.curveTo((float)((.5-w/2)*kappa),
							(float)(.5+w/2),
							(float)(.5-w/2),
							(float)(1-(.5-w/2)*kappa),
							(float)(.5-w/2),1);
			path.lineTo((float)(.5+w/2),1);
			path.curveTo(	(float)(.5+w/2),
							(float)(1-(.5+w/2)*kappa),
							(float)((.5+w/2)*kappa),
							(float)(.5-w/2),
							(float)(0),(float)(.5-w/2));
			break;
		case 3:
			path.moveTo(1,(float)(.5-w/2));
			path.curveTo(	(float)(1-(.5-w/2)*kappa),
							(float)(.5-w/2),
							(float)(.5+w/2),
							(float)((.5-w/2)*kappa),
							(float)(.5+w/2),0);
			path.lineTo((float)(.5-w/2),0);
			path.curveTo(	(float)(.5-w/2),
							(float)((.5+w/2)*kappa),
							(float)(1-(.5+w/2)*kappa),
							(float)(.5+w/2),
							1,(float)(.5+w/2));
			 break;
		}
		path.closePath();
		return path;
	}
	/**
	 * Indexed by Variables.getArcmode(): arcs, segments, bars, triangles. A mode at or beyond the
	 * table length draws no bends (see render).
	 */
	public static final BendGraphics bendGraphics[] = { 
		new BendGraphics(drawarc(0),drawarc(1),drawarc(2),drawarc(3),FILL),
		new BendGraphics(drawsegment(0),drawsegment(1),drawsegment(2),drawsegment(3),DRAW),
		new BendGraphics(drawBar(0),drawBar(1),drawBar(2),drawBar(3),FILL),
		new BendGraphics(drawTriangle(0),drawTriangle(1),drawTriangle(2),drawTriangle(3),FILL) };
	
	/**
	 * Fixed when the cell is created; cached cells keep it until clear discards the map.
	 */
	private boolean orient;
	/**
	 * When orient is true, b[0] and b[1] join sides 0-1 and 2-3; otherwise they join sides 1-2 and
	 * 3-0.
	 */
	Bend [] b = new Bend[2];
	/**
	 * Shared cache of every created cell. A Grid can serve as its own key because compareTo
	 * compares only coordinates.
	 */
	private static TreeMap<IntGrid,Grid> M = new TreeMap<IntGrid,Grid>();

	/**
	 * Private so that every cell comes through get and is cached once.
	 */
	private Grid(int xx,int yy){
		super(xx,yy);
		orient = Main.m.v.apply(new IntGrid(xx,yy));
		if( orient ) {
			b[0] = new Bend(0);
			b[1] = new Bend(2);
		} else {
			b[0] = new Bend(1);
			b[1] = new Bend(3);	
		}
	}
	/**
	 * Returns the bend touching side q; values outside 0..3 return null.
	 */
	public Bend getBend(int q) {
		if( orient ) {
			switch (q ) {
			case 0: case 1: return b[0];
			case 2: case 3: return b[1];
			}
		} else {
			switch (q ) {
			case 0: case 3: return b[1];
			case 1: case 2: return b[0];
			}
		}
		return null;
	}
	/** Return the bend that the point (xx,yy) is closest to. */
	public static Bend getBend( double xx, double yy ) {
		// Creates the containing cell if it does not exist yet.
		Grid g = get((int)Math.floor(xx),(int)Math.floor(yy));
		if( g.orient ) {
			// The two bends sit at opposite corners. With orient, b[0] is near (1,1), so a local
			// x+y above 1 picks it: (3.8, 5.6) gives 0.8+0.6 = 1.4, so b[0]. Without orient, b[0]
			// is near (0,1) and is picked when local y exceeds local x.
			if( xx - g.getX() + yy - g.getY() > 1.0) {
				return g.b[0];
			} else {
				return g.b[1];
			}
		} else {
			if( yy - g .getY() > xx - g.getX() )
				return g.b[0];
			else
				return g.b[1];
		}
	}
	/** Return the smallest bounding box of all the grids. */
	public static Rectangle2D.Double boundingBox() {
		Iterator<Grid> I = M.values().iterator();
		if( I.hasNext() ) {
			Grid g = I.next();
			int minx = g.getX(), maxx = minx;
			int miny = g.getY(), maxy = miny; 
			while( I.hasNext() ) {
				g = I.next();
				int xx = g.getX();
				int yy = g.getY();
				if(xx<minx)
					minx=xx;
				else if(xx>maxx)
					maxx=xx;
				if(yy<miny)
					miny=yy;
				else if(yy>maxy)
					maxy=yy;				
			}
			// Extents are inclusive cell indices, so the size adds one: cells with x from 2 to 5
			// give width 4. An empty map gives null.
			return new Rectangle2D.Double(minx,miny,maxx-minx+1,maxy-miny+1);
		}
		return null;
	}

	public static void renderAll(Graphics2D g,AffineTransform a,Variables v){
		Iterator<Grid> I = M.values().iterator();
		while( I.hasNext() ) {
			Grid grd = I.next();
			grd.render(g,a,v);
		}		
	}
	/** render all grids in the box defined by [minx,maxx)x[miny,maxy) */
	public static void renderAll(Graphics2D g,AffineTransform a,Variables v,int minx,int miny,int maxx,int maxy){
		Iterator<Grid> I = M.values().iterator();
		while( I.hasNext() ) {
			Grid grd = I.next();
			// The box is half-open on both axes.
			if( grd.getX() >= minx && grd.getX() < maxx &&
					grd.getY() >= miny && grd.getY() < maxy ) {
				grd.render(g,a,v);
			}
		}		
	}

	public void render(Graphics2D g, AffineTransform a0, Variables v) {
		if( v.getBackground() != 0) {
			AffineTransform a = new AffineTransform(a0);
			// Mode 1 colours by orientation and mode 2 by orientation XOR parity of x+y. Other
			// non-zero modes fill with the current colour.
			switch(v.getBackground()) {
			case 1:
				if( orient )
					g.setColor(Variables.backgroundColors[0]);
				else
					g.setColor(Variables.backgroundColors[1]);
				break;
			case 2:
				if( orient ^ ( ( x + y ) % 2 == 0 ))
					g.setColor(Variables.backgroundColors[0]);
				else
					g.setColor(Variables.backgroundColors[1]);
				break;
			default:
				break;
			}
			g.fill(a.createTransformedShape(new Rectangle2D.Double(x,y,1.0,1.0)));
		}
		// Arc modes past the table turn bend drawing off while the background is still drawn.
		if( v.getArcmode() < bendGraphics.length) {
			b[0].render(g,a0,v);
			b[1].render(g,a0,v);
		}
	}
	public static Grid get(int xx,int yy) {
		IntGrid p = new IntGrid(xx,yy);
		Grid G = M.get( p );
		if( G == null ) {
			G = new Grid(xx,yy);
			// The new Grid is its own key, matching later lookups by coordinates.
			M.put(G,G);
		}
		return G;
	}
	/**
	 * Replaces the cache, so cells are rebuilt on the next get with fresh orientations and no
	 * orbits.
	 */
	public static void clear() {
		M = new TreeMap<IntGrid,Grid>();
	}

	/** Return grid in quadrant i. */
	private Grid nearby( int i ) {
		switch(i) {
		case 0 : return get(getX()+1,getY());
		case 1 : return get(getX(),getY()+1);
		case 2 : return get(getX()-1,getY());
		case 3 : return get(getX(),getY()-1);
		}
		return null;
	}

}
