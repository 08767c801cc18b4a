/*
 * Opens the settings dialog centred on the panel. Once setVisible returns, it copies the chosen
 * options to the canvas, but only if the dialog reports them as applied.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogOpenListener implements ActionListener {

    private ViewControlPanel panel;

    DialogOpenListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent e) {
        panel.settingsDialog.setLocationRelativeTo(this.panel);
        panel.settingsDialog.setVisible(true);

        if (panel.settingsDialog.isApplied()) {
            panel.canvas.setSceneVisible(panel.settingsDialog.isAxesShown());
            // Grid plane options are passed on only while axes are shown; with axes hidden, the
            // canvas keeps its previous cube options.
            if (panel.settingsDialog.isAxesShown()) {
                panel.canvas.setCubeOptions(panel.settingsDialog.isGridX1X2Shown(),
                        panel.settingsDialog.isGridX2X3Shown(),
                        panel.settingsDialog.isGridX1X3Shown());
            }
        }
    }
}
