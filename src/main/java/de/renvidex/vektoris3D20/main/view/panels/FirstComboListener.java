/*
 * Forwards every item event of the first combo box, deselection as well as selection, to
 * updateResult, which recomputes the angle text.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FirstComboListener implements ItemListener
{
	private AngelsQueryPanel panel;

	FirstComboListener(AngelsQueryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void itemStateChanged(ItemEvent itemEvent)
	{
		panel.updateResult();
	}
}
