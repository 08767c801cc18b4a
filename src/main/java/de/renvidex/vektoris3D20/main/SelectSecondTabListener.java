package de.renvidex.vektoris3D20.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SelectSecondTabListener extends MouseAdapter {
	
	private MainFrame owner;

	SelectSecondTabListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur mouseClicked.
	 * Wählt den zweiten Reiter aus.
	 * 
	 * @param e MouseEvent
	 */
	public final void mouseClicked(MouseEvent e) {
		// Index 1 is the second view (sliders). Any click switches to it, whatever the button or
		// click count.
		owner.viewComboBox.setSelectedIndex(1);
	}
}
