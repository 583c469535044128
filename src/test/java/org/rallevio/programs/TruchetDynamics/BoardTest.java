/*
 * Tests the tile board by sending it key presses and mouse events through Gui, then reading back
 * orbits from Grid, the board's zoom and transform, its popup menus, the hue chooser and the orbit
 * length field. Each test first starts the GUI and shows the tiles. Grid is read and settings are
 * changed inside Gui.edt.
 */
package org.rallevio.programs.TruchetDynamics;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.rallevio.awt.FeedbackTextField;

class BoardTest {
	Board b;

	@BeforeEach
	void start() throws Exception {
		Gui.start();
		b = Gui.showTiles();
	}

	/** Moves the mouse to the pixel over the math point (x, y) and returns that pixel. */
	Point2D moveTo(double x, double y) throws Exception {
		Point2D p = b.t.transform(new Point2D.Double(x, y), null);
		// The pixel is truncated to int, so for positive coordinates the event lands up to one
		// pixel left of or above the exact point.
		Gui.mouse(b, MouseEvent.MOUSE_MOVED, (int) p.getX(), (int) p.getY(), MouseEvent.NOBUTTON);
		return p;
	}

	static JMenuItem item(JPopupMenu m, String text) {
		for (Component c : m.getComponents())
			if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text))
				return (JMenuItem) c;
		throw new AssertionError(text);
	}

	/** The bend at (x, y), looked up on the event thread that paints the grid. */
	static Grid.Bend bend(double x, double y) throws Exception {
		Grid.Bend[] r = new Grid.Bend[1];
		// The one-element array carries the result out of the lambda, which cannot assign a local
		// variable.
		Gui.edt(() -> r[0] = Grid.getBend(x, y));
		return r[0];
	}

	@Test
	void plotAndClearOrbits() throws Exception {
		moveTo(0.2, 0.3);
		// p plots an orbit from the bend under the mouse, in blue as first shown, reaching at
		// least the bend one unit to the right.
		Gui.press(b, 'p');
		assertEquals(Color.blue, bend(0.2, 0.3).o.getColor());
		assertEquals(Color.blue, bend(1.2, 0.3).o.getColor(), "the orbit goes on");

		Gui.edt(() -> Main.m.v.setPathColor(Color.green));
		Point2D p = moveTo(5.2, 5.3);
		// A middle-button click also plots, now in the green just set.
		Gui.mouse(b, MouseEvent.MOUSE_CLICKED, (int) p.getX(), (int) p.getY(), MouseEvent.BUTTON2);
		assertEquals(Color.green, bend(5.2, 5.3).o.getColor());

		Gui.edt(() -> Main.m.v.setPlotLength(3));
		moveTo(-7.2, 4.4);
		Gui.edt(() -> item(b.menu, "Plot Orbit").doClick());
		assertNotNull(bend(-7.2, 4.4).o);
		// With plot length 3 the orbit stays short, so a bend thirteen units to the left is left
		// without one.
		assertNull(bend(-20.5, 4.5).o, "length 3 stops the orbit");

		Gui.press(b, 'm');
		assertTrue(b.menu.isVisible());
		Gui.edt(() -> b.menu.setVisible(false));
		// c clears every orbit: Grid has no bounding box and the first bend loses its orbit.
		Gui.press(b, 'c');
		assertNull(Grid.boundingBox());
		assertNull(bend(0.2, 0.3).o);
	}

	@Test
	void zoomInOutAndFit() throws Exception {
		Point2D pixel = moveTo(1.5, 2.5);
		// A left click zooms by 1.25 about the mouse; after repainting, the clicked point maps
		// back to the same pixel.
		Gui.mouse(b, MouseEvent.MOUSE_CLICKED, (int) pixel.getX(), (int) pixel.getY(), MouseEvent.BUTTON1);
		assertEquals(1.25, b.zoom.getScaleX(), 1e-12);
		Gui.edt(() -> b.paintImmediately(b.getBounds()));
		assertEquals(pixel, b.t.transform(new Point2D.Double(1.5, 2.5), null), "the point stays under the mouse");
		// A right click zooms out by the same factor back to scale 1; then i, i, o leave one step
		// in: 1.25 * 1.25 / 1.25 = 1.25.
		Gui.mouse(b, MouseEvent.MOUSE_CLICKED, (int) pixel.getX(), (int) pixel.getY(), MouseEvent.BUTTON3);
		assertEquals(1.0, b.zoom.getScaleX(), 1e-12);
		Gui.press(b, 'i');
		Gui.press(b, 'i');
		Gui.press(b, 'o');
		assertEquals(1.25, b.zoom.getScaleX(), 1e-12);

		Gui.edt(() -> b.plotOrbit(new Point2D.Double(0.5, 0.2)));
		// f fits the orbits' bounding box to the board: after repainting it lies inside the board,
		// within 1e-6 for rounding, and spans nearly the whole width or height.
		Gui.press(b, 'f');
		Gui.edt(() -> b.paintImmediately(b.getBounds()));
		Rectangle2D shown = b.t.createTransformedShape(Grid.boundingBox()).getBounds2D();
		assertTrue(shown.getMinX() >= -1e-6 && shown.getMaxX() <= b.getWidth() + 1e-6, shown.toString());
		assertTrue(shown.getMinY() >= -1e-6 && shown.getMaxY() <= b.getHeight() + 1e-6, shown.toString());
		assertTrue(shown.getWidth() > b.getWidth() - 1 || shown.getHeight() > b.getHeight() - 1, "fills one side");
		Gui.edt(() -> item(b.menu, "Zoom In").doClick());
		// The Zoom In item moves the zoom away from the identity.
		assertNotEquals(new AffineTransform(), b.zoom);
	}

	@Test
	void arcAndBackgroundMenus() throws Exception {
		Gui.press(b, 'a');
		assertTrue(b.arc_menu.isVisible());
		// The arc mode equals the item's position, Circular 0 through None 4.
		String[] arcs = { "Circular", "Line", "Bar", "Triangle", "None" };
		for (int i = arcs.length - 1; i >= 0; i--) {
			int mode = i;
			Gui.edt(() -> item(b.arc_menu, arcs[mode]).doClick());
			assertEquals(i, Main.m.v.getArcmode());
		}
		Gui.press(b, 'b');
		assertTrue(b.background_menu.isVisible());
		// The background mode likewise equals the item's position, from 0 for no background to 3.
		String[] bgs = { "No background", "Color by orientation", "Color by turning", "Color by Proximity to Symmetry" };
		for (int i = bgs.length - 1; i >= 0; i--) {
			int mode = i;
			Gui.edt(() -> item(b.background_menu, bgs[mode]).doClick());
			assertEquals(i, Main.m.v.getBackground());
		}
		Gui.edt(() -> b.background_menu.setVisible(false));
	}

	@Test
	void hueChooserAndRandomColor() throws Exception {
		TDHueChooser h = Main.m.b.H;
		Gui.mouse(h, MouseEvent.MOUSE_PRESSED, h.getWidth() / 3, 5, MouseEvent.BUTTON1);
		Color green = Main.m.v.getPathColor();
		// Hue 1/3 is pure green; the tolerance allows for one third of the width not falling
		// exactly on a pixel.
		assertEquals(Color.getHSBColor(1f / 3, 1f, 1f).getRGB(), green.getRGB(), 0x030303);
		assertEquals(green, h.getColor());
		// r picks a random colour, and the chooser shows the same colour as the path.
		Gui.press(b, 'r');
		assertNotEquals(green, Main.m.v.getPathColor());
		assertEquals(h.getColor(), Main.m.v.getPathColor());
		Color c = Main.m.v.getPathColor();
		Gui.edt(() -> item(b.menu, "Random Color").doClick());
		assertNotEquals(c, Main.m.v.getPathColor());
		// Setting the path colour directly also moves the chooser.
		Gui.edt(() -> Main.m.v.setPathColor(Color.orange));
		assertEquals(Color.orange, h.getColor());
	}

	@Test
	void orbitLengthField() throws Exception {
		// l opens the orbit length bar, showing the current length 1000.
		Gui.press(b, 'l');
		List<JLabel> labels = Gui.find(Main.m.b.north, JLabel.class);
		assertEquals("Orbit Length", labels.get(0).getText());
		assertEquals("Close (Esc)", Gui.find(Main.m.b.north, JButton.class).get(0).getText());
		FeedbackTextField f = Gui.find(Main.m.b.north, FeedbackTextField.class).get(0);
		assertEquals("1000", f.getText());
		// Setting the text tints the field as edited; posting the action commits 250 and removes
		// the tint.
		Gui.edt(() -> {
			f.setText("250");
			f.postActionEvent();
		});
		assertEquals(250, Main.m.v.getPlotLength());
		assertEquals(FeedbackTextField.editedColor.equals(f.getBackground()), false, "committed");
		// Non-integer text opens an error dialog whose message Gui.dialog returns, leaves the
		// length at 250 and keeps the edited tint.
		assertEquals("The string \"ten\" is not an integer!", Gui.dialog(() -> {
			f.setText("ten");
			f.postActionEvent();
		}));
		assertEquals(250, Main.m.v.getPlotLength());
		assertEquals(FeedbackTextField.editedColor, f.getBackground());
		// Escape closes the bar, leaving north null.
		Gui.press(b, KeyStroke.getKeyStroke("ESCAPE"));
		assertNull(Main.m.b.north);
	}
}
