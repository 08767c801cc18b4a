package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Beim Übernehmen wird der Dialog lediglich versteckt. Für den Fall, dass er
 *  nicht übernommen wurde, wird der Dialog beim Schließen versuchen, die 
 *  gespeicherten Einstellungen wiederherzustellen. */
final class ApplyListener implements ActionListener
{
	/** Zugehöriger Dialog */
	private SettingsDialog dialog;

	/** Mit Dialog verknüpfen */
	ApplyListener(SettingsDialog dialog)
	{
		this.dialog = dialog;
	}

	/** Übernehmen: Setzt Merker auf übernommen und versteckt den Dialog */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Must be set before setVisible(false); otherwise setVisible would restore the snapshot.
		dialog.applied = true;
		dialog.setVisible(false);
	}
}
