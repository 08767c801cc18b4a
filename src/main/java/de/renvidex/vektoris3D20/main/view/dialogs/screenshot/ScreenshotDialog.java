package de.renvidex.vektoris3D20.main.view.dialogs.screenshot;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.imageio.ImageIO;
import javax.swing.JDialog;

/**
 * Dialog, der den Screenshot anzeigt
 *
 */
public final class ScreenshotDialog extends JDialog {

	/**
	 * Zeichenfläche
	 */
	private ScreenshotPanel panel;
	
	/**
	 * Konstruktor
	 * 
	 * @param owner Besitzer des Dialogs
	 */
	public ScreenshotDialog(Frame owner) {
		// The dialog is modal, so while it is visible, input to the owner frame is blocked.
		super(owner, true);

		panel = new ScreenshotPanel();
		
		// Eigenschaften der Sicht festlegen
		this.setTitle("Screenshot");
		
		// Screenauflösung abfragen
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		
		// Mittig in der Anzeige
		this.setBounds((d.width - 600) /2, (d.height - 600) /2, 600, 600);
		
		super.add(panel);
		
		// A missing or unreadable icon is only printed, and the dialog still opens without it.
		try {
			this.setIconImage(ImageIO.read(getClass().getResource("/de/renvidex/vektoris3D20/main/images/v3d25_icon_16x16.png")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deaktiviert die Knöpfe
	 * 
	 */
	public final void disableActions() {
		panel.setButtonsEnabled(false);		
	}
	
	/**
	 * Getter
	 * 
	 * @return Zeichenfläche des Dialogs
	 */
	public final ScreenshotPanel getPanel() {
		return panel;
	}
}
