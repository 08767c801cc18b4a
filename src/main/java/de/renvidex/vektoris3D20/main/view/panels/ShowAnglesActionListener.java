package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action events fire only on user clicks, not on setSelected, so visibility stays with the item
 * listener.
 */
final class ShowAnglesActionListener implements ActionListener
{
	private AngelsQueryPanel panel;

	ShowAnglesActionListener(AngelsQueryPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) 
	{
		// Keine Aktion; die Sichtbarkeit wird über den ItemListener gesteuert.
	}
}
