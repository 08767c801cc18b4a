package de.renvidex.vektoris3D20.main.view.panels;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 *    Aktion, die bei jeder Änderung am Dokument aktiv wird.
 */

final class ScriptDocumentListener
        implements DocumentListener
{
	ScriptDocumentListener(ScriptEditorPanel panel)
	{
		this.panel = panel;
	}
	
	/**
	 * Insert, remove and attribute changes all enable parseButton, so any edit makes the script
	 * parseable again. Nothing here disables it.
	 */
	public final void insertUpdate(DocumentEvent e)
	{
		panel.parseButton.setEnabled(true);
	}
	
	public final void removeUpdate(DocumentEvent e)
	{
		panel.parseButton.setEnabled(true);
	}
	
	public final void changedUpdate(DocumentEvent e)
	{
		panel.parseButton.setEnabled(true);
	}
	
	private ScriptEditorPanel panel;
}
