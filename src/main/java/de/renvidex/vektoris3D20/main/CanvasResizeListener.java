package de.renvidex.vektoris3D20.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Both moves and resizes of the canvas are forwarded, each to its own owner method. Other
 * component events are ignored.
 */
final class CanvasResizeListener extends ComponentAdapter {
	
	/** Hauptprogramm. */
	private MainFrame owner;

	CanvasResizeListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur componentMoved.
	 * 
	 * @param evt ComponentEvent
	 */
	public final void componentMoved(ComponentEvent evt) { // NO_UCD
		owner.onCanvasMoved();
	}

	/**
	 * Prozedur componentResized.
	 * 
	 * @param evt ComponentEvent
	 */
	public final void componentResized(ComponentEvent evt) { // NO_UCD
		owner.onCanvasResized();
	}
}
