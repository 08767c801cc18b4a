package de.renvidex.vektoris3D20.main.view.dialogs;

import de.renvidex.vektoris3D20.main.AppConstants;
import de.renvidex.vektoris3D20.main.MainFrame;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/** Dieses Fenster zeigt HTML-Hilfedateien oder im Web gespeicherte HTML-Seiten
 *  in einem eigenen Fenster an
 */
public final class HelpDialog extends JFrame
{
	/** Hauptfenster */
	MainFrame mainWindow;
	/** Hilfetitel */
	private JLabel titleLabel;
	/** HTML-Seite, die in den editorPane geladen wird */
	URL pageUrl = null;
	/** Flag, das definiert, ob das Fenster neben das Hauptfenster geklappt ist */
	boolean sideBySide = false;
	/**
	 * Loaded once when the class loads; a missing bundle or key throws MissingResourceException.
	 */
	private static ResourceBundle resourceBundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");
	/** Ordnet Hilfefenster und Hauptfenster nebeneinander an bzw. stellt sie wieder her */
	private JButton sideBySideButton;
	/** Schließen-Knopf */
	private JButton closeButton;
	/** Hauptfenster-Größe und -Position */
	Rectangle mainBounds;
	/** Eigene Größe und Position */
	Rectangle ownBounds;
	/** Ruft den Browser mit der Hilfe-Seite auf */
	private JButton browserButton;
	/** Anzeige der Hilfeseite */
	private JEditorPane editorPane;
	/** Für scrollbaren Text */
	private JScrollPane scrollPane;

	/** Hilfefenster erzeugen */
	public HelpDialog(final MainFrame mainWindow)
	{
		super();

		// Komponenten erstellen
		closeButton = new javax.swing.JButton();
		titleLabel = new javax.swing.JLabel();
		scrollPane = new javax.swing.JScrollPane();
		editorPane = new javax.swing.JEditorPane();
		browserButton = new javax.swing.JButton();
		sideBySideButton = new javax.swing.JButton();

		// Programmaufbau
		setTitle(resourceBundle.getString("HelpDialogWindow.title"));
		// The listener's handlers are empty, so moving or resizing this window has no effect.
		addComponentListener(new HelpComponentListener(this));

		// Komponenten hinzufügen
		closeButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		closeButton.setText("Schließen");
		closeButton.addActionListener(new HelpCloseListener(this));

		titleLabel.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
		// Placeholder text; showPage sets the real title.
		titleLabel.setText("jLabel1");

		editorPane.setEditable(false);
		editorPane.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		editorPane.setMargin(new java.awt.Insets(6, 6, 6, 6));
		scrollPane.setViewportView(editorPane);

		browserButton.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		browserButton.setText("Im Browser anzeigen");
		browserButton.addActionListener(new BrowserOpenListener(this));

		sideBySideButton.setIcon(new javax.swing.ImageIcon(getClass().getResource(
			"/de/renvidex/vektoris3D20/main/images/theme/application_side_list.png"))); // NOI18N
		sideBySideButton.setToolTipText("Zusammen mit Anwendung anordnen");
		sideBySideButton.addActionListener(new ArrangeListener(this));

		// Komponenten im Fenster anordnen
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
							.addContainerGap()
							.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
									.addComponent(scrollPane)
									.addComponent(titleLabel)
									.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
											.addComponent(sideBySideButton)
											.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
											.addComponent(browserButton)
											.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
											.addComponent(closeButton)))
							.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
							.addContainerGap()
							.addComponent(titleLabel)
							.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
							.addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE)
							.addGap(18, 18, 18)
							.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
									.addComponent(closeButton)
									.addComponent(browserButton)
									.addComponent(sideBySideButton))
							.addContainerGap())
		);

		// Fenster auf dem Bildschirm zentrieren
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers a 660x600 window, e.g. on 1920x1080: x = (1920-660)/2 = 630, y = (1080-600)/2 =
		// 240.
		setBounds(((d.width - 660) / 2), ((d.height - 600) / 2), 660, 600);
		// ArrangeListener reads mainWindow to place the main window next to this one.
		this.mainWindow = mainWindow;
		// Icon für das Fenster ermitteln und setzen
		super.setIconImage(Toolkit.getDefaultToolkit().createImage(getClass().getResource(
						"/de/renvidex/vektoris3D20/main/images/theme/v3d_help.png")));

		// Auf dem Mac wird der Anordnen-Knopf ausgeblendet
		if (AppConstants.IS_MAC)
		{
			// With the button hidden, ArrangeListener cannot be triggered on the Mac.
			sideBySideButton.setVisible(false);
		}
	}

	/** Seite in das Fenster laden */
	public final void showPage(String pageTitle, URL pageUrl)
	{
		try
		{
			// Set before loading, so the browser button uses the requested URL even if setPage
			// fails.
			this.pageUrl = pageUrl;
			titleLabel.setText(pageTitle);
			editorPane.setPage(pageUrl);
		}
		catch (Exception e)
		{
			// On any load failure, localized error texts replace the page and the title.
			editorPane.setText(resourceBundle.getString("HelpDialogWindow.error_message"));
			titleLabel.setText(resourceBundle.getString("HelpDialogWindow.error_title"));
			e.printStackTrace();
		}
	}

	public static void refreshLayout() {}
}
