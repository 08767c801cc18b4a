/*
 * Forwards every item event of the second combo box, deselection as well as selection, to
 * updateResult, so the result text is recomputed.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SecondComboListener implements ItemListener
{
	private AngelsQueryPanel panel;

	SecondComboListener(AngelsQueryPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void itemStateChanged(ItemEvent itemEvent)
	{
		panel.updateResult();
	}

}
