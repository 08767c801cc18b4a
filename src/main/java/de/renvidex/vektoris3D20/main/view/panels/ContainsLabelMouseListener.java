package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ContainsLabelMouseListener extends MouseAdapter
{
	ContainsLabelMouseListener(ScriptEditorPanel panel)
	{
		this.panel = panel;
	}
	
	/**
	 * The label only names the slider link beside it, so a click on it does nothing.
	 */
	public final void mouseClicked(MouseEvent e)
	{
		ScriptEditorPanel.insertContainsLabel();
	}
	
	private ScriptEditorPanel panel;
}
