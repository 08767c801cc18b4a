/*
 * Forwards an action event to MainFrame's static undo for the owning frame and ignores the event's
 * details.
 */
package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UndoAction implements ActionListener {
	
	private MainFrame owner;

	UndoAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		MainFrame.undo(owner);
	}
}
