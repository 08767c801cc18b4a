package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Shows its fixed help page in the owner's help dialog.
 */
final class OpenHelpPageAction implements ActionListener {
	
	/** Zu öffnende Datei. */
	private File file;

	private MainFrame owner;

	public OpenHelpPageAction(File file, MainFrame owner) {
		super();
		this.file = file;
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		owner.showHelpPage(file);
	}
}
