package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Gibt die Gitteroptionen nur frei, wenn das Koordinatensystem gezeigt wird
 */
final class AxesToggleListener implements ActionListener
{
	/** Zugehöriger Dialog */
	private SettingsDialog dialog;

	/** Mit Dialog verknüpfen */
	AxesToggleListener(SettingsDialog dialog)
	{
		this.dialog = dialog;
	}

	/** Wechsel der Anzeigeoptionen für die Achsen: Wenn die Achsen (d.h. das gesamte
	 *  Koordinatensystem) abgeschaltet wurde, werden alle Ebenenoptionen deaktiviert.
	 */
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		// Only the enabled state changes; grid selections are kept and still returned by the
		// getters while disabled.
		dialog.gridX1X2CheckBox.setEnabled(dialog.axesCheckBox.isSelected());
		dialog.gridX2X3CheckBox.setEnabled(dialog.axesCheckBox.isSelected());
		dialog.gridX1X3CheckBox.setEnabled(dialog.axesCheckBox.isSelected());
	}
}
