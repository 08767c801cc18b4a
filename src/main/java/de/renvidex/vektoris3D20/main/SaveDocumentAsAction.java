package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveDocumentAsAction implements ActionListener {
	
	private MainFrame owner;

	SaveDocumentAsAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// Saves the document under a new name through the owner. The event is not used.
		MainFrame.requestSaveAs(owner);
	}
}
