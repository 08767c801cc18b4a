package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Zooming in is handed to the owner, and the event is not inspected.
 */
final class ZoomInAction implements ActionListener {
	
	private MainFrame owner;

	ZoomInAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.zoomIn();
	}
}
