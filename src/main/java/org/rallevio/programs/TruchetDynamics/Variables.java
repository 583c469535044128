/*
 * Holds the drawing settings the GUI edits: the active grid function, arc mode, plot length,
 * background index and path color. A rational and a quadratic grid function are both kept, and gf
 * points at whichever is active; apply delegates to it. Setters store their value and then notify
 * listeners. write and read save and restore the arc mode, background and active grid function as
 * XML children in a fixed order.
 */
package org.rallevio.programs.TruchetDynamics;

import edu.lornetra.math.algebra.algebraic_numbers.Quadratic;
import edu.lornetra.math.algebra.algebraic_numbers.RealQuadraticField;
import edu.lornetra.math.algebra.number.Integers;
import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.number.Rationals;

import java.awt.Color;

import org.rallevio.util.ListenerManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Variables {
	/**
	 * Set up the default variables which can be changed
	 * by the user via the GUI.
	 */
	public Variables() {
		quadratic_d = new Rational(2);
		RealQuadraticField qf = new RealQuadraticField(2);
		// Generator times the inverse of 1+1, so the generator halved; it becomes the quadratic
		// function's last constructor argument.
		Quadratic h_over_2 = qf.mult(qf.getGenerator(), qf.inv(qf.add(qf.one(), qf.one())));
		qgf = new FGridFunction<Quadratic>(qf, qf, qf, qf.intInclusion(), qf, h_over_2);
		// Field initializers run first and set gf to rgf, so this line makes the quadratic
		// function the default.
		gf = qgf;
	}
	
	/**
	 * Used to report changes to the listeners
	 */
	public ListenerManager<Variables> listener_manager = null;
	
	/**
	 * Does nothing until some caller assigns listener_manager, which starts out null.
	 */
	protected void notifyListeners() {
		if (listener_manager != null)
			listener_manager.updateListeners(this);
	}
	
	private Rational quadratic_d;
	
	/**
	 * @return the rational d defining the real quadratic field
	 */
	public Rational getQuadraticD() {
		return quadratic_d;
	}
	
	public void setQuadraticD(Rational d) {
		// An unchanged d skips rebuilding the function and sending a notice.
		if (!quadratic_d.equals(d)) {
			quadratic_d = d;
			FGridFunction<Quadratic> old_qgf = getQuadraticGridFunction();
			FGridFunction<Quadratic> new_qgf = new FGridFunction<Quadratic>(old_qgf);
			RealQuadraticField qf = new RealQuadraticField(d);
			// The copy keeps the old function's other state while its field is swapped for one
			// built from the new d.
			new_qgf.setField(qf, qf, qf, qf.intInclusion(), qf);
			setQuadraticGridFunction(new_qgf);
		}
	}
	
	
	/**
	 * Initialized before the gf field below, so gf = rgf sees a built object.
	 */
	private FGridFunction<Rational> rgf = new FGridFunction<Rational>(Rationals.Q,Rationals.Q,Rationals.Q,Rationals.Q.intEmbedding(),Rationals.Q,
			new Rational(169,239));
	private FGridFunction<Quadratic> qgf;
	
	
	public FGridFunction<Rational> getRationalGridFunction() {
		return rgf;
	}
	
	public FGridFunction<Quadratic> getQuadraticGridFunction() {
		return qgf;
	}
	
	/**
	 * Reactivates the stored quadratic function without altering it.
	 */
	public void setQuadraticGridFunction() {
		gf = qgf;
		notifyListeners();
	}
	
	public void setQuadraticGridFunction(FGridFunction<Quadratic> g) {
		qgf = g;
		gf = qgf;
		notifyListeners();
	}
	
	/**
	 * The grid function currently in use.
	 */
	private GridFunction gf = rgf;

	public static final int NONE = 0;
	public static final int ORIENT = 1;
	public static final int TURN = 2;

	public boolean apply(IntGrid t) {
		return gf.apply(t);
	}

	public GridFunction getGridFunction() {
		return gf;
	}
	
	public void setRationalGridFunction(FGridFunction<Rational> g) {
		rgf=g;
		gf=rgf;
		notifyListeners();
	}
	
	public void setRationalGridFunction() {
		gf = rgf;
		notifyListeners();
	}
	
	public void setGridFunction(GridFunction g) {
		gf=g;
		notifyListeners();
	}

	public static final Color[] backgroundColors = new Color[]{new Color(200,200,200), new Color(150,150,150)};
	

	/* Modes of drawing the lines
	 * 
	 */
	final static int ARC_CIRCLE = 0;
	final static int ARC_LINE = 1;
	final static int ARC_BAR = 2;
	final static int ARC_TRIANGLE = 3;
	final static int ARC_NONE = 4;

	private int arcmode = ARC_CIRCLE;

	/**
	 * Any int is stored; no check against the ARC_ values.
	 */
	public void setArcmode(int i) {
		arcmode = i;
		notifyListeners();
	}

	public int getArcmode() {
		return arcmode;
	}


	private int plot_orbit_length = 1000;
	public void setPlotLength(int x) {
		plot_orbit_length = x;
		notifyListeners();
	}
	public int getPlotLength() {
		return plot_orbit_length;
	}

	private int background=0;
	
	public void setBackground(int b) {
		background = b;
		notifyListeners();
	}
	
	public int getBackground() {
		return background;
	}
	
	private Color pathColor = Color.blue;
	public void setPathColor(Color c) {
		pathColor = c;
		notifyListeners(); 
	}
	 
	public Color getPathColor() {
		return pathColor;
	}

	
	
	public void write(Document doc, Element el) {
		Element child;
		Element variables = doc.createElement("Variables");
		Integers.SERIALIZER.encode(doc, variables, "arcmode", arcmode);
		Integers.SERIALIZER.encode(doc, variables, "background", background);
		// gf is compared by identity with rgf; every other value takes the quadratic branch.
		if (gf==rgf) {
			child = doc.createElement("FGridFunctionRational");
			rgf.write(doc, child);
			variables.appendChild(child);
		} else {
			child = doc.createElement("FGridFunctionQuadratic");
			// quadratic_d is written before the GridFunction element, the order read depends on.
			Rationals.Q.encode(doc, child, "quadratic_d", quadratic_d);
			Element grandchild = doc.createElement("GridFunction");
			qgf.write(doc, grandchild);
			child.appendChild(grandchild);
			variables.appendChild(child);
		}
		el.appendChild(variables);
	}
	
	/**
	 * Expects exactly the child order write produces: arcmode, background, then the grid function
	 * element.
	 */
	public void read(Node node) {
		Node child = node.getFirstChild();
		// Direct field assignment sends no notice; the set call at the end notifies.
		arcmode = Integers.SERIALIZER.decode(child);
		child = child.getNextSibling();
		background = Integers.SERIALIZER.decode(child);
		child = child.getNextSibling();
		String name = child.getNodeName();
		Node grandchild = child.getFirstChild();
		if (name.equals("FGridFunctionRational")) {
			rgf.read(child);
			setRationalGridFunction(rgf);
		} else {
			// Must come before qgf.read, since a new d replaces qgf and anything read into the old
			// object would be discarded.
			setQuadraticD(Rationals.Q.decode(grandchild));
			Node greatgrandchild = grandchild.getNextSibling();
			qgf.read(greatgrandchild);
			setQuadraticGridFunction(qgf);
		}
		
	}
}
