package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Programm beim Schließen des Fensters beenden
 *
 */
final class ExitOnCloseListener extends WindowAdapter {

	/**
	 * Closing the window ends the whole JVM with status 0, whatever else is open.
	 */
	@Override
	public final void windowClosing(WindowEvent event) {
		
		// Programm beenden
		System.exit(0);
	}

}
