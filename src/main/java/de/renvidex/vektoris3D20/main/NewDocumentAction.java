package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new document is requested from the owner, which asks about unsaved changes first.
 */
final class NewDocumentAction implements ActionListener {
	
	private MainFrame owner;

	NewDocumentAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		MainFrame.requestNewDocument(owner);
	}
}
