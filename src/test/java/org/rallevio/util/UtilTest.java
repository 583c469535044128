/*
 * Checks that ListenerManager calls its listeners in the order they were added and skips removed
 * ones, and checks RectangleUtil's aspect-keeping, centred fit of one rectangle into another and
 * its flip of the y axis.
 */
package org.rallevio.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class UtilTest {
	@Test
	void listenersAreToldInOrderUntilRemoved() {
		ListenerManager<String> m = new ListenerManager<String>();
		List<String> heard = new ArrayList<String>();
		Listener<String> a = v -> heard.add("a" + v), b = v -> heard.add("b" + v);
		m.addListener(a);
		m.addListener(b);
		m.updateListeners("1");
		m.removeListener(a);
		m.updateListeners("2");
		assertEquals(List.of("a1", "b1", "b2"), heard);
	}

	@Test
	void rectangleFitAndFlip() {
		Rectangle2D a = new Rectangle2D.Double(0, 0, 10, 20), b = new Rectangle2D.Double(0, 0, 100, 100);
		// The scale is min(100/10, 100/20) = 5, so a becomes 50 by 100, centred at x = (100 - 50)
		// / 2 = 25.
		AffineTransform fit = RectangleUtil.fit(a, b);
		assertEquals(5, fit.getScaleX(), 1e-12);
		assertEquals(new Rectangle2D.Double(25, 0, 50, 100), fit.createTransformedShape(a).getBounds2D());
		// For a 4 by 1 rectangle, min(100/4, 100/1) = 25, and the scale is the same on both axes.
		AffineTransform wide = RectangleUtil.fit(new Rectangle2D.Double(-1, -1, 4, 1), b);
		assertEquals(25, wide.getScaleY(), 1e-12);
		// Over a height of 50 the flip maps y to 50 - y, so (10, 10) becomes (10, 40).
		AffineTransform flip = RectangleUtil.flipYCoordinate(new Rectangle2D.Double(0, 0, 100, 50));
		assertEquals(new Point2D.Double(10, 40), flip.transform(new Point2D.Double(10, 10), null));
	}
}
