/*
 * Edits the six rational coefficients A to F of the rational grid function, with one text field
 * each. One listener serves all six fields and finds the field that fired by comparing the event
 * source with each entry of frac. It then parses the text, stores a grid function with that
 * coefficient replaced, and refreshes every field through set().
 */
package org.rallevio.programs.TruchetDynamics;

import edu.lornetra.math.algebra.number.Rational;
import edu.lornetra.math.algebra.number.Rationals;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.rallevio.awt.FeedbackTextField;

public class SimpleRationalParameterChooser extends JComponent {

	FeedbackTextField[] frac = new FeedbackTextField[6];

	public SimpleRationalParameterChooser() {
		setOpaque(true);
		setBackground(Color.yellow);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		for (int i = 0; i < 6; ++i) {
			JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
			char c = (char) ('A' + i);
			String t = "" + c + "=";
			p.add(new JLabel(t));
			frac[i] = new FeedbackTextField(12);
			p.add(frac[i]);
			add(p);
		}
		set();

		// Attached only after set() has filled the fields from the stored function.
		ActionListener l = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < 6; ++i) {
					// An event from frac[2] replaces coefficient index 2, labelled C.
					if (e.getSource().equals(frac[i])) {
						try {
							Rational r = Rationals.Q.fromString(e
									.getActionCommand());
							FGridFunction f = Main.m.v
							.getRationalGridFunction();
							FGridFunction g = new FGridFunction(f);
							g.set(i, r);
							Main.m.v.setRationalGridFunction(g);
							set();
						} catch (NumberFormatException x) {
							JOptionPane.showMessageDialog(((JComponent) e
									.getSource()).getTopLevelAncestor(),
									"The string \"" + e.getActionCommand()
									+ "\" is not a valid rational!");
							// Invalid text shows a dialog and leaves the grid function unchanged.
							return;
						}
					}
				}
			}

		};
		for (int i = 0; i < 6; ++i) {
			frac[i].addActionListener(l);
		}
	}

	/**
	 * Fills each field from the stored rational function and marks it with ok().
	 */
	protected void set() {
		FGridFunction gf = Main.m.v.getRationalGridFunction();
		for (int i = 0; i < 6; ++i) {
			Rational r = (Rational) gf.get(i);
			frac[i].setText(r.toString());
			frac[i].ok();
		}
	}

	
}
