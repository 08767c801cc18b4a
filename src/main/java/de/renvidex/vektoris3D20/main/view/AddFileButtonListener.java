/*
 * Adds each file picked in the multi-select chooser to both the playlist and the list model, in
 * the same order, keeping the two in step.
 */
package de.renvidex.vektoris3D20.main.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class AddFileButtonListener implements ActionListener {
    private DemoModeControls controls;

    AddFileButtonListener(DemoModeControls controls) {
        this.controls = controls;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        final int returnVal = this.controls.fileChooser.showOpenDialog(this.controls);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File[] files = this.controls.fileChooser.getSelectedFiles();
            for (File file : files) {
                // New files are not part of the current round of random draws; they join once the
                // playlist refills on reset.
                this.controls.playlist.addFile(file);
                this.controls.listModel.addElement(file);
            }
        }
    }
}
