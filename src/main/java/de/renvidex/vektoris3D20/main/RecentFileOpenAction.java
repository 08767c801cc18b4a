/*
 * Opens the file whose path is the text of the clicked menu item, but only after the owner's
 * save-changes confirmation returns true.
 */
package de.renvidex.vektoris3D20.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenuItem;

final class RecentFileOpenAction implements ActionListener {
	
	private MainFrame owner;

	RecentFileOpenAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * Datei aus dem Menüeintrag wurde ausgewählt
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		JMenuItem menuItem = (JMenuItem)e.getSource();

		File file = new File(menuItem.getText());

		if (owner.confirmSaveChanges(MainFrame.languageBundle.getString("dialog_open_document"))) {
			owner.openFile(file, true, true, false);
			// currentFile is set after openFile returns, and only on a true confirmation; a false
			// result opens nothing.
			owner.currentFile = file;
		}
	}
}
