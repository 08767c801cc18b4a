package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitAction implements ActionListener {
	
	private MainFrame owner;

	ExitAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * Exit wurde ausgewählt
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// Uses exitApplication like MainWindowListener, so both exit routes behave the same.
		owner.exitApplication();
	}
}
