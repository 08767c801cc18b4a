/*
 * Each action event, whose details go unread, calls the static ScriptEditorPanel.toggleTemplate
 * with the panel stored at construction.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleTemplateListener implements ActionListener
{
	ToggleTemplateListener(ScriptEditorPanel panel)
	{
this.panel = panel;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
ScriptEditorPanel.toggleTemplate(panel);	
	}
	
	private ScriptEditorPanel panel;
}
