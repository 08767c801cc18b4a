package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveDocumentAction implements ActionListener {
	
	private MainFrame owner;

	SaveDocumentAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// The owner saves the document, and no event data is passed along.
		MainFrame.requestSave(owner);
	}
}
