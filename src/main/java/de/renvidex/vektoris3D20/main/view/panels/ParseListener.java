package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParseListener
        implements ActionListener 
{
	ParseListener(ScriptEditorPanel panel)
	{
		this.panel = panel;
	}
	
	/**
	 * The script is parsed by MainFrame's RunScriptAction on the same button. The event details are
	 * ignored.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		ScriptEditorPanel.parseScript();
	}
	
	private ScriptEditorPanel panel;
}
