package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleFogAction implements ActionListener {
	
	private MainFrame owner;

	ToggleFogAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// Toggles fog through the owner, and the event is not inspected.
		owner.toggleFogAction();
	}
}
