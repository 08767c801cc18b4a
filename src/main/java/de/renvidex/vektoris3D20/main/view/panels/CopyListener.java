/*
 * Each action event, whose details go unread, calls the static ScriptEditorPanel.copy with the
 * panel stored at construction.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyListener 
        implements ActionListener
{
	CopyListener(ScriptEditorPanel panel)
	{
		this.panel = panel;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		ScriptEditorPanel.copy(panel);
	}
	
	private ScriptEditorPanel panel;
}
