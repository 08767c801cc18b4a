/*
 * Writes the panel's screenshot to a temporary PNG file and opens it through the desktop's browse
 * action.
 */
package de.renvidex.vektoris3D20.main.view.dialogs.screenshot;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Öffnen des Screenshots in einem externen Programm (Browser oder
 * Bildbetrachter)
 *
 */
final class ShowInBrowserListener implements ActionListener {

	/**
	 * ScreenshotPanel
	 */
	private ScreenshotPanel panel;
	
	/**
	 * Konstruktor
	 * 
	 * @param panel Panel
	 */
	ShowInBrowserListener(ScreenshotPanel panel) {
		super();
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		
		// Without an image nothing happens.
		if (panel.image != null) {
			try {
				// Any failure while creating, writing or opening the file is only printed, so the
				// user gets no message.
				File file = File.createTempFile("screenshot", ".png");
				
				ImageIO.write(panel.image, "png", file);                        
				
				Desktop.getDesktop().browse(file.toURI());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
