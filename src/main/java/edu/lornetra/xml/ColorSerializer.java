package edu.lornetra.xml;

import java.awt.Color;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stores a colour as the text of an element, its ARGB value in base 10.
 */
public class ColorSerializer {

    public static void encode(Document doc, Element parent, String tagName, Color value) {
        Element elem = doc.createElement(tagName);
        elem.appendChild(doc.createTextNode(Integer.toString(value.getRGB())));
        parent.appendChild(elem);
    }

    public static Color decode(Node node) {
        return new Color(Integer.parseInt(node.getFirstChild().getNodeValue()), true);
    }
}
