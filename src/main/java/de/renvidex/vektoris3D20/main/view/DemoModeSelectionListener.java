package de.renvidex.vektoris3D20.main.view;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class DemoModeSelectionListener
        implements ListSelectionListener
{
	DemoModeSelectionListener(DemoModeControls d)
	{
		panel = d;
	}
	
	/**
	 * Runs for every selection event, adjusting ones included, so updateState() of the panel
	 * may run several times per gesture.
	 */
	public final void valueChanged(ListSelectionEvent listselectionevent)
	{
		panel.updateState();
	}
	
	private DemoModeControls panel;
}
