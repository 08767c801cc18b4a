package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action zum Herunterzählen und beim Ablauf freigeben von "Schließen"
 *
 */
final class CountdownListener implements ActionListener {

	/**
	 * Dialog
	 */
	private TrialLicenceDialog dialog;
	
	/**
	 * Konstruktor
	 * 
	 * @param theDialog Dialog
	 */
	CountdownListener(TrialLicenceDialog theDialog) {
		super();
		this.dialog = theDialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {

		// Text mit Verzögerung (Countdown/Timer)
		dialog.closeButton.setText("Schließen (" + String.valueOf(dialog.remainingSeconds) + ")");
		
		// Wenn die letzte Sekunde
		if (dialog.remainingSeconds <= 0) {
			dialog.closeButton.setEnabled(true);
			dialog.closeButton.setText("Schließen");
			dialog.countdownTimer.stop();
		} else {
			dialog.closeButton.setEnabled(false);
		}
		
		dialog.remainingSeconds--;
	}

}
