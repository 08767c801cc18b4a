/*
 * Stops the demo through stopDemo: the timer halts, the playlist refills for the next run and the
 * status shows Stop.
 */
package de.renvidex.vektoris3D20.main.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopButtonListener implements ActionListener {
    private DemoModeControls controls;

    StopButtonListener(DemoModeControls controls) {
        this.controls = controls;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        this.controls.stopDemo();
    }
}
