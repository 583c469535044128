/*
 * Creates an empty DOM document with a single root element carrying a version attribute. Callers
 * append their elements through getDocument and getRoot, then print writes the whole tree to a
 * stream with a default Transformer. Checked parser and transformer exceptions are rethrown as
 * IllegalStateException, so neither the constructor nor print declares them.
 */
package edu.lornetra.xml;

import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds a document whose root carries a format version, and prints it with no whitespace
 * between elements.
 */
public class XMLWriteHelper {

    private Document _doc;
    private Element _root;

    public XMLWriteHelper(String rootName, int version) {
        try {
            _doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        _root = _doc.createElement(rootName);
        // The version is stored as decimal text, so version 1 gives version="1".
        _root.setAttribute("version", Integer.toString(version));
        _doc.appendChild(_root);
    }

    public Document getDocument() {
        return _doc;
    }

    public Element getRoot() {
        return _root;
    }

    public void print(OutputStream out) {
        try {
            // newTransformer() with no stylesheet copies the tree as it is, and each call builds a
            // new one, so print can be called again to write the current document.
            TransformerFactory.newInstance().newTransformer()
                    .transform(new DOMSource(_doc), new StreamResult(out));
        } catch (TransformerException e) {
            throw new IllegalStateException(e);
        }
    }
}
