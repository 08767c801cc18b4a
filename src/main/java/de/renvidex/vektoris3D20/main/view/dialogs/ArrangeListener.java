package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Klappt das Hilfefenster passend neben das Hauptfenster */
final class ArrangeListener implements ActionListener
{
	/** Hilfedialog, der angepasst werden muss */
	private HelpDialog helpDialog;

	/** Verbindet das Event mit dem Hilfedialog */
	ArrangeListener(HelpDialog helpDialog)
	{
		this.helpDialog = helpDialog;
	}

	/** Flag umdrehen, Fenster verkleinern und an Stelle bringen oder
	 *  vergrößern und an alter Stelle wieder hinsetzen */
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (!helpDialog.sideBySide)
		{
			// Both bounds are saved before any change so the else branch can restore them exactly.
			helpDialog.ownBounds = helpDialog.getBounds();
			helpDialog.mainBounds = helpDialog.mainWindow.getBounds();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

			// Maximizing first supplies the full screen height; the window then becomes 350 wide
			// and 20 pixels less high.
			helpDialog.setExtendedState(Frame.MAXIMIZED_BOTH);
			helpDialog.setSize(350, helpDialog.getHeight() - 20);
			// Right-aligned: on a screen 1920 wide the help window sits at x = 1920-350 = 1570.
			helpDialog.setLocation(((int) (screenSize.getWidth() - helpDialog.getWidth())), 0);
			helpDialog.mainWindow.setLocation(0, 0);
			// The main window fills the remaining width (1570 in that example) at the same height.
			helpDialog.mainWindow.setSize(((int) (screenSize.getWidth() - helpDialog.getWidth())), helpDialog.getHeight());
			helpDialog.sideBySide = true;
		}
		else
		{
			// Restores the bounds saved on the previous arrange click.
			helpDialog.setBounds(helpDialog.ownBounds);
			helpDialog.mainWindow.setBounds(helpDialog.mainBounds);
			helpDialog.sideBySide = false;
		}
	}
}
