package de.renvidex.vektoris3D20.main;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Menu events of this menu trigger nothing; its items have their own actions.
 */
final class UpdatesMenuListener implements MenuListener {
	
	private MainFrame owner;

	UpdatesMenuListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur menuSelected.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuSelected(MenuEvent e) {
	}

	/**
	 * Prozedur menuDeselected.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuDeselected(MenuEvent e) {
	}

	/**
	 * Prozedur menuCanceled.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuCanceled(MenuEvent e) {
	}
}
