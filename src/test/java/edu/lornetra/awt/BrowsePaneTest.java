/*
 * Tests BrowsePane with pages served from an in-memory map. A default style sheet is installed
 * first. An updater puts a button into page a's slot, and a second one replaces a span's text on
 * page b. A missing page leaves the display unchanged, and a pane built without an updater map
 * shows page b as written.
 */
package edu.lornetra.awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.StyleSheet;

import org.junit.jupiter.api.Test;

class BrowsePaneTest {
	static final Map<String, String> PAGES = Map.of(
			"a.html", "<html><body><p>first page</p><p id=\"slot\">x</p></body></html>",
			"b.html", "<html><body><p>second <span id=\"who\">nobody</span> page</p></body></html>");

	/**
	 * Unknown names throw FileNotFoundException, which the missing-page check below depends on.
	 */
	static final FileStreamFinder FINDER = name -> {
		if (!PAGES.containsKey(name))
			throw new FileNotFoundException(name);
		return new ByteArrayInputStream(PAGES.get(name).getBytes());
	};

	static String text(BrowsePane p) throws Exception {
		return p.getDocument().getText(0, p.getDocument().getLength());
	}

	/**
	 * Searches the element tree depth-first for any element whose component attribute is exactly
	 * c.
	 */
	static boolean holds(Element e, Component c) {
		if (StyleConstants.getComponent(e.getAttributes()) == c)
			return true;
		for (int i = 0; i < e.getElementCount(); i++)
			if (holds(e.getElement(i), c))
				return true;
		return false;
	}

	@Test
	void showsPagesRunsUpdatersAndInserts() throws Exception {
		StyleSheet style = new StyleSheet();
		style.addRule("body { color: #123456; }");
		// The default style sheet is static and shared by every pane, so the test sets it back to
		// null at the end.
		BrowsePane.setDefaultStyleSheet(style);
		JButton button = new JButton("inserted");
		TreeMap<String, BrowsePane.HtmlUpdater> updaters = new TreeMap<String, BrowsePane.HtmlUpdater>();
		updaters.put("a.html", pane -> pane.insertComponent("slot", button));
		BrowsePane p = new BrowsePane(FINDER, "a.html", updaters);
		assertSame(style, p.getStyleSheet());
		assertTrue(text(p).contains("first page"));
		assertTrue(holds(p.getDocument().getDefaultRootElement(), button));
		// Only the slot paragraph of page a contains the letter x, so its absence shows that the
		// placeholder text was replaced.
		assertFalse(text(p).contains("x"), "the placeholder is replaced");
		p.addUpdater("b.html", pane -> pane.insertText("who", "Ada"));
		p.showPage("b.html");
		assertEquals("b.html", p.getFileName());
		assertTrue(text(p).contains("second Ada page"), text(p));
		assertFalse(p.isEditable());
		// missing.html is not in PAGES, so FINDER throws and the pane must keep b.html.
		p.showPage("missing.html");
		assertTrue(text(p).contains("second Ada page"), "a missing page leaves the last one");
		BrowsePane plain = new BrowsePane(FINDER, "b.html");
		assertTrue(text(plain).contains("second nobody page"), "no updater runs without a map");
		BrowsePane.setDefaultStyleSheet(null);
	}
}
