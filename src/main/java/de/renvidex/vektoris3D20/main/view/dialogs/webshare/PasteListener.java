/*
 * Puts clipboard text into the dialog's download code field when the paste button is pressed.
 */
package de.renvidex.vektoris3D20.main.view.dialogs.webshare;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasteListener implements ActionListener {

	private WebShareDialog dialog;
	
	PasteListener(WebShareDialog dialog) {
		this.dialog = dialog;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e) {
        // Any failure, such as an empty clipboard or content without string data, is swallowed,
        // and the field stays unchanged.
        try {
            Transferable content = java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            Object obj = content.getTransferData(new DataFlavor(String.class, "text/plain"));
            // Data that is not a String is ignored.
            if (obj instanceof String) {
                dialog.downloadCodeField.setText((String)obj);
            }
		} catch (Exception ex) {
        }
	}
}
