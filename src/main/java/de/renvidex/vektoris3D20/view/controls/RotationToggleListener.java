/*
 * Starts or stops the canvas orbit to match the rotation checkbox on each selection change,
 * whether from a click or a programmatic setSelected.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class RotationToggleListener implements ItemListener {
    private ViewControlPanel panel;

    RotationToggleListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(final ItemEvent itemEvent) {
        this.panel.canvas.getOrbit().setActive(this.panel.rotationCheckBox.isSelected());
    }
}
