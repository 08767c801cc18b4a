package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class VariantButtonListener
        implements ActionListener
{
	VariantButtonListener(ScriptEditorPanel panel)
	{
		this.panel = panel;
	}
	
	/**
	 * Every action event inserts the selected variant of the stored panel. The event itself is not
	 * inspected.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		ScriptEditorPanel.insertVariant(panel);
	}
	
	private ScriptEditorPanel panel;
}
