/*
 * Keeps this hue chooser and the shared Variables' path color in step both ways: it reloads the
 * color on every change notice and writes user picks back.
 */
package org.rallevio.programs.TruchetDynamics;

import org.rallevio.awt.HueChooser;
import org.rallevio.util.Listener;

public class TDHueChooser extends HueChooser implements Listener<Variables> {
	Variables v;
	public TDHueChooser(Variables v) {
		this.v = v;
		setColor(v.getPathColor());
		v.listener_manager.addListener(this);
	}

	public void update(Variables v) {
		setColor(this.v.getPathColor());
	}

	protected void colorChanged() {
		// v stays null until the constructor body assigns it, so a color change reported before
		// then is ignored.
		if (v != null) {
			v.setPathColor(getColor());
		}
	}
}
