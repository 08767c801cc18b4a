/*
 * Shows the screenshot popup menu at the top-left corner of the screenshot checkbox.
 */
package de.renvidex.vektoris3D20.view.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupShowListener implements ActionListener {

    private ViewControlPanel panel;

    PopupShowListener(final ViewControlPanel panel) {
        this.panel = panel;
    }

    public final void actionPerformed(final ActionEvent e) {
        // getLocation is relative to the checkbox's parent, toolPanel, so toolPanel must be the
        // invoker whose coordinate space the popup uses.
        this.panel.popupMenu.show(
                this.panel.toolPanel,
                this.panel.screenshotCheckBox.getLocation().x,
                this.panel.screenshotCheckBox.getLocation().y);
    }
}
