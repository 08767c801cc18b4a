package de.renvidex.vektoris3D20.main.view;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Beim Schließen des Fensters wird die Demo angehalten und das Fenster versteckt.
 */
final class WindowCloseListener extends WindowAdapter {

    private DemoModeControls controls;

    WindowCloseListener(DemoModeControls controls) {
        this.controls = controls;
    }

    @Override
    public final void windowClosing(WindowEvent we) {
        // Stopping before hiding keeps the timer from opening files while the window is hidden.
        this.controls.stopDemo();
        this.controls.setVisible(false);
    }
}
