package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reaktion auf Schließen des Dialogs
 *
 */
final class CloseActionListener implements ActionListener {

	/**
	 * Dialog
	 */
	private TrialLicenceDialog dialog;
	
	/**
	 * Konstruktor
	 * 
	 * @param theDialog Dialog
	 */
	CloseActionListener(TrialLicenceDialog theDialog) {
		super();
		this.dialog = theDialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		// All closing work lives in the dialog's saveAndExit; this listener only forwards the
		// click.
		dialog.saveAndExit();
	}

}
