package de.renvidex.vektoris3D20.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SceneMouseListener extends MouseAdapter {
	
	private MainFrame owner;

	SceneMouseListener(MainFrame owner) {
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
		// Leaving the canvas restores the element's colour, but the remembered element name stays set.
		MainFrame.updateSelectedElementColor(owner);
	}
}
