/*
 * Paints a horizontal strip of hues at full saturation and brightness, with a marker at the
 * current colour's hue. Mouse press and drag turn the x position into a hue and pass it to
 * setColor, which stores it, repaints and calls the colorChanged hook for subclasses.
 */
package org.rallevio.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * A strip of fully saturated hues; pressing or dragging the mouse over it picks the colour.
 */
public class HueChooser extends JComponent {
	private Color color = Color.red;

	public HueChooser() {
		setPreferredSize(new Dimension(256, 24));
		MouseAdapter m = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				pick(e.getX());
			}
			public void mouseDragged(MouseEvent e) {
				pick(e.getX());
			}
		};
		addMouseListener(m);
		addMouseMotionListener(m);
	}

	private void pick(int x) {
		// The width is kept at least 1 to avoid dividing by zero. x is clamped to 0..w, so on a
		// 257-pixel strip x = 128 gives hue 128/256 = 0.5, and a drag past either edge stays at
		// hue 0 or 1.
		int w = Math.max(getWidth() - 1, 1);
		setColor(Color.getHSBColor((float) Math.min(Math.max(x, 0), w) / w, 1f, 1f));
	}

	public Color getColor() {
		return color;
	}

	/**
	 * Calls colorChanged() only when c differs from the current colour.
	 */
	public void setColor(Color c) {
		// A null colour throws NullPointerException here.
		if (c.equals(color))
			return;
		color = c;
		repaint();
		colorChanged();
	}

	public void setRandomColor() {
		setColor(Color.getHSBColor((float) Math.random(), 1f, 1f));
	}

	/**
	 * Called after the colour changes.
	 */
	protected void colorChanged() {
	}

	protected void paintComponent(Graphics g) {
		int w = getWidth(), h = getHeight();
		for (int x = 0; x < w; x++) {
			// Uses the same x-to-hue mapping as pick, so the colour under a pixel is the one a
			// press there selects.
			g.setColor(Color.getHSBColor((float) x / Math.max(w - 1, 1), 1f, 1f));
			g.drawLine(x, 0, x, h);
		}
		float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		// The inverse of pick: hue 0.5 on a 257-pixel strip lands at x = 128. Grey colours have
		// hue 0 and sit at the left edge.
		int x = Math.round(hsb[0] * (w - 1));
		g.setColor(Color.black);
		g.drawRect(x - 2, 0, 4, h - 1);
		g.setColor(color);
		g.fillRect(x - 1, 1, 3, h - 2);
	}
}
