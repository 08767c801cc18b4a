package de.renvidex.vektoris3D20.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SceneMouseExitListener extends MouseAdapter {
	
	private MainFrame owner;

	SceneMouseExitListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur mouseExited.
	 * Deselection, wenn Leave-Event
	 * 
	 * @param e MouseEvent
	 */
	public final void mouseExited(MouseEvent e) {
		// Leaving the canvas clears the highlight, but the remembered element name stays set.
		owner.clearHighlight();
	}
}
