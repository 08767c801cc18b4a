/*
 * Shows a modal, always-on-top notice for the trial version, with a single close button that
 * starts disabled and a countdown driven by a Swing timer. Each time the dialog is made visible,
 * setVisible resets the counter to 2, writes it into the button label and starts a new timer that
 * fires every 1000 ms with a CountdownListener bound to this dialog. saveAndExit stops that timer
 * and hides the dialog, so it depends on setVisible(true) having run first.
 */
package de.renvidex.vektoris3D20.main.view.dialogs;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/** Dieser Dialog hat nur einen schließen-Knopf und einen Text, der die Benutzung
 *  der Testversion erklärt. Darüberhinaus zählt ein Zeitgeber runter, bis der
 *  Schließen-Knopf freigegeben wird.
 */
public class TrialLicenceDialog extends JDialog
{
	/** Wartezeit bis zum Freischalten des Schließen-Knopfes */
	int remainingSeconds = 3;
	/** Schließen-Knopf */
	JButton closeButton;
	/** Zeitgeber */
	Timer countdownTimer;

	/** Mit Fenster verbinden */
	public TrialLicenceDialog(Frame parent)
	{
		super(parent, true);
		initComponents();
	}

   /** Komponenten initialisieren */	
	private void initComponents()
	{
		buttonPanel = new javax.swing.JPanel();
		closeButton = new javax.swing.JButton();
		textPanel = new javax.swing.JPanel();
		scrollPane = new javax.swing.JScrollPane();
		messageArea = new javax.swing.JTextArea();

		// The window's own close control is ignored, so the dialog can only be left through
		// closeButton, which starts disabled.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Vektoris3D 2.5 PLUS - Testversion");
		setAlwaysOnTop(true);
		setResizable(false);

		closeButton.setText("Schließen");
		closeButton.setEnabled(false);
		closeButton.addActionListener(new CloseActionListener(this));
		buttonPanel.add(closeButton);

		getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

		textPanel.setLayout(new java.awt.BorderLayout());

		scrollPane.setBorder(null);

		messageArea.setColumns(20);
		messageArea.setEditable(false);
		messageArea.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
		messageArea.setLineWrap(true);
		messageArea.setRows(5);
		messageArea.setText("Testversion mit eingeschränkten Funktionen\n- Nur zu Prüfzwecken -\n\nEinschränkungen:\n" +
						"    - Öffnen von Dateien deaktiviert\n" +
						"    - Speichern von Dateien deaktiviert\n" +
						"    - Skalieren deaktiviert\n" +
						"    - Speicherfunktionen beim Screenshot deaktiviert\n" +
						"    - Dieses Fenster erscheint in regelmäßigen Abständen\n\n" +
						"Bitte erwerben Sie eine Lizenz unter www.software-shop.example, um alle Funktionen freizuschalten.");
		messageArea.setWrapStyleWord(true);
		messageArea.setMargin(new java.awt.Insets(10, 10, 10, 10));
		// Without opacity the text area paints no background of its own, so the panel behind it
		// shows through.
		messageArea.setOpaque(false);
		scrollPane.setViewportView(messageArea);

		textPanel.add(scrollPane, java.awt.BorderLayout.CENTER);

		getContentPane().add(textPanel, java.awt.BorderLayout.CENTER);

		// Dialog auf dem Bildschirm zentrieren
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the 400x300 dialog; on a 1920x1080 screen, x = (1920-400)/2 = 760 and y =
		// (1080-300)/2 = 390.
		setBounds(((int) (d.width - 400) / 2), ((int) (d.height - 300) / 2), 400, 300);
	}

	/** Neuen Testdialog anzeigen (Testzweck) */
	public static void main(String args[])
	{
		// Nimbus is set only if it is installed; otherwise the current look and feel stays. Any
		// failure while setting it is logged at SEVERE, and the launch still goes ahead.
		try
		{
			// Nimbus-Design setzen, falls vorhanden
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
			{
				if ("Nimbus".equals(info.getName()))
				{
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		}
		catch (ClassNotFoundException ex)
		{
			java.util.logging.Logger.getLogger(TrialLicenceDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		}
		catch (InstantiationException ex)
		{
			java.util.logging.Logger.getLogger(TrialLicenceDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		}
		catch (IllegalAccessException ex)
		{
			java.util.logging.Logger.getLogger(TrialLicenceDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		}
		catch (UnsupportedLookAndFeelException ex)
		{
			java.util.logging.Logger.getLogger(TrialLicenceDialog.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		}

		// Hands the launch to LicenceDialogLauncher on the event dispatch thread, where Swing work
		// belongs.
		java.awt.EventQueue.invokeLater(new LicenceDialogLauncher());
	}

	@Override
	public void setVisible(boolean visible)
	{
		// Wenn der Dialog angezeigt wird, wird der Countdown neu gestartet
		if (visible)
		{
			closeButton.setEnabled(false);
			// Every showing restarts the count at 2, whatever remainingSeconds held before, so the
			// button first reads "Schließen (2)".
			remainingSeconds = 2;
			closeButton.setText("Schließen (" + remainingSeconds + ")");

			// Der Zeitgeber feuert jede Sekunde
			countdownTimer = new Timer(1000, new CountdownListener(this));
			// Each showing creates a new timer and stores it in countdownTimer, replacing the
			// reference that saveAndExit later stops.
			countdownTimer.start();
		}
		// With visible set to false, as from saveAndExit, no countdown state is touched and the
		// dialog is only hidden.
		super.setVisible(visible);
	}

	/** Countdown anhalten und Dialog schließen */
	final void saveAndExit()
	{
		// countdownTimer stays null until the dialog has been shown once, so this must not run
		// before setVisible(true).
		countdownTimer.stop();
		setVisible(false);
	}

	private javax.swing.JPanel buttonPanel;
	private javax.swing.JScrollPane scrollPane;
	private javax.swing.JTextArea messageArea;
	private javax.swing.JPanel textPanel;
}
