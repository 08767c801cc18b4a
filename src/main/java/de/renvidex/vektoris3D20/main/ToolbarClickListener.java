package de.renvidex.vektoris3D20.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ToolbarClickListener extends MouseAdapter {
	
	private MainFrame owner;

	ToolbarClickListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur mouseClicked.
	 * 
	 * @param e MouseEvent
	 */
	public final void mouseClicked(MouseEvent e) {
		// Every toolbar click goes to the owner, and the event itself is discarded.
		owner.onToolbarClicked();
	}
}
