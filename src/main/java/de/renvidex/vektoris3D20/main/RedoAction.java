/*
 * Forwards an action event to MainFrame's static redo for the owning frame and ignores the event's
 * details.
 */
package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RedoAction implements ActionListener {
	
	private MainFrame owner;

	RedoAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		MainFrame.redo(owner);
	}
}
