package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Opens its fixed file through openFileWithoutPrompt. Unlike RecentFileOpenAction, it does no
 * confirmSaveChanges check.
 */
final class OpenFileWithoutPromptAction implements ActionListener {
	
	/** Zu öffnende Datei. */
	private File file;

	private MainFrame owner;

	public OpenFileWithoutPromptAction(File file, MainFrame owner) {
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
		owner.openFileWithoutPrompt(file);
	}
}
