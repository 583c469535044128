/*
 * Edits the quadratic grid function: a rational d and six coefficients A to F, each a rational
 * part plus a rational multiple of d^(1/2). Each field commits on its action event and parses its
 * text as a rational. On success it stores the new value in Main.m.v and calls set() to refill
 * every field from the stored values; bad input shows a dialog and changes nothing.
 */
package org.rallevio.programs.TruchetDynamics;

import edu.lornetra.math.algebra.algebraic_numbers.Quadratic;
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

public class QuadraticParameterChooser extends JComponent {

	/**
	 * Index i holds the rational part of coefficient A+i, so 0 is A and 5 is F; qpart holds the
	 * matching d^(1/2) coefficient.
	 */
	FeedbackTextField[] frac = new FeedbackTextField[6];
	FeedbackTextField[] qpart = new FeedbackTextField[6];
	FeedbackTextField d;

	public QuadraticParameterChooser() {
		setOpaque(true);
		setBackground(Color.yellow);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.add(new JLabel("d="));
		d = new FeedbackTextField(12);
		p.add(d);
		add(p);
		d.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				try {
					Rational r = Rationals.Q.fromString(arg0
							.getActionCommand());
					Main.m.v.setQuadraticD(r);
					set();
				} catch (NumberFormatException e) {
					// Only a parse failure is caught here, and the stored value is left as it was.
					JOptionPane.showMessageDialog(((JComponent) arg0
							.getSource()).getTopLevelAncestor(),
							"The string \"" + arg0.getActionCommand()
							+ "\" is not a valid rational!");
				}
			}

		});

		for (int i = 0; i < 6; ++i) {
			p = new JPanel();
			p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
			// Labels run from 'A'+0 = 'A' to 'A'+5 = 'F'.
			char c = (char) ('A' + i);
			String t = "" + c + "=";
			p.add(new JLabel(t));
			frac[i] = new FeedbackTextField(12);
			p.add(frac[i]);
			p.add(new JLabel("+"));
			qpart[i] = new FeedbackTextField(12);
			p.add(qpart[i]);
			p.add(new JLabel("d^(1/2)"));
			add(p);
			// Copied into a final local, so each listener edits its own coefficient.
			final int index = i;
			frac[i].addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					try {
						Rational r = Rationals.Q.fromString(arg0
								.getActionCommand());
						FGridFunction f = Main.m.v.getQuadraticGridFunction();
						FGridFunction g = new FGridFunction(f);
						// Keeps the existing d^(1/2) part and replaces only the rational part:
						// entering 3 for A when A is 1+2d^(1/2) gives 3+2d^(1/2).
						Quadratic q = new Quadratic(r, ((Quadratic) g.get(index))
								.getB());
						g.set(index, q);
						Main.m.v.setQuadraticGridFunction(g);
						set();
					} catch (NumberFormatException e) {
						JOptionPane.showMessageDialog(((JComponent) arg0
								.getSource()).getTopLevelAncestor(),
								"The string \"" + arg0.getActionCommand()
								+ "\" is not a valid rational!");
					}
				}

			});
			qpart[i].addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent arg0) {
					try {
						Rational r = Rationals.Q.fromString(arg0
								.getActionCommand());
						FGridFunction f = Main.m.v.getQuadraticGridFunction();
						FGridFunction g = new FGridFunction(f);
						// The reverse case: keeps the rational part and replaces only the d^(1/2)
						// coefficient.
						Quadratic q = new Quadratic(((Quadratic) g.get(index))
								.getA(), r);
						g.set(index, q);
						Main.m.v.setQuadraticGridFunction(g);
						set();
					} catch (NumberFormatException e) {
						JOptionPane.showMessageDialog(((JComponent) arg0
								.getSource()).getTopLevelAncestor(),
								"The string \"" + arg0.getActionCommand()
								+ "\" is not a valid rational!");
					}
				}

			});
		}
		set();
	}

	/**
	 * Rewrites all thirteen fields from the stored d and coefficients and marks each with ok(), so
	 * after any accepted edit every field shows the stored text.
	 */
	protected void set() {
		FGridFunction gf = Main.m.v.getQuadraticGridFunction();
		d.setText(Main.m.v.getQuadraticD().toString());
		d.ok();
		for (int i = 0; i < 6; ++i) {
			Quadratic q = (Quadratic) gf.get(i);
			frac[i].setText(q.getA().toString());
			frac[i].ok();
			qpart[i].setText(q.getB().toString());
			qpart[i].ok();
		}
	}
}
