package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RedoListener
        implements ActionListener
{
	RedoListener(ScriptEditorPanel panel)
	{
		this.panel = panel;
	}
	
	/**
	 * Every action event, from a click or the keyboard, triggers the static
	 * ScriptEditorPanel.redo(); the redo itself is MainFrame's RedoAction on the same button.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		ScriptEditorPanel.redo();
	}
	
	private ScriptEditorPanel panel;
}
