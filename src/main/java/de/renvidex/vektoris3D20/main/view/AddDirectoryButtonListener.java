/*
 * Lets the user pick a directory and adds its files to the playlist recursively. It then rebuilds
 * the list view from the playlist's whole file list, because addDirectory does not report which
 * files it added.
 */
package de.renvidex.vektoris3D20.main.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;

final class AddDirectoryButtonListener implements ActionListener {
    private DemoModeControls controls;

    AddDirectoryButtonListener(DemoModeControls controls) {
        this.controls = controls;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        final int returnVal = this.controls.directoryChooser.showOpenDialog(this.controls);
        // Cancelling the dialog changes nothing.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            this.controls.playlist.addDirectory(this.controls.directoryChooser.getSelectedFile());
            this.controls.listModel.removeAllElements();
            for (File file : (ArrayList<File>) this.controls.playlist.files) {
                this.controls.listModel.addElement(file);
            }
        }
    }
}
