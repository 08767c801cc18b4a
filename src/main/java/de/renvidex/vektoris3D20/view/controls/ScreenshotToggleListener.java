/*
 * Item listener on the screenshot checkbox; its handler does nothing, and clicks reach
 * PopupShowListener as actions instead.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ScreenshotToggleListener implements ItemListener {

    private ViewControlPanel panel;

    ScreenshotToggleListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void itemStateChanged(final ItemEvent itemEvent) {
    }
}
