package com.cyberio.main;

import de.renvidex.vektoris3D20.main.MainFrame;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;

import javax.swing.JPopupMenu;
import javax.swing.ToolTipManager;

/**
 * Startet Vektoris3D: baut das Hauptfenster im Event-Thread, setzt seine Größe und zeigt es.
 * Ein Fehler beim Start wird über LauncherErrorDialog als Fehlerdialog gezeigt.
 */
public final class Launcher implements Runnable {

	public static void main(String[] args) {
		// Menüs und Tooltips schwergewichtig, sonst liegen sie unter dem Canvas3D
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		EventQueue.invokeLater(new Launcher());
	}

	@Override
	public final void run() {
		try {
			MainFrame frame = new MainFrame();
			frame.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
			frame.setVisible(true);
		} catch (Throwable t) {
			t.printStackTrace();
			EventQueue.invokeLater(new LauncherErrorDialog("Vektoris3D konnte nicht gestartet werden:\n" + t));
		}
	}
}
