/*
 * Switches the canvas cursor while a mouse button is held: a move cursor for the primary button, a
 * vertical resize cursor for any other button, and the hand cursor again on release.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CanvasCursorListener extends MouseAdapter {

    private ViewControlPanel panel;

    CanvasCursorListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void mousePressed(final MouseEvent mouseEvent) {
        if (mouseEvent.getButton() == MouseEvent.BUTTON1) {
            panel.canvas.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        } else {
            panel.canvas.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        }
    }

    public final void mouseReleased(final MouseEvent mouseEvent) {
        // Restores the hand cursor that the panel constructor sets as the resting state, whichever
        // button was released.
        panel.canvas.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
