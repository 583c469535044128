package edu.lornetra.website;

import org.w3c.dom.Document;

/**
 * Supplies the DOM document that SavePane uploads when the user saves.
 */
public interface XMLDataSaver {

	public Document getSaveData();
}
