package de.renvidex.vektoris3D20.main.view.dialogs;

import javax.swing.JFrame;

/**
 * Komponente zum Öffnen des Dialogs
 *
 */
final class LicenceDialogLauncher implements Runnable {

	@Override
	public final void run() {
		
		// This frame is never shown; it only serves as owner of the dialog.
		JFrame dummyFrame = new JFrame();
		TrialLicenceDialog dialog = new TrialLicenceDialog(dummyFrame);
		
		// Клик на "крест"
		dialog.addWindowListener(new ExitOnCloseListener());

		dialog.setVisible(true);		
	}

}
