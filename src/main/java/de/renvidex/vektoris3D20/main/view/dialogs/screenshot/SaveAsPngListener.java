/*
 * Button handler that asks the shared ScreenshotPanel to save its image as PNG.
 */
package de.renvidex.vektoris3D20.main.view.dialogs.screenshot;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sicherung des Bildes als PNG
 *
 */
final class SaveAsPngListener implements ActionListener {

	/**
	 * ScreenshotPanel
	 */
	private ScreenshotPanel panel;
	
	/**
	 * Konstruktor
	 * 
	 * @param panel Panel
	 */
	SaveAsPngListener(ScreenshotPanel panel) {
		super();
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		
		// Without an image the click does nothing, which also keeps saveImage from writing a null
		// image.
		if (panel.image != null) {
			panel.saveImage("png");
		}
	}

}
