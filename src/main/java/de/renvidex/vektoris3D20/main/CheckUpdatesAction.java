package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckUpdatesAction implements ActionListener {
	
	private MainFrame owner;

	CheckUpdatesAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// Starts the updater to check for updates, and the event is not inspected.
		MainFrame.checkForUpdates();
	}
}
