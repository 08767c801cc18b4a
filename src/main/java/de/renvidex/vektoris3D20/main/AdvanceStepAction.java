package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AdvanceStepAction implements ActionListener {
	
	private MainFrame owner;

	AdvanceStepAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// The owner advances the step, and no event data is passed along.
		owner.advanceStep();
	}
}
