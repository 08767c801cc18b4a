package de.renvidex.vektoris3D20.main;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Forwards select and deselect of the help menu to the owner. Unlike the other menu listeners,
 * cancelling triggers nothing.
 */
final class HelpMenuListener implements MenuListener {
	
	private MainFrame owner;

	HelpMenuListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur menuSelected.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuSelected(MenuEvent e) {
		owner.helpMenuSelected();
	}

	/**
	 * Prozedur menuDeselected.
	 * Menü wurde geschlossen.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuDeselected(MenuEvent e) {
		owner.helpMenuDeselected();
	}

	/**
	 * Prozedur menuCanceled.
	 * 
	 * @param e MenuEvent
	 */
	public final void menuCanceled(MenuEvent e) {
	}
}
