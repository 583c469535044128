package org.rallevio.programs.TruchetDynamics;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.swing.JApplet;

public class TDApplet extends JApplet {
	public void init() {
		//We add the full content to the content pane. The size of the window should be set by the applet.
		setLayout(new BorderLayout(0,0));
				// setup() and initialize() must precede load(), which writes into the board that
				// initialize() builds.
				Main.setup();
				Main.m.initialize();
		// The optional "load" parameter names a gzip save file relative to the page. A failure is
		// reported and the applet starts without it.
		if (getParameter("load") != null){
			String ff = getParameter("load");
			try{
				URL furl = new java.net.URL(getDocumentBase(), ff);
				Main.m.load(new GZIPInputStream(furl.openStream()));
			}catch(Exception e){
				System.err.println("Failed to read saved data from file \"" + getParameter("load") + "\"");
				e.printStackTrace();
			}
			
		}
		add(Main.m);
	}
}
