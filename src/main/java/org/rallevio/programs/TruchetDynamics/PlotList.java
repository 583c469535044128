/*
 * Keeps a static list of plotted orbits, each holding colour, start point and plot length, so they
 * can be saved and replayed. write emits a PlotList element: the count comes first, then one
 * PlotDetails child per entry. read clears the grid and the list. For each entry it then sets the
 * plot length and path colour in Main.m.v and replots from the stored start point.
 */
package org.rallevio.programs.TruchetDynamics;

import edu.lornetra.math.algebra.number.Integers;
import edu.lornetra.xml.ColorSerializer;
import edu.lornetra.xml.DoubleSerializer;
import edu.lornetra.xml.Serializer;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.LinkedList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PlotList {

	private static class PlotDetails {
		Color _c;
		double x,y;
		int _max;
		
		public PlotDetails(Color _c, Point2D p, int _max){
			this._c = _c;
			this.x = p.getX();
			this.y = p.getY();
			this._max = _max;
		}
		
		public PlotDetails(Color c, double x, double y, int max){
			this._c = c;
			this.x = x;
			this.y = y;
			this._max = max;
		}
		
	}
		
	/**
	 * decode reads children by position, in the order encode writes them: colour, x, y, max.
	 */
	private static Serializer<PlotDetails> plotDetailsSerializer = new Serializer<PlotDetails>(){

		@Override
		public PlotDetails decode(Node node) {
			Node child = node.getFirstChild();
			Color color = ColorSerializer.decode(child);
			
			child = child.getNextSibling(); //care should be taken to ensure all fields are present if needed.
			double x = DoubleSerializer.decode(child);
			
			child = child.getNextSibling();
			double y = DoubleSerializer.decode(child);
			
			child = child.getNextSibling();
			int max = Integers.SERIALIZER.decode(child);
			
			return new PlotDetails(color, x,y,max);
		}

		@Override
		public void encode(Document doc, Element parent, String tagName, PlotDetails t) {
			Element e = doc.createElement(tagName);
			ColorSerializer.encode(doc, e, "c", t._c);
			DoubleSerializer.encode(doc, e, "x", t.x);
			DoubleSerializer.encode(doc, e, "y", t.y);
			Integers.SERIALIZER.encode(doc, e, "max", t._max);
			parent.appendChild(e);
		}};

		/**
		 * Static and shared by all callers; clear replaces the list rather than emptying it.
		 */
		private static LinkedList<PlotDetails> _l = new LinkedList<PlotDetails>();
	public static void clear(){
		_l = new LinkedList<PlotDetails>();
	}
	public static void add(Color c, Point2D p, int max){
		_l.add(new PlotDetails(c,p,max));
	}
	
	public static void write(Document doc, Element root){
		Element e = doc.createElement("PlotList");
		// The count is written first so read knows how many PlotDetails siblings follow: num 2 is
		// followed by two entries.
		Integers.SERIALIZER.encode(doc, e, "num", _l.size());
		for(PlotDetails p : _l){
			plotDetailsSerializer.encode(doc, e, "PlotDetails", p);
		}
		root.appendChild(e);
	}
	
	public static void read(Node node){
		Grid.clear();
		clear();
		Node child = node.getFirstChild();
		int num = Integers.SERIALIZER.decode(child);
		for (int i=0;i<num;++i){
			child = child.getNextSibling();
			PlotDetails pd = plotDetailsSerializer.decode(child);

			// Length and colour are set before each replot, so each orbit uses its own values;
			// afterwards the settings keep the last entry's values.
			Main.m.v.setPlotLength(pd._max);
			Main.m.v.setPathColor(pd._c);
			Board.staticPlotOrbit(new Point2D.Double(pd.x,pd.y));
		}
	}
	
	
}
