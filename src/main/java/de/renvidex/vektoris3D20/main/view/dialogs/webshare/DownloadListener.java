package de.renvidex.vektoris3D20.main.view.dialogs.webshare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import de.renvidex.vektoris3D20.main.AppConstants;

/**
 * Opens the download URL for the entered code in the default browser.
 */
final class DownloadListener implements ActionListener {

	private WebShareDialog dialog;
	
	DownloadListener(WebShareDialog dialog) {
		this.dialog = dialog;
    }
	
	@Override
	public final void actionPerformed(ActionEvent e) {
        try {
        	// An unsupported desktop throws here. The error is only printed, and no message is
        	// shown. The code is encoded, so any text gives a valid URI.
        	java.awt.Desktop d = java.awt.Desktop.getDesktop();
        	java.net.URI uri = new java.net.URI(AppConstants.DOWNLOAD_URL + "?id=" + java.net.URLEncoder.encode(dialog.downloadCodeField.getText(), "UTF-8"));
            d.browse(uri);
		} catch (Exception ex) {
         ex.printStackTrace();
		}
	}
}
