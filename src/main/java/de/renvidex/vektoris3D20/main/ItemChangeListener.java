package de.renvidex.vektoris3D20.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes every item state change to the owner and ignores the details of the event.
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
		owner.onItemChanged();
	}
}
