/*
 * Makes the highlighter follow the checkbox: each item event, whether the box is checked or
 * unchecked, sets the highlighter's visibility to the current selected state.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ShowAnglesItemListener implements ItemListener
{
	private AngelsQueryPanel panel;

	ShowAnglesItemListener(AngelsQueryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void itemStateChanged(ItemEvent event)
	{
		panel.highlighter.setVisible(panel.showAnglesCheck.isSelected());
	}
}
