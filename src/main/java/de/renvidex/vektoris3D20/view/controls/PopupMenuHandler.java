/*
 * Popup-menu listener registered on the screenshot menu; each of its three callbacks does nothing
 * on show, hide or cancel.
 */
package de.renvidex.vektoris3D20.view.controls;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupMenuHandler implements PopupMenuListener {

    private ViewControlPanel panel;

    PopupMenuHandler(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void popupMenuCanceled(final PopupMenuEvent event) {
    }

    public final void popupMenuWillBecomeInvisible(final PopupMenuEvent event) {
    }

    public final void popupMenuWillBecomeVisible(final PopupMenuEvent event) {
    }
}
