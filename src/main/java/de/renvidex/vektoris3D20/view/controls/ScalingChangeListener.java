/*
 * Applies the selected scaling level as the canvas distance and resets the zoom.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ScalingChangeListener implements ItemListener {
    private ViewControlPanel panel;

    ScalingChangeListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(final ItemEvent itemEvent) {
        // JComboBox fires a deselect and a select event per change, and getSelectedItem already
        // returns the new item in both. Going from 10 to 20 therefore calls setDistance(20) twice.
        // The cast needs the Integer model.
        panel.canvas.setDistance(((Integer) panel.scalingComboBox.getSelectedItem()).intValue());
        panel.canvas.resetZoom();
    }
}
