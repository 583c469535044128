/*
 * Builds the program's main panel, a tabbed pane with Parameters, Tiles, About, Help and Save
 * tabs, and reads and writes the program's saved state. setup() must run first, because it creates
 * the shared instance in m and the finder that initialize() uses to load every page. main then
 * does one of three things: it opens a window, it passes a gzipped save to ImageWriter with -img,
 * or with -load it reads a save into the window before showing it. A save holds parameters, plot
 * list and board grid as three siblings under one root, and load reads them back by position in
 * that same order.
 */
package org.rallevio.programs.TruchetDynamics;

import edu.lornetra.awt.FileStreamFinder;
import edu.lornetra.website.SavePane;
import edu.lornetra.website.XMLDataSaver;
import edu.lornetra.xml.XMLReadHelper;
import edu.lornetra.xml.XMLWriteHelper;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.text.html.StyleSheet;
import javax.xml.parsers.ParserConfigurationException;

import edu.lornetra.awt.BrowsePane;
import org.rallevio.awt.HelpPane;
import org.rallevio.util.ListenerManager;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class Main extends JPanel implements XMLDataSaver {

	/**
	 * Single shared instance assigned by setup(); the parameter choosers and PlotList reach the
	 * parameters through Main.m.v, so it must be set before any of them are built.
	 */
	public static Main m=null;

	Variables v = new Variables(); //Primary class holding all of the parameters.
	JTabbedPane tabs = new JTabbedPane();
	//Since JTabedPane's don't have a getTabAt method, we remember the tab indices.
	HelpPane help;
	/**
	 * Tiles tab; its B field is what the save and load methods write and read as the grid.
	 */
	BoardPane b;
	ParametersPane pp;

	public static void setup() {
		m = new Main();
		// Resolves a page name relative to "pages/": "style.css" is first tried as the classpath
		// resource "/pages/style.css", and only if that is absent or fails to open is the file
		// pages/style.css in the working directory tried.
		finder = new FileStreamFinder() {

			//The following is used by BrowsePane to load its HTML pages.
			@Override
			public InputStream getFileStream(String file) throws FileNotFoundException {
				InputStream r;
				String ff = "pages/" + file;
				URL furl = getClass().getResource("/" + ff);
				if (furl != null) {
					try {//it's from a URL
						r = furl.openStream();
						if (r == null) {
							System.err.println("Null pointer 1.");
						}
						return r;
					} catch (IOException e) {
						System.err.println("Attempted to read a bad URL: " + furl);
					}
				}
				// A missing file on disk is logged and the FileNotFoundException is rethrown, so
				// the caller sees the failure.
				try {
					r = new FileInputStream(ff);
					if (r == null) {
						System.err.println("Null pointer 2.");
					}
					return r;
				} catch (FileNotFoundException e1) {
					System.err.println("Error loading file +\"" + ff + "\" (1)");
					e1.printStackTrace();
					throw e1;
				} catch (IOException e) {
					System.err.println("Error loading file +\"" + ff + "\" (2)");
					e.printStackTrace();
					throw new FileNotFoundException("\"" + ff + "\" not found");
				}
			}

		};
		// Runs after finder is assigned; initialize() then uses finder together with HtmlManager's
		// updaters and hyperlink listener.
		HtmlManager.setup();
	}
	/**
	 * Shared by every page pane built in initialize() and by ParametersPane; it is null until
	 * setup() runs.
	 */
	static FileStreamFinder finder = null;

	public Main() {
		// A one-cell grid, so the tabbed pane fills the whole panel.
		super(new GridLayout(1, 1));
	}

	/**
	 * These match the order in which initialize() adds tabs: Parameters 0, Tiles 1, About 2, Help
	 * 3, Save 4.
	 */
	public static final int PARAMETER_INDEX = 0;
	public static final int SAVE_INDEX = 4;

	public void initialize() {
		// A fresh listener manager is installed before any of the panes below are built.
		v.listener_manager = new ListenerManager<>();
		// A missing or unreadable style.css is only logged, and the tabs are still built.
		try {
			StyleSheet style = new StyleSheet();
			BufferedReader b = new BufferedReader(new InputStreamReader(finder.getFileStream("style.css")));
			style.loadRules(b, null);
			b.close();
			BrowsePane.setDefaultStyleSheet(style);
		} catch (Exception e) {
			System.err.println("Error reading style sheet... Ignoring.");
			e.printStackTrace();
		}

		// ParametersPane registers itself on tabs, so it reloads params.html whenever the
		// Parameters tab is selected.
		pp = new ParametersPane(v, tabs);
		pp.addHyperlinkListener(HtmlManager.hyperlink_listener);
		JScrollPane s1 = new JScrollPane(pp);
		s1.getViewport().setOpaque(true);
		s1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		s1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		tabs.addTab("Parameters", s1);
		tabs.setMnemonicAt(PARAMETER_INDEX, KeyEvent.VK_P);
		add(tabs); //Currently, this is a grid layout, so this takes up most of the space.

		//Initiate and add the board.
		b = new BoardPane();
		tabs.addTab("Tiles", b);
		tabs.setMnemonicAt(1, KeyEvent.VK_T);
		add(tabs);

		BrowsePane bd = new BrowsePane(finder, "about.html", HtmlManager.updaters);
		bd.addHyperlinkListener(HtmlManager.hyperlink_listener);
		final JScrollPane s4 = new JScrollPane(bd);
		s4.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		tabs.addTab("About", s4);
		tabs.setMnemonicAt(2, KeyEvent.VK_A);

		bd = new BrowsePane(finder, "index.html", HtmlManager.updaters);
		bd.addHyperlinkListener(HtmlManager.hyperlink_listener);
		help = new HelpPane(bd);
		tabs.addTab("Help", help);
		tabs.setMnemonicAt(3, KeyEvent.VK_H);

		tabs.setSelectedIndex(2); //This opens the About page first.

		// WHEN_IN_FOCUSED_WINDOW makes F1 work whichever component in the window has focus.
		InputMap imap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap amap = getActionMap();
		imap.put(KeyStroke.getKeyStroke("F1"), "help");
		amap.put("help", new AbstractAction() {

			// Picks the help page for the tab that was showing, then switches to Help at index 3;
			// for example, F1 on Tiles (index 1) opens grid.html.
			public void actionPerformed(ActionEvent evt) {
				switch (tabs.getSelectedIndex()) {
				case PARAMETER_INDEX:
					help.showPage("tiling.html");
					break;
				case 1:
					help.showPage("grid.html");
					break;
				case 2:
					help.showPage("about_help.html");
					break;
				case 3:
					help.showPage("help_help.html");
					break;
				case SAVE_INDEX:
					help.showPage("help_save.html");
					break;
				}
				tabs.setSelectedIndex(3);
			}

		});

		// SavePane receives this panel as its XMLDataSaver, so getSaveData supplies what the Save
		// tab stores.
		SavePane sp = new SavePane(this, finder, "truchet");
		sp.addHyperlinkListener(HtmlManager.hyperlink_listener);
		JScrollPane s2 = new JScrollPane(sp);
		s2.getViewport().setOpaque(true);
		s2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		s2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		tabs.addTab("Save",s2);
		tabs.setMnemonicAt(SAVE_INDEX, KeyEvent.VK_S);
		add(tabs); //Currently, this is a grid layout, so this takes up most of the space.
	}

	/**
	 * Brings the help browser into view.
	 */
	public void showHelp() {
		tabs.setSelectedIndex(3);
	}

	protected JComponent makeTextPanel(String text) {
		JPanel panel = new JPanel(false);
		JLabel filler = new JLabel(text);
		filler.setHorizontalAlignment(JLabel.CENTER);
		panel.setLayout(new GridLayout(1, 1));
		panel.add(filler);
		return panel;
	}

	/**
	 * No arguments opens the window; "-img name" reads name.xml.gz for ImageWriter; "-load file"
	 * reads a .xml or .xml.gz save into the window. Any other first argument exits with status 1.
	 */
	public static void main(String[] argv) {
		setup();
		if (argv.length == 0) {
			// If installing the cookie manager fails, the error is only logged and the window
			// still opens.
			try {
				CookieHandler.setDefault(new CookieManager());
			} catch (Throwable t) {
				System.err.println("Failed to run the command \"CookieHandler.setDefault(new CookieManager());\"");
			}
			JFrame frame = new JFrame("Truchet Dynamics");
			frame.setBackground(Color.white);
			frame.setLayout(new GridLayout(1, 1));

			//Make sure something happens when the user quits.
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			//Display the window.
			frame.setSize(640, 480);
			// initialize() must run before the panel is added, so the tabs exist when the frame is
			// shown.
			m.initialize();
			frame.add(m);
			frame.setVisible(true);
			
		} else {
			if (argv[0].equals("-img")){
				{
				// Exactly one name must follow -img, and ".xml.gz" is appended to it: "-img run1"
				// reads run1.xml.gz.
				if (argv.length != 2){
					System.err.println("The argument -img must be followed by a string which provides a save file without the .xml.gz extension.");
					System.exit(1);
				}
				GZIPInputStream s;
				try{
					s = new GZIPInputStream(new FileInputStream(argv[1] + ".xml.gz"));
			
				new ImageWriter(s, argv[1]);
				}catch(Throwable t){
					t.printStackTrace();
				}
				}
			}else if (argv[0].equals("-load")) {
				final String err = "The argument -load must be followed by a string which provides a save file with extensions of the form \".xml\" or \".xml.gz\"";
				if (argv.length != 2) {
					System.err.println(err);
					System.exit(1);
				}
				InputStream s = null;
				try {

					// The stream is chosen by suffix: "a.xml" is read as is, "a.xml.gz" through
					// gzip decompression, and anything else exits.
					if (argv[1].substring(argv[1].length() - 4).equals(".xml")) {
						s = new FileInputStream(argv[1]);
					} else if (argv[1].substring(argv[1].length() - 7).equals(".xml.gz")) {
						s = new GZIPInputStream(new FileInputStream(argv[1]));
					} else {
						System.err.println(err);
						System.exit(1);
					}
				} catch (Throwable e2) {
					e2.printStackTrace();
					System.exit(1);
				}

				CookieHandler.setDefault(new CookieManager());
				JFrame frame = new JFrame("Truchet Dynamics");
				frame.setBackground(Color.white);
				frame.setLayout(new GridLayout(1, 1));

				//Make sure something happens when the user quits.
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				//Display the window.
				frame.setSize(640, 480);
				// Must come before load, because load writes into b.B and initialize() is what
				// creates b.
				m.initialize();

				// A failed load is reported, but the window still opens with whatever was read
				// before the error.
				try {
					m.load(s);
				} catch (Throwable t) {
					System.err.println("Error while loading from file:");
					t.printStackTrace();
				}

				frame.add(m);
				frame.setVisible(true);
			} else {
				System.err.println("Invalid arguments. The only valid argument is \"-load\" which must be followed by a save file name.");
				System.exit(1);
			}
		}
	}

	/**
	 * Builds a version 1 document rooted at "TruchetDynamics" holding parameters, plot list and
	 * board grid in that order, the order load expects.
	 */
	@Override
	public Document getSaveData() {
		XMLWriteHelper writer = new XMLWriteHelper("TruchetDynamics", 1); //Version 1
		v.write(writer.getDocument(), writer.getRoot());
		PlotList.write(writer.getDocument(), writer.getRoot());
		b.B.write(writer.getDocument(), writer.getRoot());
		return writer.getDocument();
	}

	/**
	 * Builds the same document as getSaveData and returns it as bytes printed by XMLWriteHelper.
	 */
	public byte[] save() throws IOException {
		XMLWriteHelper writer = new XMLWriteHelper("TruchetDynamics", 1); //Version 1
		v.write(writer.getDocument(), writer.getRoot());
		PlotList.write(writer.getDocument(), writer.getRoot());
		b.B.write(writer.getDocument(), writer.getRoot());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		writer.print(bytes);
		bytes.close();
		return bytes.toByteArray();
	}

	/**
	 * Reads three sibling nodes by position: parameters, then plot list, then grid. The stream is
	 * closed only if all three reads succeed without throwing.
	 */
	public void load(InputStream _in) throws IOException, ParserConfigurationException, SAXException {
		XMLReadHelper helper = new XMLReadHelper(_in);
		Node parameters = helper.getNextNode();
		v.read(parameters);

		// Nodes are reached by sibling position, not by tag name, so writers must keep the order
		// used in save.
		Node plot_list = parameters.getNextSibling();
		PlotList.read(plot_list);

		Node grid = plot_list.getNextSibling();
		b.B.read(grid);
		_in.close();
	}
}
