/*
 * Shows an HTML page, fetched by name through a FileStreamFinder, in a read-only text pane. The
 * constructors and showPage store the name and call display, which reads the stream and then runs
 * the HtmlUpdater mapped to that name, if one exists. An updater receives the pane and can fill
 * the page through insertText and insertComponent, which replace the content of the element whose
 * id equals the given tag.
 */
package edu.lornetra.awt;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;

import javax.swing.JTextPane;
import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * This is a class that extends the text pane to display html files.
 * The setDefaultStyleSheet method sets a style sheet for all panes. Also this
 * pane can insert text and components into tagged place-holders within an html
 * page, and run an updater registered for the displayed file.
 */
public class BrowsePane extends JTextPane {

	public static interface HtmlUpdater {
		public void update(BrowsePane editPane);
	}

	/**
	 * Shared by all panes but read only in setup, so it must be set before a pane is built; later
	 * calls leave existing panes unchanged.
	 */
	static StyleSheet defaultStyleSheet = null;

	/**
	 * Keyed by the exact file name given to showPage or the constructor; it may stay null, and
	 * then no updater runs.
	 */
	TreeMap<String, HtmlUpdater> updaters;

	FileStreamFinder finder;
	String file;

	public BrowsePane(FileStreamFinder finder, String file,
			TreeMap<String, HtmlUpdater> updaters) {
		this.updaters = updaters;
		this.finder = finder;
		this.file = file;
		setup();
	}

	public BrowsePane(FileStreamFinder finder, String file) {
		this.finder = finder;
		this.file = file;
		setup();
	}

	private void setup() {

		setEditable(false);

		// Installs the HTML editor kit; the casts in getHTMLEditorKit and getHTMLDocument depend
		// on this having run first.
		setContentType("text/html");

		if (defaultStyleSheet != null)
			getHTMLEditorKit().setStyleSheet(defaultStyleSheet);

		display();

	}

	public static void setDefaultStyleSheet(StyleSheet ss) {
		defaultStyleSheet = ss;
	}

	public void setUpdateMap(TreeMap<String, HtmlUpdater> updaters) {
		this.updaters = updaters;
	}

	public void addUpdater(String doc, HtmlUpdater updater) {
		if (updaters == null)
			updaters = new TreeMap<String, HtmlUpdater>();
		updaters.put(doc, updater);
	}

	public void showPage(String file) {
		this.file = file;
		display();
	}

	protected void display() {
		try (InputStream in = finder.getFileStream(file)) {

			// Passing the pane rather than an HTMLDocument makes read build a new document from
			// the kit, which replaces the previous page.
			read(in, this);
		} catch (IOException ex) {
			ex.printStackTrace();
			// After a failed load the updater is skipped, so its place-holders stay unfilled.
			return;
		}

		if (updaters != null) {
			HtmlUpdater hu = updaters.get(file);
			if (hu != null)
				hu.update(this);
		}

	}

	public HTMLEditorKit getHTMLEditorKit() {
		return (HTMLEditorKit) getEditorKit();
	}

	public HTMLDocument getHTMLDocument() {
		return (HTMLDocument) getDocument();
	}

	public StyleSheet getStyleSheet() {
		return getHTMLEditorKit().getStyleSheet();
	}

	public void insertComponent(String tag, Component c) {

		// getElement searches by id attribute, so the page must contain an element whose id equals
		// tag.
		Element e = getHTMLDocument().getElement(tag);

		setSelectionStart(e.getStartOffset());

		setSelectionEnd(e.getEndOffset());

		insertComponent(c);

	}

	public void insertText(String tag, String s) {
		Element e = getHTMLDocument().getElement(tag);

		setSelectionStart(e.getStartOffset());

		setSelectionEnd(e.getEndOffset());

		// replaceSelection does nothing on a non-editable pane, so editing is switched on for this
		// one replacement only.
		setEditable(true);

		replaceSelection(s);

		setEditable(false);
	}

	public String getFileName() {
		return file;
	}

}
