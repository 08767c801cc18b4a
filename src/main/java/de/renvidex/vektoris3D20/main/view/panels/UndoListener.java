/*
 * Action listener that ScriptEditorPanel registers on its undo button; it keeps the panel it was
 * built with, and its actionPerformed takes no action itself.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UndoListener implements ActionListener {
	private ScriptEditorPanel panel;
	
	UndoListener(ScriptEditorPanel panel) {
		this.panel = panel;
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		
		
	}
}
