package edu.lornetra.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes a value as a child element and reads it back from that element.
 */
public interface Serializer<T> {

    /**
     * Appends an element named tagName, holding value, to parent.
     */
    public void encode(Document doc, Element parent, String tagName, T value);

    /**
     * Reads the value from an element written by encode.
     */
    public T decode(Node node);
}
