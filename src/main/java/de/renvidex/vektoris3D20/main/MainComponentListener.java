package de.renvidex.vektoris3D20.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Both moves and resizes of the main window are forwarded to MainFrame.handleComponentEvent.
 * Other component events are ignored.
 */
final class MainComponentListener extends ComponentAdapter {
	
	/** Hauptprogramm. */
	private MainFrame owner;

	MainComponentListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur componentMoved.
	 * 
	 * @param evt ComponentEvent
	 */
	public final void componentMoved(ComponentEvent evt) { // NO_UCD
		MainFrame.handleComponentEvent(owner);
	}

	/**
	 * Prozedur componentResized.
	 * 
	 * @param evt ComponentEvent
	 */
	public final void componentResized(ComponentEvent evt) { // NO_UCD
		MainFrame.handleComponentEvent(owner);
	}
}
