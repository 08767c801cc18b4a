package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Öffnet den System-Browser und zeigt darin die Hilfeseite */
final class BrowserOpenListener implements ActionListener
{
	/** Hilfedialog mit der anzuzeigenden Seite */
	private HelpDialog helpDialog;

	/** Verbindet das Event mit dem Hilfedialog */
	BrowserOpenListener(HelpDialog helpDialog)
	{
		this.helpDialog = helpDialog;
	}

	/** Browser starten */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			// If pageUrl is still null or the desktop cannot browse, the failure is only printed
			// as a stack trace.
			Desktop.getDesktop().browse(helpDialog.pageUrl.toURI());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
