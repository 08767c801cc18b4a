package de.renvidex.vektoris3D20.main.view.dialogs.screenshot;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Zeichenfläche für den Screenshot
 *
 */
public final class ScreenshotPanel extends JPanel {

	/**
	 * Dateiauswahl zum Speichern
	 */
	private JFileChooser fileChooser;
	
	/**
	 * Screenshot
	 */
	public BufferedImage image = null;
	
	/**
	 * Button "im Browser anzeigen"
	 */
	private JButton browserButton;
	
	/**
	 * Button "als JPG speichern"
	 */
	private JButton jpgButton;
	
	/**
	 * Button "als PNG speichern"
	 */
	private JButton pngButton;
	
	/**
	 * Label der Vorschau
	 */
	public JLabel previewLabel;
	
	/**
	 * Knöpfe
	 */
	private JPanel buttonPanel;
	
	/**
	 * Panel, das das Scroll und das Label fasst
	 */
	public JPanel previewPanel;
	
	/**
	 * Scrollfläche
	 */
	private JScrollPane scrollPane;
	
	/**
	 * Trennlinie
	 */
	private JSeparator separator;
	
	/**
	 * Konstruktor
	 * 
	 */
	public ScreenshotPanel() {
		super();
		
		buttonPanel = new JPanel();
		pngButton = new JButton();
		jpgButton = new JButton();
		separator = new JSeparator();
		browserButton = new JButton();
		previewPanel = new JPanel();
		scrollPane = new JScrollPane();
		previewLabel = new JLabel();

		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		super.setLayout(new BorderLayout(0, 10));

		pngButton.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/disk_blue.png")));
		pngButton.setText("Als PNG speichern");
		pngButton.setMargin(new Insets(3, 4, 3, 4));
		pngButton.addActionListener(new SaveAsPngListener(this));
		buttonPanel.add(pngButton);

		jpgButton.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/disk_blue.png")));
		jpgButton.setText("Als JPG speichern");
		jpgButton.setMargin(new Insets(3, 4, 3, 4));
		jpgButton.addActionListener(new SaveAsJpgListener(this));
		buttonPanel.add(jpgButton);

		separator.setOrientation(SwingConstants.VERTICAL);
		separator.setPreferredSize(new Dimension(2, 24));
		buttonPanel.add(separator);

		browserButton.setIcon(new ImageIcon(getClass().getResource("/de/renvidex/vektoris3D20/main/images/theme/image.png")));
		browserButton.setText("Im Browser anzeigen");
		browserButton.setMargin(new Insets(3, 4, 3, 4));
		browserButton.addActionListener(new ShowInBrowserListener(this));
		buttonPanel.add(browserButton);

		super.add(buttonPanel, BorderLayout.SOUTH);

		previewPanel.setBorder(BorderFactory.createTitledBorder("Vorschau"));
		previewPanel.setLayout(new BorderLayout());

		previewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		scrollPane.setViewportView(previewLabel);

		previewPanel.add(scrollPane, BorderLayout.CENTER);

		super.add(previewPanel, BorderLayout.CENTER);
		
		// One chooser is kept for the panel's lifetime, so the folder chosen last stays selected
		// between saves.
		fileChooser = new JFileChooser();
	}

	/**
	 * Deaktiviert die Knöpfe; der Parameter wird nicht ausgewertet
	 * 
	 * @param status gewünschter Status
	 */
	public final void setButtonsEnabled(boolean status) {
		browserButton.setEnabled(false);
		jpgButton.setEnabled(false);
		pngButton.setEnabled(false);
	}	
	
	/**
	 * Speichert das Screenshot in einer Datei ab
	 * 
	 * @param fileType Typ der Datei (JPG oder PNG)
	 */
	void saveImage(String fileType) {
		
		// Filter zurücksetzen
		fileChooser.resetChoosableFileFilters();

		// Filter wählen
		if (fileType.toLowerCase().equals("jpg")) {
			// The filters were reset just before, so only the filter for the current type is
			// offered. Any fileType other than "jpg", in any letter case, gets the PNG filter.
			fileChooser.setFileFilter(new JpgFileFilter());
		} else {
			fileChooser.setFileFilter(new PngFileFilter());
		}
		
		// Wenn ok angeklickt wurde
		if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {

			File file = fileChooser.getSelectedFile();
			
			// Ответ на вопрос
			int answer;

			// Let's check if we need to add the suffix.
			if (!file.getName().toLowerCase().endsWith("." + fileType)) {
				// The name check ignores case, so "bild.PNG" is kept while "bild" becomes
				// "bild.png". fileType itself must be lower case, or the check never matches and a
				// second suffix is added.
				file = new File(file.getParent(), file.getName() + "." + fileType);
			}
			
			// Если файл уже существует
			if (file.exists()) {
				// The confirmation is parented to the chooser and offers only yes or no.
				answer = JOptionPane.showConfirmDialog(fileChooser, "Die Datei " + file.getName() + " existiert bereits." + "\nMöchten Sie die Datei berschreiben?", "Datei überschreiben", JOptionPane.YES_NO_OPTION);
			}
			// Datei existiert noch nicht
			else {
				// Разрешить перезаписывание
				answer = JOptionPane.OK_OPTION;
			}
			
			// Если будет разрешена перезапись, то выполнить действие
			if (answer == JOptionPane.OK_OPTION) {
				// In Swing YES_OPTION and OK_OPTION share the value 0, so a yes passes this check.
				// Choosing no or closing the confirmation skips writing.
				try {
					// image is non-null here only because both save listeners check it first.
					// A write error is printed and shown to the user.
					ImageIO.write(image, fileType, file);
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(this, "Die Datei " + file.getName() + " konnte nicht gespeichert werden.\n" + e.getMessage());
				}
			}
		} // Если ничего не выбрано, то не выполняется никакаих действий
	}

}
