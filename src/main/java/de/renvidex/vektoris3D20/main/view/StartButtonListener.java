package de.renvidex.vektoris3D20.main.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts playback; the timer's zero initial delay opens the first file at once.
 */
final class StartButtonListener implements ActionListener {
    private DemoModeControls controls;

    StartButtonListener(DemoModeControls controls) {
        this.controls = controls;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // A second click while playing leaves the timer as it is instead of restarting it.
        if (!this.controls.playTimer.isRunning()) {
            this.controls.playTimer.start();
        }
        this.controls.busyIndicator.setVisible(true);
    }
}
