/*
 * Opens one fixed file in the owning frame each time the action fires; the constructor always sets
 * keepOpen to true.
 */
package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class OpenFileAction implements ActionListener {
	
	/** Zu öffnende Datei. */
	private File file;

	private MainFrame owner;
	
	private boolean keepOpen;

	public OpenFileAction(File file, MainFrame owner) {
		super();
		this.file = file;
		this.owner = owner;
		this.keepOpen = true;
	}

	/**
	 * Prozedur actionPerformed.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// Unlike RecentFileOpenAction, this asks for no save confirmation and leaves currentFile
		// unchanged.
		owner.openFile(file, false, true, keepOpen);
	}
}
