package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.Frame;

import javax.swing.JDialog;

/** Dieser Dialog speichert und lädt die Anzeigeeinstellungen für das Koordinaten-
 *  system. Wenn der Dialog nicht mit "Übernehmen" geschlossen wird, stellt er 
 *  die zuletzt gespeicherten Anzeigeoptionen wieder her
 */
public final class SettingsDialog extends JDialog
{
	/** Definiert, ob übernommen wurde */
	boolean applied = false;
	/** Gespeicherte Anzeigeoptionen: Achsen der Koordinaten */
	private boolean savedAxesShown;
	/** Gespeichert: Gitter für die x1-x2-Ebene */
	private boolean savedGridX1X2;
	/** Gespeichert: Gitter für die x2-x3-Ebene */
	private boolean savedGridX2X3;
	/** Gespeichert: Gitter für die x1-x3-Ebene */
	private boolean savedGridX1X3;
	/** "Abbrechen"-Knopf */
	private javax.swing.JButton cancelButton;
	/** "Übernehmen"-Knopf */
	private javax.swing.JButton applyButton;
	/** Anzeigeoption: Koordinatensyste überhaupt zeigen */
	javax.swing.JCheckBox axesCheckBox;
	/** Anzeigeoption: Gitter für die x1-x2-Ebene */
	javax.swing.JCheckBox gridX1X2CheckBox;
	/** Anzeigeoption: Gitter für die x1-x3-Ebene */
	javax.swing.JCheckBox gridX1X3CheckBox;
	/** Anzeigeoption: Gitter für die x2-x3-Ebene */
	javax.swing.JCheckBox gridX2X3CheckBox;

	/** Mit Fenster verbinden */
	public SettingsDialog(Frame parent)
	{
		// Modal: setVisible(true) returns only after the dialog is hidden, so callers read
		// isApplied() afterwards.
		super(parent, true);
		initComponents();
		// Icon setzen
		try
		{
			// If the icon cannot be loaded, the trace is printed and the dialog works without an
			// icon.
			super.setIconImage(javax.imageio.ImageIO.read(getClass().getResource(
							"/de/renvidex/vektoris3D20/main/images/v3d25_icon_16x16.png")));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Covers the title-bar close path, which does not pass through the Apply or Cancel
		// buttons.
		super.addWindowListener(new SettingsWindowListener(this));
		super.pack();
	}

	/** Komponenten erstellen */
	private void initComponents()
	{
		new javax.swing.ButtonGroup();
		mainPanel = new javax.swing.JPanel();
		coordinatePanel = new javax.swing.JPanel();
		axesPanel = new javax.swing.JPanel();
		axesCheckBox = new javax.swing.JCheckBox();
		gridPanel = new javax.swing.JPanel();
		gridX1X2CheckBox = new javax.swing.JCheckBox();
		gridX2X3CheckBox = new javax.swing.JCheckBox();
		gridX1X3CheckBox = new javax.swing.JCheckBox();
		buttonPanel = new javax.swing.JPanel();
		applyButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();

		// Title-bar closing is handled by SettingsWindowListener, which restores unapplied options
		// on windowClosing.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Einstellungen");
		setModal(true);
		setResizable(false);

		mainPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
		mainPanel.setLayout(new javax.swing.BoxLayout(mainPanel, javax.swing.BoxLayout.Y_AXIS));

		coordinatePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Koordinatensystem"));
		coordinatePanel.setLayout(new javax.swing.BoxLayout(coordinatePanel, javax.swing.BoxLayout.Y_AXIS));

		axesPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

		// Defaults: axes shown, x1-x2 and x2-x3 grids on, x1-x3 grid off.
		axesCheckBox.setSelected(true);
		axesCheckBox.setText("Koordinatensystem zeigen");
		axesCheckBox.addActionListener(new AxesToggleListener(this));
		axesPanel.add(axesCheckBox);

		coordinatePanel.add(axesPanel);

		gridPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 25, 5, 5));
		gridPanel.setLayout(new java.awt.GridLayout(3, 1));

		gridX1X2CheckBox.setSelected(true);
		gridX1X2CheckBox.setText("Gitter für x1-x2-Ebene");
		// Only this box gets a preferred size; GridLayout(3, 1) gives all three rows the same cell
		// size.
		gridX1X2CheckBox.setPreferredSize(new java.awt.Dimension(135, 28));
		gridPanel.add(gridX1X2CheckBox);

		gridX2X3CheckBox.setSelected(true);
		gridX2X3CheckBox.setText("Gitter für x2-x3-Ebene");
		gridPanel.add(gridX2X3CheckBox);

		gridX1X3CheckBox.setText("Gitter für x1-x3-Ebene");
		gridPanel.add(gridX1X3CheckBox);

		coordinatePanel.add(gridPanel);

		mainPanel.add(coordinatePanel);

		applyButton.setText("Übernehmen");
		applyButton.addActionListener(new ApplyListener(this));
		buttonPanel.add(applyButton);

		cancelButton.setText("Abbrechen");
		cancelButton.addActionListener(new CancelListener(this));
		buttonPanel.add(cancelButton);

		mainPanel.add(buttonPanel);

		getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);

		pack();
	}

	@Override
	public final void setVisible(boolean visible)
	{
		// Wenn der Dialog geöffnet wird, wird der "Übernehmen"-Schalter weggenommen
		if (visible)
		{
			// Reset on every open so an earlier "Übernehmen" does not carry over into this
			// session.
			applied = false;
			// Aktuelle Anzeigeoptionen in den gespeicherten Feldern speichern
			savedAxesShown = axesCheckBox.isSelected();
			savedGridX1X2 = gridX1X2CheckBox.isSelected();
			savedGridX2X3 = gridX2X3CheckBox.isSelected();
			savedGridX1X3 = gridX1X3CheckBox.isSelected();
		}
		else
		{
			// Wenn der Dialog wieder geschlossen wird, wird falls noch nicht übernommen 
			// wurde, die gespeicherten Einstellungen wieder hergestellt
			if (!applied)
			{
				// Runs before the window is hidden, so callers see restored values as soon as
				// setVisible returns.
				restoreSavedOptions();
			}
		}
		super.setVisible(visible);
	}

	/** Abfragen, ob die Einstellungen übernommen wurden */
	public final boolean isApplied()
	{
		return applied;
	}

	/** Abfragen, ob das Koordinatensystem gezeigt werden soll */
	public final boolean isAxesShown()
	{
		// The getters return the live checkbox state; after a cancel this is the restored
		// snapshot.
		return axesCheckBox.isSelected();
	}

	/** Abfragen, ob das Gitter für die x1-x2-Ebene gezeigt werden soll */
	public final boolean isGridX1X2Shown()
	{
		return gridX1X2CheckBox.isSelected();
	}

	/** Abfragen, ob das Gitter für die x2-x3-Ebene gezeigt werden soll */
	public final boolean isGridX2X3Shown()
	{
		return gridX2X3CheckBox.isSelected();
	}

	/** Abfragen, ob das Gitter für die x1-x3-Ebene gezeigt werden soll */
	public final boolean isGridX1X3Shown()
	{
		return gridX1X3CheckBox.isSelected();
	}

	/** Anzeigeoptionen einstellen. Die Gitteroptionen sind nur bei gezeigtem
	 *  Koordinatensystem freigegeben. */
	public final void setOptions(boolean axesState, boolean gridX1X2State, boolean gridX2X3State, boolean gridX1X3State)
	{
		// Does not touch the snapshot; the next show takes these values as the state to restore
		// to.
		axesCheckBox.setSelected(axesState);
		gridX1X2CheckBox.setSelected(gridX1X2State);
		gridX2X3CheckBox.setSelected(gridX2X3State);
		gridX1X3CheckBox.setSelected(gridX1X3State);
		// Enabling is computed after selection, so the grid boxes follow the new axes state.
		gridX1X2CheckBox.setEnabled(axesCheckBox.isSelected());
		gridX2X3CheckBox.setEnabled(axesCheckBox.isSelected());
		gridX1X3CheckBox.setEnabled(axesCheckBox.isSelected());
	}

	/** Gespeicherte Einstellungen werden wiederhergestellt und die Gitteroptionen
	 *  entsprechend freigegeben. */
	final void restoreSavedOptions()
	{
		axesCheckBox.setSelected(savedAxesShown);
		gridX1X2CheckBox.setSelected(savedGridX1X2);
		gridX2X3CheckBox.setSelected(savedGridX2X3);
		gridX1X3CheckBox.setSelected(savedGridX1X3);
		// Grid options are enabled only when the restored axes state is selected.
		boolean enabled = axesCheckBox.isSelected();
		gridX1X2CheckBox.setEnabled(enabled);
		gridX2X3CheckBox.setEnabled(enabled);
		gridX1X3CheckBox.setEnabled(enabled);
	}

	private javax.swing.JPanel axesPanel;
	private javax.swing.JPanel buttonPanel;
	private javax.swing.JPanel coordinatePanel;
	private javax.swing.JPanel gridPanel;
	private javax.swing.JPanel mainPanel;
}
