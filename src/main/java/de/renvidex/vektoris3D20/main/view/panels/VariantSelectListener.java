/*
 * Each item event, selecting or deselecting alike, calls the static
 * ScriptEditorPanel.selectVariant with the panel stored at construction.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class VariantSelectListener
        implements ItemListener
{
	VariantSelectListener(ScriptEditorPanel panel)
	{
		this.panel = panel;
	}
	
	public final void itemStateChanged(ItemEvent e)
	{
		ScriptEditorPanel.selectVariant(panel);
	}
	
	private ScriptEditorPanel panel;
}
