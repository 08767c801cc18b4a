/*
 * On click, if a document is set, resets the upload code, URL and buttons, then runs UploadTask on
 * a new thread.
 */
package de.renvidex.vektoris3D20.main.view.dialogs.webshare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UploadListener implements ActionListener {

	private WebShareDialog dialog;
	
	UploadListener(WebShareDialog dialog) {
		this.dialog = dialog;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e) {

        if (dialog.document != null) {
            // Beginn des Uploads
			dialog.uploadCodeField.setText("...");
			// The button stays disabled until UploadTask reports a failure, so repeated clicks
			// cannot start parallel uploads.
			dialog.uploadButton.setEnabled(false);
			dialog.copyCodeButton.setEnabled(false);
			dialog.copyUrlButton.setEnabled(false);
			dialog.uploadUrlField.setText("");
			// zu erledigen in einem separaten Thread.
            new Thread(new UploadTask(dialog)).start();
		}

	}
}
