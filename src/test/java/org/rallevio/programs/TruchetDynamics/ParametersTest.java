/*
 * Checks the Parameters tab by typing into its fields and pressing Enter: editing the quadratic
 * grid function's d and coefficients, refusing text that is not a rational with a dialog while
 * keeping the old value, and switching to the rational function, which must clear plotted orbits
 * and reset the Tiles zoom.
 */
package org.rallevio.programs.TruchetDynamics;

import static org.junit.jupiter.api.Assertions.*;

import edu.lornetra.math.algebra.algebraic_numbers.Quadratic;
import edu.lornetra.math.algebra.number.Rational;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import org.junit.jupiter.api.Test;
import org.rallevio.awt.FeedbackTextField;

class ParametersTest {

	/**
	 * Selects the Parameters tab first, then returns the first ParameterChooser in depth-first
	 * order under Main.m.pp.
	 */
	static ParameterChooser chooser() throws Exception {
		Gui.edt(() -> Main.m.tabs.setSelectedIndex(0));
		return Gui.find(Main.m.pp, ParameterChooser.class).get(0);
	}

	/**
	 * Setting the text and posting an action event does what pressing Enter in the field does.
	 */
	static void enter(FeedbackTextField f, String text) throws Exception {
		Gui.edt(() -> {
			f.setText(text);
			f.postActionEvent();
		});
	}

	@Test
	void chooseAndEditBothGridFunctions() throws Exception {
		Gui.start();
		Variables v = Main.m.v;
		ParameterChooser pc = chooser();
		assertEquals("quadratic real numbers.", pc.box.getSelectedItem());
		QuadraticParameterChooser q = (QuadraticParameterChooser) pc.current;
		enter(q.d, "5");
		assertEquals(new Rational(5), v.getQuadraticD());
		enter(q.frac[2], "1/3");
		enter(q.qpart[2], "-2");
		assertEquals(new Quadratic(new Rational(1, 3), new Rational(-2)), v.getQuadraticGridFunction().get(2));
		// Once a value is accepted, the field no longer shows the edited color.
		assertNotEquals(FeedbackTextField.editedColor, q.qpart[2].getBackground());
		// Gui.dialog posts the edit with invokeLater, because the error dialog is modal and blocks
		// the event thread until Gui.dialog disposes it.
		assertEquals("The string \"x\" is not a valid rational!", Gui.dialog(() -> {
			q.frac[2].setText("x");
			q.frac[2].postActionEvent();
		}));
		assertEquals(new Rational(1, 3), ((Quadratic) v.getQuadraticGridFunction().get(2)).getA());

		// An orbit and a zoom are set up here so that the switch below has something to clear and
		// reset.
		Board b = Gui.showTiles();
		Gui.edt(() -> {
			b.plotOrbit(new Point2D.Double(0.5, 0.2));
			b.zoomIn(new Point2D.Double(0.5, 0.2));
		});
		pc = chooser();
		ParameterChooser c = pc;
		Gui.edt(() -> c.box.setSelectedIndex(0));
		assertSame(v.getRationalGridFunction(), v.getGridFunction());
		assertNull(Grid.boundingBox(), "orbits cleared");
		assertEquals(new AffineTransform(), b.zoom, "view reset");
		SimpleRationalParameterChooser r = (SimpleRationalParameterChooser) c.current;
		// 169/239 is the first value the rational chooser shows after the switch.
		assertEquals("169/239", r.frac[0].getText());
		enter(r.frac[4], "-10/3");
		assertEquals(new Rational(-10, 3), v.getRationalGridFunction().get(4));
		assertEquals("The string \"1.5\" is not a valid rational!", Gui.dialog(() -> {
			r.frac[4].setText("1.5");
			r.frac[4].postActionEvent();
		}));
		assertEquals(new Rational(-10, 3), v.getRationalGridFunction().get(4));
		assertEquals("rational numbers.", chooser().box.getSelectedItem());
	}
}
