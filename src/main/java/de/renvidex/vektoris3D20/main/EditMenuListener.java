package de.renvidex.vektoris3D20.main;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Forwards all three menu events of the edit menu, each to its own owner method: select, deselect
 * and cancel.
 */
final class EditMenuListener implements MenuListener {
	
	private MainFrame owner;

	EditMenuListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur menuSelected.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuSelected(MenuEvent e) {
		owner.editMenuSelected();
	}

	/**
	 * Prozedur menuDeselected.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuDeselected(MenuEvent e) {
		owner.editMenuDeselected();
	}

	/**
	 * Prozedur menuCanceled.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuCanceled(MenuEvent e) {
		owner.editMenuCanceled();
	}
}
