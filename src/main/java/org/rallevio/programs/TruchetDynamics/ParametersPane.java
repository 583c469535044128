/*
 * Shows params.html and reloads it each time the Parameters tab becomes selected.
 */
package org.rallevio.programs.TruchetDynamics;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import edu.lornetra.awt.BrowsePane;

public class ParametersPane extends BrowsePane implements ChangeListener {
	Variables v;
	JTabbedPane tabs;

	public ParametersPane(Variables v, JTabbedPane tabs) {
		super(Main.finder, "params.html", HtmlManager.updaters);
		this.v = v;
		this.tabs = tabs;
		this.tabs.addChangeListener(this);
	}

	public void reset() {
		try {
			showPage("params.html");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fires on every tab change, but only selecting PARAMETER_INDEX reloads the page.
	 */
	public void stateChanged(ChangeEvent e) {
		if (tabs.getSelectedIndex() == Main.PARAMETER_INDEX) {
			reset();
		}
		//We need not update any other panes.
	}

}
