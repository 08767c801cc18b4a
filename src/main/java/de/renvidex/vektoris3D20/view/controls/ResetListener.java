/*
 * Restores the default view when reset is pressed: scaling 10, rotation on, origin not centred,
 * axes and the x1x2 and x2x3 grids shown, x1x3 hidden, then initial pitch and zoom.
 */
package de.renvidex.vektoris3D20.view.controls;

import de.renvidex.vektoris3D20.camera.Viewer3D;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {

    private ViewControlPanel panel;

    ResetListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent actionEvent) {
        // Standardeinstellungen der 3D-Ansicht
        this.panel.applyViewSettings(10, true, false, true, true, true, false);

        // Ausgangslage der Ansicht einstellen und Zoom zurücksetzen
        this.panel.canvas.getOrbit().setPitch(Viewer3D.initialElevation);
        this.panel.canvas.resetZoom();
    }
}
