/*
 * Keeps the canvas centering in step with the octant checkbox and resets the zoom after every
 * toggle.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class OctantToggleListener implements ItemListener {
    private ViewControlPanel panel;

    OctantToggleListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(final ItemEvent itemEvent) {
        // Reads the checkbox rather than the event, so calls to setSelected from applyViewSettings
        // take the same path.
        this.panel.canvas.setCentered(this.panel.octantCheckBox.isSelected());
        this.panel.canvas.resetZoom();
    }
}
