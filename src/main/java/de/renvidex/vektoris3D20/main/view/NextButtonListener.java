/*
 * Skips to another random file, through the timer while playing and directly while stopped.
 */
package de.renvidex.vektoris3D20.main.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class NextButtonListener implements ActionListener {
    private DemoModeControls controls;

    NextButtonListener(DemoModeControls controls) {
        this.controls = controls;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        //wenn der Timer läuft, Zähler neu starten
        if (this.controls.playTimer.isRunning()) {
            // Because the initial delay is 0, restart fires the timer at once:
            // PlaybackTimerListener opens the next file and the 8000 ms interval starts over.
            this.controls.playTimer.restart();
        } else {
            //andernfalls aus der Playlist entnehmen
            final File file = this.controls.playlist.next();
            this.controls.demoList.setSelectedValue(file, true);
            // An empty playlist yields null, and nothing is opened.
            if (file != null) {
                this.controls.player.openFile(file, false, false, true);
                this.controls.statusField.setText(file.getName());
            }
        }
    }
}
