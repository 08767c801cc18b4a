package de.renvidex.vektoris3D20.main;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Forwards all three menu events of the window menu, each to its own owner method: select,
 * deselect and cancel.
 */
final class WindowMenuListener implements MenuListener {
	
	private MainFrame owner;

	WindowMenuListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur menuSelected.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuSelected(MenuEvent e) {
		owner.windowMenuSelected();
	}

	/**
	 * Prozedur menuDeselected.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuDeselected(MenuEvent e) {
		owner.windowMenuDeselected();
	}

	/**
	 * Prozedur menuCanceled.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuCanceled(MenuEvent e) {
		owner.windowMenuCanceled();
	}
}
