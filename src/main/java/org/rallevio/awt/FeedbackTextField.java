package org.rallevio.awt;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field that is tinted while its text has been edited and not yet committed with ok().
 */
public class FeedbackTextField extends JTextField {
	public static final Color editedColor = new Color(255, 220, 220);
	private Color okColor;

	public FeedbackTextField(String text, int columns) {
		super(text, columns);
		okColor = getBackground();
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				setBackground(editedColor);
			}
			public void removeUpdate(DocumentEvent e) {
				setBackground(editedColor);
			}
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	public FeedbackTextField(int columns) {
		this(null, columns);
	}

	/**
	 * Marks the current text as committed.
	 */
	public void ok() {
		setBackground(okColor);
	}
}
