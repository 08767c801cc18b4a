/*
 * Recomputes the distance text whenever the first drop-down's selection changes, by handing the
 * work to the panel.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FirstComboItemListener implements ItemListener {

    private DistancesQueryPanel panel;

    FirstComboItemListener(DistancesQueryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        // Fires on both deselect and select; each run reads the current indices.
        panel.updateDistanceResult();
    }
}
