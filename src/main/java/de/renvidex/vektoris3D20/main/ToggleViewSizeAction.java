package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Toggles the side panel (size of the 3D view), and the event is not inspected.
 */
final class ToggleViewSizeAction implements ActionListener {
	
	private MainFrame owner;

	ToggleViewSizeAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		MainFrame.toggleSidePanel(owner);
	}
}
