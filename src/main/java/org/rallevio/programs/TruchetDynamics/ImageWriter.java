/*
 * Renders a saved tiling to a PNG file named name.png. The constructor reads Variables, the plot
 * list and the board as consecutive XML sibling nodes, and installs the Variables globally before
 * reading the other two. It draws the board on white, and any failure is only printed.
 */
package org.rallevio.programs.TruchetDynamics;

import edu.lornetra.xml.XMLReadHelper;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.w3c.dom.Node;

public class ImageWriter {
	Variables _v;
	Board _b;
	public ImageWriter(InputStream input,String name){
		try{
			XMLReadHelper _h = new XMLReadHelper(input);
			Node child = _h.getNextNode();
			// Read Variables:
			_v = new Variables();
			_v.read(child);
			Main.m.v=_v;
			
			// Read plots:
			child = child.getNextSibling();
			PlotList.read(child);
			
			// Read Board:
			child = child.getNextSibling();
			_b = new Board(_v);
			_b.read(child);
			
			// Draw board:
			BufferedImage im = new BufferedImage(_b.width,_b.height,BufferedImage.TYPE_INT_RGB);
			Graphics g = im.getGraphics();
			g.setColor( Color.white );
			g.fillRect(0,0,_b.width,_b.height);
			_b.draw(g);
			ImageIO.write(im,"png",new File(name+".png"));
		} catch ( Throwable t ) {
			t.printStackTrace();
		}
	}
}
