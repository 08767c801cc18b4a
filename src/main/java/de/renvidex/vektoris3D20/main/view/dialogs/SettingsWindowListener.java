package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Stellt beim Schließen des Fensters ohne Übernehmen die gespeicherten Einstellungen wieder her */
final class SettingsWindowListener extends WindowAdapter
{
	/** Dialog, der angezeigt wird */
	private SettingsDialog dialog;

	/** Mit Dialog verknüpfen */
	SettingsWindowListener(SettingsDialog settingsDialog)
	{
		super();
		this.dialog = settingsDialog;
	}

	/** Fenster wird geschlossen */
	@Override
	public final void windowClosing(WindowEvent e)
	{
		// Wenn nicht übernommen wurde, werden die vorher gespeicherten 
		// Einstellungen wiederhergestellt
		if (!dialog.applied)
		{
			// Without this, a title-bar close would keep the unapplied checkbox changes.
			dialog.restoreSavedOptions();
		}
	}
}
