/*
 * Stops the automatic orbit as soon as the canvas is dragged, and unchecks the rotation checkbox
 * so the control matches the view.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class CanvasDragListener extends MouseMotionAdapter {

    private ViewControlPanel panel;

    CanvasDragListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void mouseDragged(final MouseEvent mouseEvent) {
        // manuelle rotation (Rotation stoppen)
        this.panel.canvas.getOrbit().setActive(false);
        // Unchecking fires RotationToggleListener, which sets the orbit inactive again; this
        // repeats on every drag step.
        this.panel.rotationCheckBox.setSelected(false);
    }
}
