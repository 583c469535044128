/*
 * Drives the program's real window on the event thread through Gui and checks what a user sees:
 * the startup layout, the About and Help pages reached by F1 and by links, a save reloaded from
 * plain and gzipped files, a PNG written by a headless child JVM, and the exit messages for bad
 * command-line arguments. Every test reads the running program through the static Main.m after
 * Gui.start, and orbits through the static Grid, so state carries from one start to the next
 * unless Grid.clear runs first. The helpers page, savedState, gzip and children are also used by
 * SaveTest and TDAppletTest.
 */
package org.rallevio.programs.TruchetDynamics;

import static org.junit.jupiter.api.Assertions.*;

import edu.lornetra.awt.BrowsePane;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.HyperlinkEvent;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Node;

class MainTest {
	@TempDir
	Path dir;

	/**
	 * Each tab holds a JScrollPane whose viewport view is the page pane; a tab built any other way
	 * makes these casts throw ClassCastException.
	 */
	static BrowsePane page(JTabbedPane tabs, int i) {
		return (BrowsePane) ((JScrollPane) tabs.getComponentAt(i)).getViewport().getView();
	}

	@Test
	void startOpensTheWindowOnAbout() throws Exception {
		JFrame f = Gui.start();
		assertEquals("Truchet Dynamics", f.getTitle());
		assertEquals(640, f.getWidth());
		assertEquals(480, f.getHeight());
		JTabbedPane tabs = Main.m.tabs;
		String[] titles = { "Parameters", "Tiles", "About", "Help", "Save" };
		assertEquals(titles.length, tabs.getTabCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], tabs.getTitleAt(i));
		// Index 2 is About in the titles above, so the program opens on About rather than on the
		// first tab.
		assertEquals(2, tabs.getSelectedIndex());
		f.dispose();
	}

	@Test
	void aboutTabShowsAboutPage() throws Exception {
		Gui.start();
		BrowsePane about = page(Main.m.tabs, 2);
		assertEquals("about.html", about.getFileName());
		String text = about.getDocument().getText(0, about.getDocument().getLength());
		assertTrue(text.contains("Truchet Dynamics"), text);
	}

	@Test
	void f1AndLinksOpenHelpPages() throws Exception {
		Gui.start();
		JTabbedPane tabs = Main.m.tabs;
		BrowsePane help = page(tabs, 3);
		assertEquals("index.html", help.getFileName());
		// pages[i] is the help page expected when F1 is pressed while tab i is selected, in the
		// same order as the titles in startOpensTheWindowOnAbout.
		String[] pages = { "tiling.html", "grid.html", "about_help.html", "help_help.html", "help_save.html" };
		for (int i = 0; i < pages.length; i++) {
			int tab = i;
			Gui.edt(() -> tabs.setSelectedIndex(tab));
			// Gui.press looks up F1 in Main.m's window-wide input map and runs its action
			// directly, so no component needs focus.
			Gui.press(Main.m, KeyStroke.getKeyStroke("F1"));
			assertEquals(3, tabs.getSelectedIndex());
			assertEquals(pages[i], help.getFileName());
			assertTrue(help.getDocument().getLength() > 20, pages[i]);
			if (i == 0)
				assertTrue(help.getText().contains("pages/truchet.png"), help.getText());
		}
		BrowsePane about = page(tabs, 2);
		// A link that has only a description and a null URL, activated on the About page, must
		// load that page in Help and select the Help tab.
		Gui.edt(() -> about.fireHyperlinkUpdate(
				new HyperlinkEvent(about, HyperlinkEvent.EventType.ACTIVATED, null, "grid.html")));
		assertEquals("grid.html", help.getFileName());
		assertEquals(3, tabs.getSelectedIndex());
	}

	/** Saves a state with orbits from the window and returns its bytes. */
	static byte[] savedState(boolean rational) throws Exception {
		// Each call starts a fresh window, so the optional switch to the rational function happens
		// before any orbit is plotted. Setting red between the plots makes the second orbit the
		// one that imgWritesPngWithoutDisplay counts as red pixels.
		Gui.start();
		if (rational)
			Gui.edt(() -> Main.m.v.setRationalGridFunction());
		Board b = Gui.showTiles();
		Gui.edt(() -> {
			b.plotOrbit(new Point2D.Double(0.3, 0.2));
			Main.m.v.setPathColor(java.awt.Color.red);
			b.plotOrbit(new Point2D.Double(2.6, -1.7));
		});
		return Main.m.save();
	}

	@Test
	void loadOpensSavedOrbitsAndView() throws Exception {
		for (boolean rational : new boolean[] { true, false }) {
			byte[] saved = savedState(rational);
			// The box is taken before Grid.clear, so it describes the orbits that were saved.
			Rectangle2D.Double box = Grid.boundingBox();
			File xml = dir.resolve("s.xml").toFile(), gz = dir.resolve("s.xml.gz").toFile();
			Files.write(xml.toPath(), saved);
			gzip(gz, saved);
			for (File f : new File[] { xml, gz }) {
				// Without clearing, orbits from the saving run would still be in Grid and would
				// match the box even if loading added nothing.
				Grid.clear();
				Gui.start("-load", f.getPath());
				Gui.showTiles();
				assertEquals(rational, Main.m.v.getGridFunction() == Main.m.v.getRationalGridFunction());
				assertEquals(box, Grid.boundingBox());
				// Parameters and orbits must match node for node. The view, the third child, is
				// compared as numbers within 1e-9, so small rounding in doubles written back out
				// still passes. The loop walks a's children and steps y alongside, so both must
				// have the same number of children.
				Node[] a = children(saved), c = children(Main.m.save());
				assertTrue(a[0].isEqualNode(c[0]), "parameters");
				assertTrue(a[1].isEqualNode(c[1]), "orbits");
				for (Node x = a[2].getFirstChild(), y = c[2].getFirstChild(); x != null; x = x.getNextSibling(), y = y.getNextSibling())
					assertEquals(Double.parseDouble(x.getTextContent()), Double.parseDouble(y.getTextContent()), 1e-9);
			}
		}
	}

	/** Writes a save document gzipped, as the Save tab uploads it. */
	static void gzip(File f, byte[] doc) throws Exception {
		try (OutputStream o = new GZIPOutputStream(new FileOutputStream(f))) {
			o.write(doc);
		}
	}

	/**
	 * Takes the root's first three child nodes as parameters, orbits and view. This holds only
	 * while save writes no whitespace text nodes between those elements.
	 */
	static Node[] children(byte[] doc) throws Exception {
		Node n = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(doc)).getDocumentElement().getFirstChild();
		return new Node[] { n, n.getNextSibling(), n.getNextSibling().getNextSibling() };
	}

	@Test
	void imgWritesPngWithoutDisplay() throws Exception {
		byte[] saved = savedState(false);
		gzip(dir.resolve("run.xml.gz").toFile(), saved);
		// The child JVM runs with dir as its working directory, so "run" refers to run.xml.gz
		// written there, and run.png is read from the same folder.
		Process p = Gui.run(dir.toFile(), "-img", "run");
		assertEquals(0, p.exitValue(), new String(p.getInputStream().readAllBytes()));
		BufferedImage im = ImageIO.read(dir.resolve("run.png").toFile());
		// The PNG has the width of the board in this JVM; SaveTest checks that the first view
		// value in a save is that width.
		assertEquals(Main.m.b.B.getWidth(), im.getWidth());
		int red = 0;
		// Only fully opaque pure red, 0xffff0000, is counted. More than 50 such pixels shows that
		// the red orbit was drawn.
		for (int x = 0; x < im.getWidth(); x++)
			for (int y = 0; y < im.getHeight(); y++)
				if (im.getRGB(x, y) == 0xffff0000)
					red++;
		assertTrue(red > 50, "red orbit pixels: " + red);
	}

	@Test
	void badArgumentsPrintTheMessageAndExit1() throws Exception {
		// cases[i] pairs with messages[i]. A second -load case with a file argument still gets the
		// same message as a bare -load.
		String[][] cases = { { "-x" }, { "-load" }, { "-load", "picture.txt" }, { "-img" } };
		String[] messages = { "Invalid arguments", "-load must be followed", "-load must be followed",
				"-img must be followed" };
		for (int i = 0; i < cases.length; i++) {
			Process p = Gui.run(dir.toFile(), cases[i]);
			assertEquals(1, p.exitValue());
			// Gui.run merges stderr into this stream, so the message is found whichever stream the
			// program prints it to.
			String out = new String(p.getInputStream().readAllBytes());
			assertTrue(out.contains(messages[i]), out);
		}
	}
}
