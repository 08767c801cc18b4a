package de.renvidex.vektoris3D20.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the view selected in the combo box on every item state change and ignores the details
 * of the event.
 */
final class ItemChangeListener implements ItemListener {
	
	private MainFrame owner;

	ItemChangeListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur itemStateChanged.
	 * 
	 * @param e ItemEvent
	 */
	public final void itemStateChanged(ItemEvent e) {
		MainFrame.showSelectedView(owner);
	}
}
