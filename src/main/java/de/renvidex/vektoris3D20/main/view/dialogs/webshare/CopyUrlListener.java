/*
 * Copies the text of the dialog's uploadUrlField, which UploadTask fills after a successful
 * upload, to the system clipboard when its button is pressed.
 */
package de.renvidex.vektoris3D20.main.view.dialogs.webshare;

import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyUrlListener implements ActionListener {

	private WebShareDialog dialog;
	
	CopyUrlListener(WebShareDialog dialog) {
		this.dialog = dialog;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		StringSelection sel = new StringSelection(dialog.uploadUrlField.getText());
		// A null owner means no callback runs when the clipboard content is later replaced.
		java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sel, null);
	}
}
