/*
 * Builds a read-only Swing panel that shows licence and version details taken from a VersionInfo
 * object. The constructor first creates and styles every label, text area and scroll pane, then
 * fills the value components from the info object. A GroupLayout arranges the caption labels in a
 * left column and the values in a right column, with two wrapping text areas inside borderless
 * scroll panes.
 */
package de.renvidex.vektoris3D20.main.view.dialogs;

import de.renvidex.vektoris3D20.main.view.info.VersionInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

/**
 * GUI für die Lizenzinformationen
 *
 */
public final class LicenceInfoPanel extends JPanel {
	
	/**
	 * The caption labels hold fixed texts, while the value labels and the two text areas get their
	 * content from initValues; all fields stay null until initComponents runs.
	 */
	private JLabel validUntilLabel;
	private JLabel licenceLabel;
	private JLabel licenseeLabel;
	private JLabel contactLabel;
	private JLabel permissionLabel;
	private JLabel fileLabel;
	private JLabel validUntilValue;
	private JLabel licenseeValue;
	private JLabel contactValue;
	private JLabel permissionValue;
	private JScrollPane licenceScroll;
	private JScrollPane fileScroll;
	private JTextArea fileText;
	private JTextArea licenceText;
	
	/**
	 * Konstruktor
	 * 
	 * @param   info Daten, die angezeigt werden
	 */
	public LicenceInfoPanel(VersionInfo info) {
		super();
		
		// initComponents must run first, because initValues writes into the components it creates;
		// in the other order the first setText would throw a NullPointerException.
		initComponents();
		initValues(info);
	}
	
	/**
	 * Inhalte setzen; fehlende Werte werden als "-" angezeigt
	 * 
	 * @param   info Daten, die angezeigt werden
	 */
	private void initValues(VersionInfo info) {
		
		licenceText.setText(info.title);
		
		if (info.author != null) {
			contactValue.setText(info.author);
		} else {
			contactValue.setText("-");
		}
		
		if (info.createdDate != null) {
			// The date is shown through its own toString, so the displayed format depends on the
			// type of createdDate.
			validUntilValue.setText(info.createdDate.toString());
		} else {
			validUntilValue.setText("-");
		}
		
		licenseeValue.setText(info.version);
		
		if (info.copyright != null) {
			permissionValue.setText(info.copyright);
		} else {
			permissionValue.setText("-");
		}
		
		fileText.setText(info.website);
	}
	
	/**
	 * Initialisiert die Komponente
	 * 
	 */
	private void initComponents() {
		licenceLabel = new JLabel();
		licenseeLabel = new JLabel();
		contactLabel = new JLabel();
		permissionLabel = new JLabel();
		validUntilLabel = new JLabel();
		licenceScroll = new JScrollPane();
		licenceText = new JTextArea();
		validUntilValue = new JLabel();
		licenseeValue = new JLabel();
		contactValue = new JLabel();
		permissionValue = new JLabel();
		fileLabel = new JLabel();
		fileScroll = new JScrollPane();
		fileText = new JTextArea();

		// The preferred size of 500 by 250 pixels is only a hint to the enclosing container; the
		// layout groups below can still grow with the panel.
		setPreferredSize(new Dimension(500, 250));

		licenceLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		licenceLabel.setForeground(Color.darkGray);
		licenceLabel.setText("Lizenz:");

		licenseeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		licenseeLabel.setForeground(Color.darkGray);
		licenseeLabel.setText("Lizenznehmer:");

		contactLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		contactLabel.setForeground(Color.darkGray);
		contactLabel.setText("Ansprechpartner:");

		permissionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		permissionLabel.setForeground(Color.darkGray);
		permissionLabel.setText("Berechtigung:");

		validUntilLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		validUntilLabel.setForeground(Color.darkGray);
		validUntilLabel.setText("Gültig bis:");

		licenceScroll.setBorder(null);

		// The licence text is read-only, wraps at word boundaries and asks for 4 rows of 25
		// columns, so long text breaks into lines and scrolls vertically instead of widening the
		// panel.
		licenceText.setEditable(false);
		licenceText.setColumns(25);
		licenceText.setFont(new Font("Dialog", Font.BOLD, 12));
		licenceText.setLineWrap(true);
		licenceText.setRows(4);
		licenceText.setWrapStyleWord(true);
		licenceText.setBorder(null);
		licenceText.setMargin(new Insets(6, 6, 6, 6));
		licenceScroll.setViewportView(licenceText);

		validUntilValue.setFont(new Font("Dialog", Font.BOLD, 12));
		// The jLabel texts are placeholders; the constructor overwrites them in initValues right
		// after this method returns.
		validUntilValue.setText("jLabel6");

		licenseeValue.setFont(new Font("Dialog", Font.BOLD, 12));
		licenseeValue.setForeground(new Color(0, 51, 153));
		licenseeValue.setText("jLabel7");

		contactValue.setFont(new Font("Dialog", Font.BOLD, 12));
		contactValue.setText("jLabel8");

		permissionValue.setFont(new Font("Dialog", Font.BOLD, 12));
		permissionValue.setForeground(new Color(0, 51, 153));
		permissionValue.setText("jLabel9");

		fileLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		fileLabel.setForeground(Color.darkGray);
		fileLabel.setText("Lizenzdatei:");

		fileScroll.setBorder(null);

		// The file text wraps lines but not at word boundaries, so a long unbroken string such as
		// a path is split mid-word across its 2 rows. Being non-opaque, it lets the panel
		// background show through.
		fileText.setEditable(false);
		fileText.setColumns(20);
		fileText.setFont(new Font("Dialog", Font.BOLD, 12));
		fileText.setLineWrap(true);
		fileText.setRows(2);
		fileText.setMargin(new Insets(6, 6, 6, 6));
		fileText.setOpaque(false);
		fileScroll.setViewportView(fileText);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, fileLabel starts at the left container gap, while the other captions form
		// one column followed by a 10 pixel gap and a value column. fileScroll starts at its
		// default size with a preferred width of 377 and may grow without limit, and the trailing
		// gap of 0 to Short.MAX_VALUE lets the value labels keep their own width instead of
		// stretching.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addGroup(
						layout.createParallelGroup(
								GroupLayout.Alignment.LEADING).addComponent(
								fileLabel)
								.addGroup(
										layout
												.createSequentialGroup()
												.addGroup(
														layout
																.createParallelGroup(
																		GroupLayout.Alignment.LEADING)
																.addComponent(
																		validUntilLabel)
																.addComponent(
																		licenceLabel)
																.addComponent(
																		contactLabel)
																.addComponent(
																		licenseeLabel)
																.addComponent(
																		permissionLabel))
												.addGap(10, 10, 10)
												.addGroup(
														layout
																.createParallelGroup(
																		GroupLayout.Alignment.LEADING)
																.addComponent(
																		fileScroll,
																		GroupLayout.DEFAULT_SIZE,
																		377,
																		Short.MAX_VALUE)
																.addComponent(
																		licenceScroll)
																.addGroup(
																		layout
																				.createSequentialGroup()
																				.addGroup(
																						layout
																								.createParallelGroup(
																										GroupLayout.Alignment.LEADING)
																								.addComponent(
																										permissionValue)
																								.addComponent(
																										licenseeValue)
																								.addComponent(
																										validUntilValue)
																								.addComponent(
																										contactValue))
																				.addGap(
																						0,
																						0,
																						Short.MAX_VALUE))))).addContainerGap()));
		// Vertically, the first four rows each align their two components on the text baseline,
		// separated by related gaps or fixed gaps of 7 and 6 pixels. fileScroll is held at its
		// preferred height, while licenceScroll starts at 105 pixels and takes up any extra height
		// when the panel grows.
		layout
				.setVerticalGroup(layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																licenceLabel)
														.addComponent(
																licenseeValue))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																licenseeLabel)
														.addComponent(
																permissionValue))
										.addGap(7, 7, 7)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																contactLabel)
														.addComponent(
																contactValue))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																validUntilValue)
														.addComponent(
																validUntilLabel))
										.addGap(6, 6, 6)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(fileLabel)
														.addComponent(
																fileScroll,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												layout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																permissionLabel)
														.addComponent(
																licenceScroll,
																GroupLayout.DEFAULT_SIZE,
																105,
																Short.MAX_VALUE))
										.addContainerGap()));
	}
	
}
