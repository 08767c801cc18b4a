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
		String input = owner.scriptPanel.getEditor().getText();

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

			owner.loadScript(geometry);

			owner.showGeometry(geometry);

			owner.historyCounter++;
			// The trial notice shows only when the counter first equals MAX_STEPS, for example on
			// the fourth run with 4.
			if (owner.trialMode && owner.historyCounter == AppConstants.MAX_STEPS) {
				owner.showTrialInfo();
			}

			// The limit handler runs on every run at or past MAX_STEPS, whether or not trial mode
			// is on.
			if (owner.historyCounter >= AppConstants.MAX_STEPS) {
				owner.onStepLimitReached();
			}

			/* History-Eintrag in der GUI aktualisieren */
			owner.loadHistoryDialog.setScriptValid(true);
			owner.loadHistoryDialog.addHistoryEntry(geometry);
		} catch (ParserException ex) {
			// A failed parse marks the script invalid and adds no history entry.
			owner.loadHistoryDialog.setScriptValid(false);

			String msg = MainFrame.languageBundle.getString("ScriptEditorPanel.lbl_error") + ":" + ex.getMessage()
					+ "\n" + MainFrame.languageBundle.getString("ScriptEditorPanel.lbl_element") + ": " + ex.getDetail() + "\n ";
			JOptionPane.showMessageDialog(owner.parentComponent, msg, MainFrame.languageBundle.getString("ScriptEditorPanel.dlg_title_script_error"),
				JOptionPane.ERROR_MESSAGE);
		}
	}
}
