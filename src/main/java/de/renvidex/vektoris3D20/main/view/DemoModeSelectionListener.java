package de.renvidex.vektoris3D20.main.view;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class DemoModeSelectionListener
        implements ListSelectionListener
{
	DemoModeSelectionListener(DemoModeControls d)
	{
		controls = d;
	}
	
	/**
	 * Runs for every selection event, adjusting ones included, so updateState() of the controls
	 * may run several times per gesture.
	 */
	public final void valueChanged(ListSelectionEvent e)
	{
		controls.updateState();
	}
	
	private DemoModeControls controls;
}
