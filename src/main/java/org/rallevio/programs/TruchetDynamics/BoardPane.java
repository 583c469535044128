/*
 * Lays out the Board in the centre with its hue chooser below, and can show one removable panel
 * above the board, as used by Board's length selector and Escape key.
 */
package org.rallevio.programs.TruchetDynamics;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuBar;

/**
 * This class creates the Board where the
 * grid fragments are drawn, and the HueChooser
 * that goes along with it.
 *
 */
public class BoardPane extends Container {
	Board B;
	TDHueChooser H;
	JMenuBar bar;
	Component north = null;
	
	public BoardPane() {
		// H is built first because the Board constructor reads this pane's H.
		H = new TDHueChooser(Main.m.v);
        B = new Board(this, Main.m.v);
		setLayout(new BorderLayout(0,2));
		add(B,BorderLayout.CENTER);
		add(H,BorderLayout.SOUTH);
	}
	
	public void addNorth(Component c) {
		// Only one north panel at a time: an existing one is removed first, and the new one gets a
		// Close button calling removeNorth.
		if (north != null)
			removeNorth();
		Container cont = new Container();
		cont.setLayout(new BorderLayout(2,0));
		cont.add(c,BorderLayout.CENTER);
		JButton b = new JButton("Close (Esc)");
		b.addActionListener(new ActionListener(){public void actionPerformed(ActionEvent e){removeNorth();}});
		cont.add(b,BorderLayout.EAST);
		north = cont;
		add(north,BorderLayout.NORTH);
		revalidate();
		repaint();
	}
	
	public void removeNorth() {
		if (north !=null) {
			remove(north);
			north = null;
			revalidate();
			repaint();
		}
	}
	
	public void repaintBoard() {
		// Sets forceRedraw so the board re-renders its offscreen image instead of reusing it.
		B.forceRedraw = true;
		B.repaint();
	}
}
