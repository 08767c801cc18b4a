package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SystemPropertiesAction implements ActionListener {
	
	private MainFrame owner;

	SystemPropertiesAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// Shows the system properties through the owner, and the event is not inspected.
		MainFrame.showSystemProperties(owner);
	}
}
