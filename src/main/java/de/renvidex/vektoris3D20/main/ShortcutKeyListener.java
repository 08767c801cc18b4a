/*
 * Watches dispatched AWT events and shows the owner's demo controls when Ctrl+D is pressed.
 */
package de.renvidex.vektoris3D20.main;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

final class ShortcutKeyListener implements AWTEventListener {
	
	private MainFrame owner;

	ShortcutKeyListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Listener für die Hotkeys.
	 * 
	 * Drücken von Strg-D zeigt die Demo-Steuerung.
	 * 
	 * @param e AWTEvent
	 */
	public final void eventDispatched(AWTEvent e) {
		try {
			// A non-key event makes this cast throw ClassCastException, which the catch below only
			// prints.
			KeyEvent keyEvent = (KeyEvent) e;
			if (keyEvent.getID() == KeyEvent.KEY_PRESSED) {
				// The modifiers must equal CTRL_MASK exactly, so Ctrl+Shift+D does not match.
				if (keyEvent.getModifiers() == KeyEvent.CTRL_MASK) {
					if (keyEvent.getKeyCode() == KeyEvent.VK_D) {
						owner.demoControls.setVisible(true);
					}
				}
			}
		} catch (Exception f) {
			f.printStackTrace();
		}
	}
}
