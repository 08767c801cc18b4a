/*
 * A click in the list stops any running demo and opens the selected file by hand.
 */
package de.renvidex.vektoris3D20.main.view;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

final class PlaylistClickListener extends MouseAdapter {
    private DemoModeControls controls;

    PlaylistClickListener(DemoModeControls controls) {
        this.controls = controls;
    }

    @Override
    public final void mouseClicked(MouseEvent me) {
        // Stopping comes first on every click, even when no entry is selected, so the timer cannot
        // replace the file picked here.
        this.controls.stopDemo();
        final File file = (File) this.controls.demoList.getSelectedValue();
        if (file != null) {
            this.controls.player.openFile(file, false, false, true);
            this.controls.statusField.setText(file.getName() + " ...");
        }
    }
}
