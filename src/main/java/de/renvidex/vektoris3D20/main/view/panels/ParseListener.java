package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParseListener
        implements ActionListener 
{
	ParseListener(ScriptEditorPanel scripteditorpanel)
	{
		panel = scripteditorpanel;
	}
	
	/**
	 * Each action event parses the script. The event details are ignored.
	 */
	public final void actionPerformed(ActionEvent actionevent)
	{
		ScriptEditorPanel.parseScript();
	}
	
	private ScriptEditorPanel panel;
}
