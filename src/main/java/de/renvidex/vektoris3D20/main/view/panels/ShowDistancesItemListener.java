/*
 * Shows or hides the 3D distance shapes when the checkbox changes, reading its current selection.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ShowDistancesItemListener implements ItemListener {

    private DistancesQueryPanel panel;

    ShowDistancesItemListener(DistancesQueryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        // Changes visibility only; the pairs held by the factory stay as they are.
        panel.shapeFactory.setVisible(panel.showDistancesCheckBox.isSelected());
    }
}
