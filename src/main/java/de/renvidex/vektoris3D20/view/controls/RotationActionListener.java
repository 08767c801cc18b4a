/*
 * Action listener on the rotation checkbox; its handler does nothing, and RotationToggleListener
 * applies the rotation state.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RotationActionListener implements ActionListener {

    private ViewControlPanel panel;

    RotationActionListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent e) {
    }
}
