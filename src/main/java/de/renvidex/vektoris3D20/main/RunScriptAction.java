package de.renvidex.vektoris3D20.main;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.errors.ParserException;
import de.renvidex.vektoris3D20.parser.ScriptParser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JOptionPane;

final class RunScriptAction implements ActionListener {
	
	private MainFrame owner;

	RunScriptAction(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur actionPerformed.
	 * Skript ausführen wurde ausgewählt
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		String input = owner.scriptPanel.getScriptArea().getText();

		ScriptParser parser = new ScriptParser();
		try {
			// If parsing fails here, nothing below runs: there is no merge, no history entry and
			// no step count.
			GeometryMath geometry = parser.parse(input, false);

			// Elements of the open document are merged into the parsed geometry. Without a
			// document, only the script's own elements are loaded.
			if (owner.document != null) {
				geometry.mergeElements(Arrays.asList(owner.document.getSortedElements()));
			}

			MainFrame.applyDocument(owner, geometry);

			MainFrame.addToHistory(owner, geometry);

			owner.historyCounter++;
			// The trial notice shows only when the counter first equals MAX_STEPS, for example on
			// the fourth run with 4.
			if (owner.trialMode && owner.historyCounter == AppConstants.MAX_STEPS) {
				owner.showTrialInfo();
			}

			// The counter is reset on every run at or past MAX_STEPS, whether or not trial mode
			// is on.
			if (owner.historyCounter >= AppConstants.MAX_STEPS) {
				MainFrame.resetHistoryCounter(owner);
			}
		} catch (ParserException ex) {
			// A failed parse adds no history entry.
			String msg = MainFrame.languageBundle.getString("ScriptEditorPanel.lbl_error") + ":" + ex.getMessage()
					+ "\n" + MainFrame.languageBundle.getString("ScriptEditorPanel.lbl_element") + ": " + ex.getDetail() + "\n ";
			JOptionPane.showMessageDialog(owner.frame, msg, MainFrame.languageBundle.getString("ScriptEditorPanel.dlg_title_script_error"),
				JOptionPane.ERROR_MESSAGE);
		}
	}
}
