package de.renvidex.vektoris3D20.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class LicenseDetailsListener extends MouseAdapter {
	
	private MainFrame owner;

	LicenseDetailsListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur mouseClicked.
	 * 
	 * @param e MouseEvent
	 */
	public final void mouseClicked(MouseEvent e) {
		// Any click on [Details] shows the licence details, whatever the button.
		MainFrame.showLicenseDetails(owner);
	}
}
