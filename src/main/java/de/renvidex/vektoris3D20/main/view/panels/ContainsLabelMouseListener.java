package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ContainsLabelMouseListener extends MouseAdapter
{
	ContainsLabelMouseListener(ScriptEditorPanel scripteditorpanel)
	{
		panel = scripteditorpanel;
	}
	
	/**
	 * mouseClicked fires only when press and release happen at the same spot, so a drag on the
	 * label inserts nothing.
	 */
	public final void mouseClicked(MouseEvent mouseevent)
	{
		ScriptEditorPanel.insertContainsLabel();
	}
	
	private ScriptEditorPanel panel;
}
