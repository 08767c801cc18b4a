/*
 * Copies the text of the dialog's uploadCodeField, which holds the code returned by an upload, to
 * the system clipboard when its button is pressed.
 */
package de.renvidex.vektoris3D20.main.view.dialogs.webshare;

import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyCodeListener implements ActionListener {

	private WebShareDialog dialog;
	
	CopyCodeListener(WebShareDialog dialog) {
		this.dialog = dialog;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		StringSelection sel = new StringSelection(dialog.uploadCodeField.getText());
		// No clipboard owner is passed, so nothing is notified when other content later replaces
		// this text.
		java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sel, null);
	}
}
