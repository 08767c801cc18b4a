package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WebsiteAction implements ActionListener {
	
	private MainFrame owner;

	WebsiteAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// Opens the product homepage, and the event is not inspected.
		MainFrame.openProductHomepage();
	}
}
