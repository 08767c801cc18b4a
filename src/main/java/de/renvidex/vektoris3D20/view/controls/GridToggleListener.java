/*
 * Item listener tied to the control panel; its handler does nothing when the grid checkbox changes
 * state.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class GridToggleListener implements ItemListener {
    private ViewControlPanel panel;

    GridToggleListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(final ItemEvent itemEvent) {
    }
}
