/*
 * Each action event, whose details go unread, calls the static
 * ScriptEditorPanel.insertEmptyTemplate with the panel given at construction.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyTemplateListener
        implements ActionListener
{
	EmptyTemplateListener(ScriptEditorPanel panel)
	{
		this.panel = panel;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		ScriptEditorPanel.insertEmptyTemplate(panel);
	}
	
	private ScriptEditorPanel panel;
}
