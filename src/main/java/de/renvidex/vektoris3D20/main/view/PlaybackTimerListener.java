/*
 * On each timer tick, draws the next random file, selects it in the list and opens it in the
 * player.
 */
package de.renvidex.vektoris3D20.main.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class PlaybackTimerListener implements ActionListener {
        private DemoModeControls controls;

        PlaybackTimerListener(DemoModeControls controls) {
            this.controls = controls;
        }

        @Override
        public final void actionPerformed(ActionEvent ae) {
            final File file = this.controls.playlist.next();
            // A selection set by code triggers no mouse click, so PlaylistClickListener does not
            // stop the running demo.
            this.controls.demoList.setSelectedValue(file, true);
            if (file != null) {
                this.controls.player.openFile(file, false, false, true);
                this.controls.statusField.setText(file.getName() + " ...");
            }
        }
    }
