package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Beim Abbrechen wird der Dialog lediglich versteckt */
final class CancelListener implements ActionListener
{
	/** Zugehöriger Dialog */
	private SettingsDialog dialog;

	/** Mit Dialog verknüpfen */
	CancelListener(SettingsDialog dialog)
	{
		this.dialog = dialog;
	}

	/** Abbrechen: Dialog verstecken (setVisible stellt die gespeicherten Einstellungen wieder her) */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// applied is still false from the last show, so hiding restores the saved options.
		dialog.setVisible(false);
	}
}
