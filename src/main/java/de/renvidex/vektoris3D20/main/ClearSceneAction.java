package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clearing the scene is handed entirely to the owner's rotation viewer cleanup.
 */
final class ClearSceneAction implements ActionListener {
	
	private MainFrame owner;

	ClearSceneAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.cleanUpGarbageOfRotationViewer();
	}
}
