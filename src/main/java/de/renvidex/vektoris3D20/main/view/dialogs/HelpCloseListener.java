package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Schließt das Fenster */
final class HelpCloseListener implements ActionListener
{
	/** Fenster, das geschlossen wird */
	private HelpDialog helpDialog;

	/** Verbindet das Event mit dem Hilfedialog */
	HelpCloseListener(HelpDialog helpDialog)
	{
		this.helpDialog = helpDialog;
	}

	/** Fenster verstecken */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Hides instead of disposing, so the same window and its page can be shown again.
		helpDialog.setVisible(false);
	}
}
