/*
 * Builds a modal dialog with two tabs. One tab uploads the current document and shows the returned
 * code and its download URL. The other tab turns an entered code into a download URL and opens it
 * in the browser. The package-private fields are shared with the listener classes of this package:
 * each listener gets the dialog in its constructor and reads or changes these components directly
 * at event time. Before an upload can start, the caller must set a document and call
 * setUploadEnabled(true), because the upload button starts disabled and UploadListener ignores a
 * null document.
 */
package de.renvidex.vektoris3D20.main.view.dialogs.webshare;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;

public final class WebShareDialog extends JDialog {

	/**
	 * Always this dialog. UploadTask uses it as the parent of its error message from inside an
	 * event-thread lambda.
	 */
	WebShareDialog self = this;
	
	/**
	 * The document that UploadTask writes as CSV and uploads. Null means there is nothing to
	 * share, and UploadListener then ignores clicks.
	 */
	GeometryMath document = null;
	
	JButton downloadButton;

	// NOT-GEN-BEGIN: Main
	public WebShareDialog(java.awt.Frame parent) {
		// true makes the dialog modal, so setVisible(true) blocks the caller until the dialog
		// closes.
		super(parent, true);
		// All components and their listeners exist once this returns, so setDocument and
		// setUploadEnabled may be called right after construction.
		initComponents();
	}
	
	/**
	 * Disabling also drops the document, so a later setUploadEnabled(true) needs a new setDocument
	 * before uploads do anything again.
	 */
	public final void setUploadEnabled(boolean value) {
		
		uploadButton.setEnabled(value);
		
		if (!value) {
			document = null;
		}
		
	}
	
	/**
	 * Only stores the document. The upload button is left as it is, so enabling it is up to
	 * setUploadEnabled.
	 */
	public final void setDocument(GeometryMath value) {
		document = value;
	}
	
	// NOT-GEN-END: Main

	private JButton pasteButton;
	/**
	 * These three buttons are package-private for the upload flow: UploadListener disables all of
	 * them, and UploadTask re-enables the copy buttons on success and the upload button on
	 * failure.
	 */
	JButton copyCodeButton;
	JButton copyUrlButton;
	JButton uploadButton;
	private JLabel headerLabel;
	private JLabel uploadCodeLabel;
	private JLabel downloadCodeLabel;
	private JLabel uploadUrlLabel;
	private JLabel downloadUrlLabel;
	private JPanel uploadPanel;
	private JPanel downloadPanel;
	private JScrollPane uploadScrollPane;
	private JScrollPane downloadScrollPane;
	private JTabbedPane tabbedPane;
	private JTextArea descriptionArea;

	/**
	 * Read-only. It shows DOWNLOAD_URL plus "?id=" and the code exactly as typed, while
	 * DownloadListener URL-encodes the code before opening it.
	 */
	JTextArea downloadUrlArea;
	/**
	 * The only editable text field. Typing or pasting here drives the download URL and the
	 * download button state.
	 */
	JTextField downloadCodeField;
	/**
	 * Set to "..." when an upload starts and to the returned code on success. After a failed
	 * upload it keeps "...".
	 */
	JTextField uploadCodeField;
	/**
	 * Cleared when an upload starts and filled with DOWNLOAD_URL plus "?id=" and the code on
	 * success.
	 */
	JTextField uploadUrlField;

	/**
	 * Creates every component first, then configures each one and attaches its listener, then lays
	 * out both tab panels and the content pane. The layouts refer to all fields, so they must
	 * already be created.
	 */
	private void initComponents() {
		headerLabel = new JLabel();
		uploadScrollPane = new JScrollPane();
		descriptionArea = new JTextArea();
		tabbedPane = new JTabbedPane();
		uploadPanel = new JPanel();
		uploadButton = new JButton();
		uploadCodeLabel = new JLabel();
		uploadUrlLabel = new JLabel();
		uploadUrlField = new JTextField();
		copyUrlButton = new JButton();
		copyCodeButton = new JButton();
		uploadCodeField = new JTextField();
		downloadPanel = new JPanel();
		downloadCodeField = new JTextField();
		downloadCodeLabel = new JLabel();
		downloadButton = new JButton();
		downloadUrlLabel = new JLabel();
		downloadScrollPane = new JScrollPane();
		downloadUrlArea = new JTextArea();
		pasteButton = new JButton();

		// The size is fixed by setSize at the end.
		setResizable(false);

		// Style 1 is Font.BOLD. The 0 used below is Font.PLAIN.
		headerLabel.setFont(new Font("Dialog", 1, 14)); // NOI18N
		// getResource returns null for a missing image, and new ImageIcon then throws, so each
		// icon resource used here must be on the classpath.
		headerLabel
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/de/renvidex/vektoris3D20/main/images/theme/arrow_refresh_small_orange.png"))); // NOI18N
		headerLabel.setText("lernportal.example WEBSHARE (Beta)");

		// No border, so the description reads as plain text between the header and the tabs.
		uploadScrollPane.setBorder(null);

		descriptionArea.setEditable(false);
		descriptionArea.setColumns(20);
		descriptionArea.setFont(new Font("Dialog", 0, 12)); // NOI18N
		// With word wrap, the text breaks at word boundaries within the 20-column, 4-row preferred
		// size.
		descriptionArea.setLineWrap(true);
		descriptionArea.setRows(4);
		descriptionArea
				.setText("Laden Sie den aktuellen Vektoris3D-Inhalt ins Internet hoch. Sie erhalten danach einen Download-Code. Damit können Sie die Daten als Vektoris3D-Datei sieben Tage lang über Ihren Webbrowser aus dem Internet herunterladen.");
		descriptionArea.setWrapStyleWord(true);
		descriptionArea.setMargin(new Insets(6, 6, 6, 6));
		// Not opaque, so the dialog background shows through, like a label.
		descriptionArea.setOpaque(false);
		uploadScrollPane.setViewportView(descriptionArea);

		uploadButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
		uploadButton
				.setText("Aktuellen Vektoris3D-Inhalt jetzt hochladen");
		// Starts disabled. It is enabled through setUploadEnabled(true), and again by UploadTask
		// after a failed upload.
		uploadButton.setEnabled(false);
		uploadButton.setMargin(new Insets(4, 8, 4, 8));
		uploadButton.addActionListener(new de.renvidex.vektoris3D20.main.view.dialogs.webshare.UploadListener(this));

		uploadCodeLabel.setFont(new Font("Dialog", 0, 12)); // NOI18N
		uploadCodeLabel.setText("Download-Code:");

		uploadUrlLabel.setFont(new Font("Dialog", 0, 12)); // NOI18N
		uploadUrlLabel.setText("Download URL:");

		// Not editable, but its text can still be selected. Only the upload flow writes to it.
		uploadUrlField.setEditable(false);
		// The layout adds this field at its preferred size, so 30 columns fix its width and make
		// this row the widest of the indented block.
		uploadUrlField.setColumns(30);
		uploadUrlField.setFont(new Font("Dialog", 0, 12));

		copyUrlButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
		copyUrlButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/de/renvidex/vektoris3D20/main/images/theme/page_copy.png"))); // NOI18N
		copyUrlButton.setToolTipText("URL in die Zwischenablage kopieren");
		copyUrlButton.setMargin(new Insets(2, 4, 2, 4));
		// Starts enabled. UploadListener disables it at upload start, and UploadTask enables it
		// after success.
		copyUrlButton.addActionListener(new de.renvidex.vektoris3D20.main.view.dialogs.webshare.CopyUrlListener(this));

		copyCodeButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
		copyCodeButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/de/renvidex/vektoris3D20/main/images/theme/page_copy.png"))); // NOI18N
		copyCodeButton
				.setToolTipText("Download-Code in die Zwischenablage kopieren");
		copyCodeButton.setMargin(new Insets(2, 4, 2, 4));
		// Same enable and disable cycle as copyUrlButton, but it copies the code field instead of
		// the URL.
		copyCodeButton.addActionListener(new de.renvidex.vektoris3D20.main.view.dialogs.webshare.CopyCodeListener(this));

		uploadCodeField.setEditable(false);
		uploadCodeField.setColumns(15);
		uploadCodeField.setFont(new Font("Dialog", 0, 12));

		GroupLayout uploadPanelLayout = new GroupLayout(uploadPanel);
		uploadPanel.setLayout(uploadPanelLayout);
		// Horizontally, the upload button sits flush left. Below it, indented by 15, is a
		// non-resizable column with the code label, the code field plus its copy button, the URL
		// label, and the URL field plus its copy button. The code row's stretchable gap widens
		// that row to the column width, set by the wider URL row, which puts copyCodeButton at the
		// right edge in line with copyUrlButton.
		uploadPanelLayout.setHorizontalGroup(uploadPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						uploadPanelLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										uploadPanelLayout
												.createParallelGroup(
														GroupLayout.Alignment.LEADING)
												.addComponent(uploadButton)
												.addGroup(
														uploadPanelLayout
																.createSequentialGroup()
																.addGap(15, 15,
																		15)
																.addGroup(
																		uploadPanelLayout
																				.createParallelGroup(
																						GroupLayout.Alignment.LEADING,
																						false)
																				.addComponent(
																						uploadCodeLabel)
																				.addGroup(
																						uploadPanelLayout
																								.createSequentialGroup()
																								.addComponent(
																										uploadCodeField,
																										GroupLayout.PREFERRED_SIZE,
																										GroupLayout.DEFAULT_SIZE,
																										GroupLayout.PREFERRED_SIZE)
																								.addPreferredGap(
																										LayoutStyle.ComponentPlacement.RELATED,
																										GroupLayout.DEFAULT_SIZE,
																										Short.MAX_VALUE)
																								.addComponent(
																										copyCodeButton))
																				.addComponent(
																						uploadUrlLabel)
																				.addGroup(
																						uploadPanelLayout
																								.createSequentialGroup()
																								.addComponent(
																										uploadUrlField,
																										GroupLayout.PREFERRED_SIZE,
																										GroupLayout.DEFAULT_SIZE,
																										GroupLayout.PREFERRED_SIZE)
																								.addGap(10,
																										10,
																										10)
																								.addComponent(
																										copyUrlButton)))))
								.addContainerGap()));
		// Vertically, the upload button comes first. Each label-and-field pair is bottom-aligned
		// with its copy button (TRAILING). The final container gap takes any extra height.
		uploadPanelLayout
				.setVerticalGroup(uploadPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								uploadPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(uploadButton)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												uploadPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addGroup(
																uploadPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				uploadCodeLabel)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				uploadCodeField,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addComponent(
																copyCodeButton))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												uploadPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addGroup(
																GroupLayout.Alignment.TRAILING,
																uploadPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				uploadUrlLabel)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				uploadUrlField,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addComponent(
																copyUrlButton,
																GroupLayout.Alignment.TRAILING))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// The upload tab is added first, so it is the selected tab when the dialog opens.
		tabbedPane
				.addTab("Inhalt hochladen",
						new ImageIcon(
								getClass()
										.getResource(
												"/de/renvidex/vektoris3D20/main/images/theme/page_white_get.png")),
						uploadPanel); // NOI18N

		downloadCodeField.setColumns(15);
		downloadCodeField.setFont(new Font("Dialog", 0, 12));
		// Caret events come as the user types or moves the cursor, so the URL area and the
		// download button follow the text.
		downloadCodeField.addCaretListener(new DownloadCodeCaretListener(this));

		downloadCodeLabel.setFont(new Font("Dialog", 0, 12)); // NOI18N
		downloadCodeLabel.setText("Download-Code:");

		downloadButton.setFont(new Font("Dialog", 0, 12)); // NOI18N
		downloadButton.setEnabled(false);
		downloadButton.setLabel("Als Datei herunterladen");
		downloadButton.setMargin(new Insets(3, 14, 2, 14));
		downloadButton.addActionListener(new DownloadListener(this));

		downloadUrlLabel.setFont(new Font("Dialog", 0, 12)); // NOI18N
		downloadUrlLabel.setText("Download URL:");

		downloadUrlArea.setColumns(20);
		downloadUrlArea.setEditable(false);
		// Line wrap lets a long URL break across the two rows instead of running off to the side.
		downloadUrlArea.setLineWrap(true);
		downloadUrlArea.setRows(2);
		downloadUrlArea.setOpaque(false);
		downloadScrollPane.setViewportView(downloadUrlArea);

		pasteButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/de/renvidex/vektoris3D20/main/images/theme/paste_plain.png"))); // NOI18N
		pasteButton.setToolTipText("Text aus Zwischenablage einfügen");
		pasteButton.setMargin(new Insets(2, 4, 2, 4));
		// Pasting sets the text of the code field. The caret listener above keeps the URL and
		// button state in step with that text.
		pasteButton.addActionListener(new PasteListener(this));

		GroupLayout downloadPanelLayout = new GroupLayout(downloadPanel);
		downloadPanel.setLayout(downloadPanelLayout);
		// Horizontally, one left-aligned column holds the labels, the URL scroll pane at its
		// default size, and a row of code field, paste button and download button at preferred
		// widths.
		downloadPanelLayout
				.setHorizontalGroup(downloadPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								downloadPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												downloadPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																downloadScrollPane)
														.addComponent(
																downloadCodeLabel)
														.addGroup(
																downloadPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				downloadCodeField,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				pasteButton)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				downloadButton))
														.addComponent(
																downloadUrlLabel))
										.addContainerGap()));
		// Vertically, the code field and both buttons share a baseline. The code label, followed
		// by a fixed 33-pixel gap, is bottom-aligned with that row, which lifts the label above
		// it. The URL label and URL area come next, and a bottom gap of at least 52 takes any
		// extra height.
		downloadPanelLayout
				.setVerticalGroup(downloadPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								downloadPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												downloadPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.TRAILING)
														.addGroup(
																downloadPanelLayout
																		.createParallelGroup(
																				GroupLayout.Alignment.BASELINE)
																		.addComponent(
																				downloadButton)
																		.addComponent(
																				downloadCodeField,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(
																				pasteButton))
														.addGroup(
																downloadPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				downloadCodeLabel)
																		.addGap(33,
																				33,
																				33)))
										.addComponent(downloadUrlLabel)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(downloadScrollPane,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(52, Short.MAX_VALUE)));

		tabbedPane
				.addTab("Datei herunterladen",
						new ImageIcon(
								getClass()
										.getResource(
												"/de/renvidex/vektoris3D20/main/images/theme/page_white_put.png")),
						downloadPanel); // NOI18N

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Header, description and tabs are stacked in one left-aligned column. The tabs (preferred
		// width 497) and the description fill the width, while a trailing gap keeps the header at
		// its preferred width.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.TRAILING)
												.addComponent(
														tabbedPane,
														GroupLayout.Alignment.LEADING,
														GroupLayout.DEFAULT_SIZE,
														497, Short.MAX_VALUE)
												.addGroup(
														GroupLayout.Alignment.LEADING,
														layout.createSequentialGroup()
																.addComponent(
																		headerLabel)
																.addGap(0,
																		0,
																		Short.MAX_VALUE))
												.addComponent(
														uploadScrollPane,
														GroupLayout.Alignment.LEADING))
								.addContainerGap()));
		// Only the tabs can grow vertically (preferred 209). The header and description keep their
		// preferred heights.
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(headerLabel)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(uploadScrollPane,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(tabbedPane,
										GroupLayout.DEFAULT_SIZE, 209,
										Short.MAX_VALUE).addContainerGap()));

		// pack() is never called, so this fixed 509 by 350 size, rather than the layout's
		// preferred size, decides the window. setResizable(false) keeps it that way.
		setSize(new Dimension(509, 350));
		// null centres the dialog on the screen, not over the parent frame.
		setLocationRelativeTo(null);
	}
}
