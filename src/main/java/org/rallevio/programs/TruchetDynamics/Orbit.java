/*
 * Holds one colour that callers set and read back.
 */
package org.rallevio.programs.TruchetDynamics;

import java.awt.Color;

public class Orbit {
	
	private Color c;
	
	public void setColor(Color c){
		this.c = c;
	}
	
	public Color getColor(){
		return c;
	}

}
