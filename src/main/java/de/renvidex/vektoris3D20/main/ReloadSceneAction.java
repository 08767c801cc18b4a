package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The owner reloads the scene, and the action event is not inspected.
 */
final class ReloadSceneAction implements ActionListener {
	
	private MainFrame owner;

	ReloadSceneAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.reloadScene();
	}
}
