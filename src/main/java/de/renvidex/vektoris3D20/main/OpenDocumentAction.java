package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The owner opens a document chosen in the file dialog, and the action event is not inspected.
 */
final class OpenDocumentAction implements ActionListener {
	
	private MainFrame owner;

	OpenDocumentAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		MainFrame.requestOpenDocument(owner);
	}
}
