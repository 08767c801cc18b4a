/*
 * On every caret update of the download code field, rebuilds the shown download URL from the raw
 * code and enables the download button only when the field holds text.
 */
package de.renvidex.vektoris3D20.main.view.dialogs.webshare;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import de.renvidex.vektoris3D20.main.AppConstants;

final class DownloadCodeCaretListener implements CaretListener {

	private WebShareDialog dialog;
	
	DownloadCodeCaretListener(WebShareDialog dialog) {
		this.dialog = dialog;
    }
	
	@Override
	public final void caretUpdate(CaretEvent e) {
		dialog.downloadUrlArea.setText(AppConstants.DOWNLOAD_URL + "?id=" + dialog.downloadCodeField.getText());
		dialog.downloadButton.setEnabled(dialog.downloadCodeField.getText().length() > 0);
	}
}
