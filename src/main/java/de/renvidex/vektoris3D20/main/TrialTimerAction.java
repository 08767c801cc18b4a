/*
 * On each action event, makes the owner's trial licence dialog visible and then shows its trial
 * info again.
 */
package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrialTimerAction implements ActionListener {
	
	private MainFrame owner;

	TrialTimerAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// The field is read directly, so the owner must create the dialog before the first event.
		owner.trialLicenceDialog.setVisible(true);
		// Info neu zeigen
		owner.showTrialInfo();
	}
}
