package org.rallevio.awt;

import edu.lornetra.awt.BrowsePane;

import javax.swing.JScrollPane;

/**
 * The help browser, scrollable, showing one page at a time.
 */
public class HelpPane extends JScrollPane {
	BrowsePane pane;

	public HelpPane(BrowsePane pane) {
		super(pane);
		this.pane = pane;
		setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	}

	public void showPage(String file) {
		pane.showPage(file);
	}
}
