/*
 * Prepares help-browser support. setup builds a static table that maps page file names to
 * updaters, which alter a page when it is shown, and it also builds a hyperlink listener. Both
 * fields stay null until setup runs.
 */
package org.rallevio.programs.TruchetDynamics;

import java.util.TreeMap;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Element;

import edu.lornetra.awt.BrowsePane;

public class HtmlManager {
	static TreeMap<String, BrowsePane.HtmlUpdater> updaters=null;
	static HyperlinkListener hyperlink_listener = null;

	private static TreeMap<String, BrowsePane.HtmlUpdater> map(){
		TreeMap<String, BrowsePane.HtmlUpdater> result = new TreeMap<String, BrowsePane.HtmlUpdater>();

		result.put("params.html",new BrowsePane.HtmlUpdater() {
				@Override
				public void update(BrowsePane pane){
					// Insert parameter chooser GUI:
					ParameterChooser param_chooser = new ParameterChooser(Main.m.v);
					// Inserts a live parameter editor, bound to the current Variables, at the
					// component slot named parameter_editor.
					pane.insertComponent("parameter_editor",param_chooser);
				} });

		result.put("tiling.html",new BrowsePane.HtmlUpdater() {
			@Override
			public void update(BrowsePane pane){
				Element elem = pane.getHTMLDocument().getElement("truchet-img");

				// Replaces the truchet-img element with an image tag whose source is the classpath
				// resource's URL. Any failure is printed and otherwise ignored.
				String text = "<img src=\"" + 
					ClassLoader.getSystemResource("pages/truchet.png") + "\">";
				try{
					pane.getHTMLDocument().setOuterHTML(elem, text);
				} catch(Throwable t) { t.printStackTrace(); }
				} });

		return result;
	}

	static void setup(){
		updaters = map();

		hyperlink_listener = new HyperlinkListener(){
			@Override
			public void hyperlinkUpdate(HyperlinkEvent e){
				// Only clicks act; hover enter and exit events are ignored. The link description
				// is opened as a help page.
				if( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED ){
					Main.m.help.showPage( e.getDescription() );
					Main.m.showHelp();
				}
			}
		};	
	}

}
