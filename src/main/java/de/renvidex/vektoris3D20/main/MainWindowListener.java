package de.renvidex.vektoris3D20.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MainWindowListener extends WindowAdapter {
	
	private MainFrame owner;

	MainWindowListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur windowClosing.
	 * MainFrame wurde geschlossen
	 * 
	 * @param e Window Event
	 */
	public final void windowClosing(WindowEvent e) {
		// Closing the window runs the same exit path as ExitAction.
		owner.exitApplication();
	}
}
