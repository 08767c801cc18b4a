/*
 * Updates the canvas menu item label with the canvas's pixel size on each panel resize; a 640 by
 * 480 canvas gives "3D-Darstellung (640 x 480)".
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class PanelResizeListener extends ComponentAdapter {

    private ViewControlPanel panel;

    PanelResizeListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void componentResized(final ComponentEvent event) {
        panel.canvasMenuItem.setText("3D-Darstellung (" + panel.canvas.getWidth() + " x " + panel.canvas.getHeight() + ")");
    }
}
