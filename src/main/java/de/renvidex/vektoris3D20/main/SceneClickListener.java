package de.renvidex.vektoris3D20.main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SceneClickListener extends MouseAdapter {
	
	private MainFrame owner;

	SceneClickListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur mouseClicked.
	 * 
	 * @param e MouseEvent
	 */
	public final void mouseClicked(MouseEvent e) {
		// Any click on the scene goes to the owner, whatever the button.
		owner.onSceneClicked();
	}
}
