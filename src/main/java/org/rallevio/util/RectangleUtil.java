package org.rallevio.util;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class RectangleUtil {
	
	/**
	 * @return a transformation from the first rectangle to the second.
	 */
	public static AffineTransform fit(Rectangle2D a, Rectangle2D b) {
		AffineTransform tr = new AffineTransform();
		// Transforms apply last-first: a's centre moves to the origin, is scaled, then moves to
		// b's centre.
		tr.translate(b.getCenterX(), b.getCenterY());
		double wr = b.getWidth()/a.getWidth();
		double hr = b.getHeight()/a.getHeight();
		// The smaller ratio keeps the aspect and fits a inside b; e.g. a 10x20 into 100x100 gives
		// scale 5.
		if (wr < hr) {
			tr.scale(wr, wr);
		} else {
			tr.scale(hr, hr);
		}
		tr.translate(-a.getCenterX(), -a.getCenterY());
		return tr;
	}

	/**
	 * @return a transformation which reverses the Y-axis
	 */
	public static AffineTransform flipYCoordinate(Rectangle2D b) {
		AffineTransform tr = new AffineTransform();
		tr.translate(b.getCenterX(), b.getCenterY());
		// Mirrors about b's horizontal centre line.
		tr.scale(1,-1);
		tr.translate(-b.getCenterX(), -b.getCenterY());
		return tr;
	}
}
