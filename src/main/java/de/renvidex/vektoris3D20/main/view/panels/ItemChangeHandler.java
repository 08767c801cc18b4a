/*
 * Passes every item event from the components it listens on to refresh() of the
 * PlanesCalculatorPanel it was built with, whatever the event's state.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemChangeHandler implements ItemListener {
	private PlanesCalculatorPanel owner;
	
	ItemChangeHandler(PlanesCalculatorPanel owner) {
		this.owner = owner;
	}
	
	
	/*
	 * @see
	 * java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	@Override
	public final void itemStateChanged(ItemEvent e) {
		owner.refresh();
	}

}
