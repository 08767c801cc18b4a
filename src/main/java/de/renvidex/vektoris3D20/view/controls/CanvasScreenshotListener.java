/*
 * Action listener for the canvas menu item; it previews a screenshot of the 3D canvas alone by
 * passing false.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CanvasScreenshotListener implements ActionListener {

    private ViewControlPanel panel;

    CanvasScreenshotListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent e) {
        panel.captureScreenshot(false);
    }
}
