package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutAction implements ActionListener {
	
	private MainFrame owner;

	AboutAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// Shows the about screen of the owner, and the event is not inspected.
		MainFrame.showAboutScreen(owner);
	}
}
