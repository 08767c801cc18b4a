/*
 * Removes the selected entries from both the list model and the playlist's files, then refills the
 * playlist's round of random draws.
 */
package de.renvidex.vektoris3D20.main.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

final class RemoveButtonListener implements ActionListener {
    private DemoModeControls controls;

    RemoveButtonListener(DemoModeControls controls) {
        this.controls = controls;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        final ArrayList selectedObjects = new ArrayList();
        // The selection is copied before anything is removed, because removing from the model
        // changes the list's selection.
        selectedObjects.addAll(Arrays.asList(this.controls.demoList.getSelectedValues()));
        //Einträge sind Files
        for (Object object : selectedObjects) {
            this.controls.listModel.removeElement(object);
            this.controls.playlist.files.remove((File) object);
        }
        // Without this reset, removed files could still be drawn from the remaining ones.
        this.controls.playlist.reset();
    }
}
