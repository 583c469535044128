package edu.lornetra.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Parses a document and hands out the children of its root in order.
 */
public class XMLReadHelper {

    private Node _next;

    public XMLReadHelper(InputStream in) throws IOException, ParserConfigurationException, SAXException {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        _next = doc.getDocumentElement().getFirstChild();
    }

    /**
     * The first call gives the root's first child, each later call the next sibling.
     */
    public Node getNextNode() {
        Node n = _next;
        if (n != null) {
            _next = n.getNextSibling();
        }
        return n;
    }
}
