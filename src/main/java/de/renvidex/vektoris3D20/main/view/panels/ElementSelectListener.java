/*
 * Keeps a ScriptEditorPanel's variant combo and description in step with its element combo: each
 * item event loads that element's variant templates, then shows the description of the variant the
 * new model selects.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.main.view.widgets.TemplateResources;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;

final class ElementSelectListener implements ItemListener {
	private ScriptEditorPanel panel;
	
	ElementSelectListener(ScriptEditorPanel panel) {
		this.panel = panel;
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// The state change is not checked, so this runs for both the deselect and select event of
		// one change, and both runs read the new selection.
		panel.variantCombo.setModel(
			new DefaultComboBoxModel(
				TemplateResources.variantTemplates[panel.elementCombo.getSelectedIndex()]));

		panel.descriptionArea.setText(
			TemplateResources.variantDescriptions[
				panel.elementCombo.getSelectedIndex()
			][
				panel.variantCombo.getSelectedIndex()
			]);
	}
}
