package de.renvidex.vektoris3D20.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BackLabelListener extends MouseAdapter {
	
	private MainFrame owner;

	BackLabelListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur mouseClicked.
	 * 
	 * @param e MouseEvent
	 */
	public final void mouseClicked(MouseEvent e) {
		// Every click on [Zurück] shows the first view, and the event itself is discarded.
		MainFrame.showFirstView(owner);
	}
}
