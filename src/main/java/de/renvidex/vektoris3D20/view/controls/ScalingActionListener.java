/*
 * Action listener on the scaling combo box; its handler does nothing, and ScalingChangeListener
 * applies the selected level.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScalingActionListener implements ActionListener {
    private ViewControlPanel panel;

    ScalingActionListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent e) {
    }
}
