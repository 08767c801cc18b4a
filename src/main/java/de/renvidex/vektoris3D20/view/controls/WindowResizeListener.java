/*
 * Keeps the whole-window menu item label showing the attached window's size, e.g. "Gesamtes
 * Anwendungsfenster (1024 x 768)"; attachToWindow registers it, so window is already set.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class WindowResizeListener extends ComponentAdapter {

    private ViewControlPanel panel;

    WindowResizeListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void componentResized(final ComponentEvent event) {
        panel.windowMenuItem.setText("Gesamtes Anwendungsfenster (" + panel.window.getWidth() + " x " + panel.window.getHeight() + ")");
    }
}
