package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Component-Listener des Hilfefensters; Verschieben und Größenänderung
 *  lösen keine Aktion aus */
final class HelpComponentListener extends ComponentAdapter
{
	/** Fenster, das hier behandelt wird */
	private HelpDialog helpDialog;

	/** Erzeugt Verbindung des Komponent-Listeners zum 
	 *  Hilfefenster */
	HelpComponentListener(HelpDialog helpDialog)
	{
		super();
		// The stored reference is not used by the empty handlers below.
		this.helpDialog = helpDialog;
	}

	/** Keine Aktion beim Verschieben */
	@Override
	public final void componentMoved(ComponentEvent e)
	{
	}

	/** Keine Aktion bei Größenänderung */
	@Override
	public final void componentResized(ComponentEvent e)
	{
	}
}
