/*
 * Action listener for the whole-window menu item; it previews a screen capture of the attached
 * window by calling captureScreenshot with true.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WindowScreenshotListener implements ActionListener {

    private ViewControlPanel panel;

    WindowScreenshotListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent e) {
        panel.captureScreenshot(true);
    }
}
