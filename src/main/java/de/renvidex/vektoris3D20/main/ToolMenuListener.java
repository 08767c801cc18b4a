package de.renvidex.vektoris3D20.main;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Forwards all three menu events of the tool menu, each to its own owner method: select, deselect
 * and cancel.
 */
final class ToolMenuListener implements MenuListener {
	
	private MainFrame owner;

	ToolMenuListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur menuSelected.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuSelected(MenuEvent e) {
		owner.toolMenuSelected();
	}

	/**
	 * Prozedur menuDeselected.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuDeselected(MenuEvent e) {
		owner.toolMenuDeselected();
	}

	/**
	 * Prozedur menuCanceled.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuCanceled(MenuEvent e) {
		owner.toolMenuCanceled();
	}
}
