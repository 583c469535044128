/*
 * Writes a double as the decimal text of a new child element and parses it back from that
 * element's first child.
 */
package edu.lornetra.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stores a double as the text of an element.
 */
public class DoubleSerializer {

    public static void encode(Document doc, Element parent, String tagName, double value) {
        Element elem = doc.createElement(tagName);
        elem.appendChild(doc.createTextNode(Double.toString(value)));
        parent.appendChild(elem);
    }

    public static double decode(Node node) {
        // An element with no child node, such as an empty one, makes this fail before parsing.
        return Double.parseDouble(node.getFirstChild().getNodeValue());
    }
}
