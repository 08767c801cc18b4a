package de.renvidex.vektoris3D20.main.view.dialogs.webshare;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.main.AppConstants;
import de.renvidex.vektoris3D20.ws.WebshareServiceClient;

/**
 * Runs on its own thread so the network call does not block the dialog. It writes the document as
 * CSV and uploads it as type "V3D". The dialog's components are updated on the event thread.
 */
final class UploadTask implements Runnable {

	private WebShareDialog dialog;
	
	UploadTask(WebShareDialog dialog) {
		this.dialog = dialog;
    }
	
	@Override
	public final void run() {
		try {
        	java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
    		GeometryUtils.writeAsCsv(buffer, dialog.document);
            String code = new WebshareServiceClient(new java.net.URL(AppConstants.WEBSHARE_WSDL_URL)).getWebshareServicePort().uploadTextfile(AppConstants.token, "V3D", buffer.toString(AppConstants.ENCODING));
			// A null code counts as a failure, so the user can retry. After success the upload
			// button stays disabled.
			if (code != null) {
				SwingUtilities.invokeLater(() -> {
					dialog.uploadCodeField.setText(code);

					// Beende des Uploads
					dialog.copyCodeButton.setEnabled(true);
					dialog.copyUrlButton.setEnabled(true);
				
					// Same URL format as on the download tab, so both tabs give the same link for a
					// code.
					dialog.uploadUrlField.setText(AppConstants.DOWNLOAD_URL + "?id=" + code);
				});
			} else {
				throw new java.io.IOException("Kein Code erhalten");
			}
		} catch (Exception e) {
			SwingUtilities.invokeLater(() -> {
				JOptionPane.showMessageDialog(dialog.self, "Beim Hochladen ist ein Fehler aufgetreten");
				// Re-enabled only after a failure, so the user can retry.
				dialog.uploadButton.setEnabled(true);
			});
		}
	}
}
