/*
 * Lets the user choose rational or quadratic grid parameters and shows the matching editor below
 * the combo box. The box starts on the quadratic entry when that grid function is the current one.
 * Choosing an entry switches the grid function in Variables, then setCurrent swaps in a new
 * editor.
 */
package org.rallevio.programs.TruchetDynamics;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ParameterChooser extends JComponent {
	
	private static String[] TYPES = {
		"rational numbers.",
		"quadratic real numbers."};
	
	JComboBox box = new JComboBox(TYPES);
	
	JComponent current = null;
	
	/**
	 * Removes the previous editor, if any, and adds a new one built for the current grid function;
	 * revalidate and repaint make the swap visible.
	 */
	private void setCurrent(){
		if (current != null){
			remove(current);
		}
		if (_v.getGridFunction() == _v.getRationalGridFunction()){
			current = new SimpleRationalParameterChooser();
		}else{
			current = new QuadraticParameterChooser();
		}
		add(current);
		revalidate();
		repaint();
	}
	
	Variables _v;
	public ParameterChooser(Variables v){
		_v = v;
		setOpaque(true);
		setBackground(Color.yellow);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.add(new JLabel("The parameters are "));
		if (Main.m.v.getGridFunction() == Main.m.v.getQuadraticGridFunction()){
			box.setSelectedIndex(1);
		}else{
			box.setSelectedIndex(0);
		}
		p.add(box);
		add(p);
		// The initial selection is set before the listener is attached, so it does not change the
		// grid function.
		setCurrent();
		box.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				switch(box.getSelectedIndex()){
				case 0:
					_v.setRationalGridFunction();
					break;
				case 1:
					_v.setQuadraticGridFunction();
					break;
				}
				setCurrent();
			}
			
		});
	}
}
