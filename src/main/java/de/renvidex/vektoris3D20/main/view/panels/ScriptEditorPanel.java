/*
 * Builds the script editor as three sections stacked vertically: a template section where the user
 * picks an element and one of its variants from TemplateResources, a header row with two hidden
 * hint labels and a button that hides the template section, and the script text area with copy,
 * paste, undo, redo and parse buttons. Each listener of this package gets the panel in its
 * constructor and works on it through the package-private fields and static methods. The
 * TemplateResources arrays share the element index, and variantDescriptions takes the variant
 * index second, so their lengths must agree.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.main.AppConstants;
import de.renvidex.vektoris3D20.main.view.widgets.NamedImage;
import de.renvidex.vektoris3D20.main.view.widgets.NamedImageCellRenderer;
import de.renvidex.vektoris3D20.main.view.widgets.TemplateResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

public final class ScriptEditorPanel extends JPanel {

	/**
	 * Loaded once when the class initialises; a missing bundle fails class initialisation with
	 * MissingResourceException, and each getString below throws the same exception for a missing
	 * key.
	 */
	private static ResourceBundle strings =
		ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");
	
	private JButton copyButton;
	private JButton emptyTemplateButton;
	private JButton variantButton;
	private JButton pasteButton;
	/**
	 * The package-private components are reached directly by the listeners of this package, while
	 * the public getters below hand some of them to any caller.
	 */
	JButton parseButton;
	private JButton redoButton;
	JButton toggleTemplateButton;
	private JButton undoButton;
	/**
	 * Its selected index is the element index into templateNames, images, templateDefaults,
	 * variantTemplates and variantDescriptions; it is -1 while nothing is selected, which makes
	 * those lookups throw.
	 */
	JComboBox elementCombo;
	/**
	 * Holds the variant templates of the selected element; insertVariant casts the selected item
	 * to String, and the selected index is the second index of variantDescriptions.
	 */
	JComboBox variantCombo;
	private JLabel elementLabel;
	private JLabel insertLabel;
	private JLabel variantLabel;
	private JLabel descriptionLabel;
    private JLabel containsLabel;
    private JLabel sliderLabel;
	private JPanel labelPanel;
	private JPanel togglePanel;
	private JPanel inputPanel;
	JPanel templatePanel;
	private JPanel headerPanel;
	private JScrollPane scriptScroll;
	private JScrollPane descriptionScroll;
	/**
	 * The script text; copy, paste and the template inserts all work on it, and its document
	 * reports edits to ScriptDocumentListener.
	 */
	JTextArea scriptArea;
	JTextArea descriptionArea;

	/**
	 * Creates every component first, because the GroupLayout groups and listeners below refer to
	 * them, then sets each one up and adds the three sections in order: template, header, input.
	 */
	public ScriptEditorPanel() {
		this.templatePanel = new JPanel();
		this.elementLabel = new JLabel();
		this.variantLabel = new JLabel();
		this.descriptionLabel = new JLabel();
		this.elementCombo = new JComboBox();
		this.variantCombo = new JComboBox();
		this.descriptionScroll = new JScrollPane();
		this.descriptionArea = new JTextArea();
		this.variantButton = new JButton();
		this.emptyTemplateButton = new JButton();
		this.insertLabel = new JLabel();
		this.headerPanel = new JPanel();
		this.labelPanel = new JPanel();
		this.containsLabel = new JLabel();
		this.sliderLabel = new JLabel();
		this.togglePanel = new JPanel();
		this.toggleTemplateButton = new JButton();
		this.inputPanel = new JPanel();
		this.scriptScroll = new JScrollPane();
		this.scriptArea = new JTextArea();
		this.parseButton = new JButton();
		this.pasteButton = new JButton();
		this.copyButton = new JButton();
		this.undoButton = new JButton();
		this.redoButton = new JButton();
	
		this.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	
		this.templatePanel.setBorder(BorderFactory.createTitledBorder(
			null,
			strings.getString("ScriptEditorPanel.border_script_elements"),
			TitledBorder.DEFAULT_JUSTIFICATION,
			TitledBorder.DEFAULT_POSITION,
			new Font("Dialog", 1, 12)));
		// Style 0 is Font.PLAIN and 1 is Font.BOLD: labels, combos and buttons use plain 12-point
		// Dialog, the section titles bold.
		this.elementLabel.setFont(new Font("Dialog", 0, 12));
		this.elementLabel.setText( strings.getString("ScriptEditorPanel.lbl_element") );
	
		this.variantLabel.setFont(new Font("Dialog", 0, 12));
		this.variantLabel.setText( strings.getString("ScriptEditorPanel.lbl_variant") );
	
		this.descriptionLabel.setFont(new Font("Dialog", 0, 12));
		this.descriptionLabel.setText( strings.getString("ScriptEditorPanel.lbl_description") );
	
		this.elementCombo.setFont(new Font("Dialog", 0, 12));
		this.elementCombo.setMaximumRowCount(12);
		// These placeholder items are replaced by populateElements before the constructor returns,
		// as are the variant combo's placeholders below.
		this.elementCombo.setModel(new DefaultComboBoxModel(
			new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		// Attached before the preselection near the end of the constructor, so that selection
		// change reloads the variants and description.
		this.elementCombo.addItemListener( new ElementSelectListener(this) );
	
		this.variantCombo.setFont(new Font("Dialog", 0, 12));
		this.variantCombo.setModel(new DefaultComboBoxModel(
			new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		this.variantCombo.setPreferredSize(new Dimension(400, 22));
		this.variantCombo.addItemListener( new VariantSelectListener(this) );
	
		this.descriptionArea.setColumns(20);
		this.descriptionArea.setEditable(false);
		this.descriptionArea.setFont(new Font("Dialog", 0, 12));
		this.descriptionArea.setLineWrap(true);
		this.descriptionArea.setRows(5);
		this.descriptionArea.setWrapStyleWord(true);
		this.descriptionArea.setMargin( new Insets(4, 4, 4, 4) );
		// A non-opaque text area paints no background of its own.
		this.descriptionArea.setOpaque(false);
		this.descriptionScroll.setViewportView(descriptionArea);
	
		this.variantButton.setFont(new Font("Dialog", 0, 12));
		this.variantButton.setText( strings.getString("ScriptEditorPanel.btn_variant") );
		this.variantButton.setMargin(new Insets(3, 4, 3, 4));
		this.variantButton.addActionListener( new VariantButtonListener(this) );
	
		this.emptyTemplateButton.setFont(new Font("Dialog", 0, 12));
		this.emptyTemplateButton.setText( strings.getString("ScriptEditorPanel.btn_empty_template") );
		this.emptyTemplateButton.setMargin(new Insets(3, 4, 3, 4));
		this.emptyTemplateButton.addActionListener( new EmptyTemplateListener(this) );
	
		this.insertLabel.setFont(new Font("Dialog", 0, 12));
		this.insertLabel.setText( strings.getString("ScriptEditorPanel.lbl_insert") );
	
		GroupLayout templatePanelLayout = new GroupLayout(templatePanel);
		this.templatePanel.setLayout(templatePanelLayout);
		// Horizontally a column of labels sits beside a column of controls; the combos and
		// description scroll prefer 274 pixels and may grow to Short.MAX_VALUE, so they take any
		// extra width. The variant label is placed outside the label column, so its width does not
		// push the controls right.
		templatePanelLayout.setHorizontalGroup(
			templatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(templatePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(templatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(variantLabel)
					.addGroup(templatePanelLayout.createSequentialGroup()
						.addGroup(templatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(elementLabel)
							.addComponent(descriptionLabel)
							.addComponent(insertLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(templatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(templatePanelLayout.createSequentialGroup()
								.addComponent(variantButton)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(emptyTemplateButton))
							.addComponent(descriptionScroll, GroupLayout.DEFAULT_SIZE, 274, Short.MAX_VALUE)
							.addComponent(elementCombo, 0, 274, Short.MAX_VALUE)
							.addComponent(variantCombo, 0, 274, Short.MAX_VALUE))))
				.addContainerGap())
		);
		// Vertically there are four rows in order: element, variant, description, insert buttons.
		// Labels are fixed at 23 pixels and the element combo at 31; label and control share a
		// baseline on each row except the description row, which aligns their tops.
		templatePanelLayout.setVerticalGroup(
			templatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(templatePanelLayout.createSequentialGroup()
				.addGroup(templatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(elementLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
					.addComponent(elementCombo, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE))
				.addGap(6, 6, 6)
				.addGroup(templatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(variantLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
					.addComponent(variantCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(templatePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(descriptionLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
					.addComponent(descriptionScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(templatePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(insertLabel)
					.addComponent(variantButton)
					.addComponent(emptyTemplateButton))
				.addContainerGap())
		);
	
		this.add(templatePanel);
	
		// The maximum width of 32767 lets BoxLayout stretch the header across the panel.
		this.headerPanel.setMaximumSize(new Dimension(32767, 33));
		this.headerPanel.setMinimumSize(new Dimension(219, 46));
		this.headerPanel.setPreferredSize(new Dimension(535, 42));
		this.headerPanel.setLayout(new BorderLayout());
	
		// Horizontal gap 5 and vertical gap 8; FlowLayout also puts the vertical gap above the
		// row.
		this.labelPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 8));
	
		this.containsLabel.setFont(new Font("Dialog", 0, 12));
		this.containsLabel.setForeground(Color.darkGray);
		// Hard-coded text, not taken from the bundle, like the slider label text and the toggle
		// tooltip below.
		this.containsLabel.setText("Skript enthält");
        this.containsLabel.addMouseListener( new ContainsLabelMouseListener(this) );
		this.labelPanel.add(containsLabel);
	
		this.sliderLabel.setFont(new Font("Dialog", 0, 12));
		this.sliderLabel.setForeground(Color.blue);
		this.sliderLabel.setText("[Schieberegler]");
		// Blue text with a hand cursor; this class adds no click listener to it, and
		// getSliderLabel hands it out.
		this.sliderLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.labelPanel.add(sliderLabel);
	
		// Labels go on the left of the header row and the toggle button on the right.
		this.headerPanel.add(labelPanel, BorderLayout.WEST);
	
		// getResource returns null for a missing image and the ImageIcon constructor then throws
		// NullPointerException; the same holds for every icon below.
		this.toggleTemplateButton.setIcon(
			new ImageIcon(
				this.getClass().getResource(
					"/de/renvidex/vektoris3D20/main/images/theme/application_get.png")));
		this.toggleTemplateButton.setToolTipText("Vorlagen ausblenden/einblenden");
		this.toggleTemplateButton.setMargin(new Insets(2, 2, 2, 2));
		this.toggleTemplateButton.addActionListener( new ToggleTemplateListener(this) );
		this.togglePanel.add(toggleTemplateButton);
	
		this.headerPanel.add(togglePanel, BorderLayout.EAST);
	
		this.add(headerPanel);
	
		this.inputPanel.setBorder(BorderFactory.createTitledBorder(
			null,
			strings.getString("ScriptEditorPanel.border_script_input"),
			TitledBorder.DEFAULT_JUSTIFICATION,
			TitledBorder.DEFAULT_POSITION,
			new Font("Dialog", 1, 12)
		));
	
		this.scriptArea.setColumns(40);
		// Monospaced gives every character the same width, so columns in the script line up.
		this.scriptArea.setFont(new Font("Monospaced", 0, 12));
		// Wrapping is only visual: no newline is added to the script text.
		this.scriptArea.setLineWrap(true);
		this.scriptArea.setRows(5);
		this.scriptArea.setWrapStyleWord(true);
		this.scriptArea.setMargin( new Insets(4, 4, 4, 4) );
		this.scriptScroll.setViewportView(scriptArea);
	
		this.parseButton.setFont(new Font("Dialog", 1, 12));
		this.parseButton.setIcon(
			new ImageIcon(
				this.getClass().getResource(
					"/de/renvidex/vektoris3D20/main/images/theme/page_white_edit.png")));
		this.parseButton.setText( strings.getString("ScriptEditorPanel.btn_parse_input") );
		// Starts disabled and nothing in this class enables it; getParseButton hands it out.
		this.parseButton.setEnabled(false);
		this.parseButton.setMargin(new Insets(3, 6, 3, 6));
		this.parseButton.addActionListener( new ParseListener(this) );
	
		// Copy/Paste
        this.pasteButton.setFont(new Font("Dialog", 0, 12));
        pasteButton.setIcon(
			new ImageIcon(
				this.getClass().getResource(
					"/de/renvidex/vektoris3D20/main/images/theme/paste_plain.png")));
	    this.pasteButton.setText( strings.getString("ScriptEditorPanel.btn_paste") );
	    this.pasteButton.setToolTipText( strings.getString("ScriptEditorPanel.tooltip_paste_from_clipboard") );
	    this.pasteButton.setMargin(new Insets(3, 4, 3, 4));
	    this.pasteButton.addActionListener( new PasteListener(this) );
	
		// Copy Button
        this.copyButton.setFont(new Font("Dialog", 0, 12));
        copyButton.setIcon(
			new ImageIcon(
				this.getClass().getResource(
					"/de/renvidex/vektoris3D20/main/images/theme/page_copy.png")));
	    this.copyButton.setText( strings.getString("ScriptEditorPanel.btn_copy") );
	    this.copyButton.setToolTipText( strings.getString("ScriptEditorPanel.tooltip_copy_to_clipboard") );
	    this.copyButton.setMargin(new Insets(3, 4, 3, 4));
	    this.copyButton.addActionListener( new CopyListener(this) );
		
        // Undo/Redo
        this.undoButton.setFont(new Font("Dialog", 0, 12));
        undoButton.setIcon(
			new ImageIcon(
				this.getClass().getResource(
					"/de/renvidex/vektoris3D20/main/images/theme/arrow_undo.png")));
	    this.undoButton.setText( strings.getString("ScriptEditorPanel.btn_undo") );
	    this.undoButton.setToolTipText( strings.getString("ScriptEditorPanel.tooltip_undo") );
	    this.undoButton.setMargin(new Insets(3, 4, 3, 4));
	    this.undoButton.addActionListener( new UndoListener(this) );

        this.redoButton.setFont(new Font("Dialog", 0, 12));
        redoButton.setIcon(
			new ImageIcon(
				this.getClass().getResource(
					"/de/renvidex/vektoris3D20/main/images/theme/arrow_redo.png")));
	    this.redoButton.setText( strings.getString("ScriptEditorPanel.btn_redo") );
	    this.redoButton.setToolTipText( strings.getString("ScriptEditorPanel.tooltip_redo") );
	    this.redoButton.setMargin(new Insets(3, 4, 3, 4));
	    this.redoButton.addActionListener( new RedoListener(this) );
		
		
		GroupLayout inputPanelLayout = new GroupLayout(inputPanel);
		this.inputPanel.setLayout(inputPanelLayout);
		// Copy, paste, undo and redo sit on the left, and the unbounded gap pushes parseButton to
		// the right edge.
		inputPanelLayout.setHorizontalGroup(
			inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING,
				inputPanelLayout.createSequentialGroup().
					addContainerGap().
					addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).
						addComponent(scriptScroll).
						addGroup(inputPanelLayout.createSequentialGroup().
							addComponent(copyButton).
							addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
							addComponent(pasteButton).
							addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
							addComponent(undoButton).
							addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
							addComponent(redoButton).
							addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE).
							addComponent(parseButton)
							 )
					).
					addContainerGap()
			)
		);
		// The script scroll prefers 288 pixels and takes any extra height; below it parse and
		// paste share a baseline, and copy, undo and redo align on their bottom edge.
		inputPanelLayout.setVerticalGroup(
			inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING,
				inputPanelLayout.createSequentialGroup().
					addComponent(scriptScroll, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE).
					addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
					addGroup(
						inputPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).
							addGroup(
								inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).
									addComponent(parseButton).
									addComponent(pasteButton)
							).
							addComponent(copyButton).
							addComponent(undoButton).
							addComponent(redoButton) ).
					addContainerGap()
			)
		);
	
		this.add( inputPanel );
		
		// Added after the area is set up, so typing, pastes and inserted templates all reach
		// ScriptDocumentListener; populateElements leaves the script untouched.
		this.scriptArea.getDocument().addDocumentListener( new ScriptDocumentListener(this) );
		this.populateElements();
		// preselectedIndex must be a valid index into the element model, or setSelectedIndex throws
		// IllegalArgumentException. If it changes the selection, ElementSelectListener reloads the
		// variants and description.
		this.elementCombo.setSelectedIndex( TemplateResources.preselectedIndex );

        // Both header labels start hidden; getContainsLabel and getSliderLabel let other code show
        // them.
        containsLabel.setVisible(false);
        sliderLabel.setVisible(false);
		
        // GUI-Anpassung für Mac
        if (AppConstants.IS_MAC) {
			// Replaces the bundle text set above, and no mnemonic is given on a Mac.
			parseButton.setText("Aktualisieren");
        } else {
	        // Elsewhere the bundle text stays and A becomes the mnemonic, usually reached with
	        // Alt+A.
	        parseButton.setMnemonic(KeyEvent.VK_A);
        }
	}
	/**
	 * Fills the element combo with the template entries and shows the
	 * variants and description of the selected element.
	 */
	private void populateElements() {
		// Pairs templateNames[i] with images[i]; images must be at least as long as templateNames
		// or the loop throws ArrayIndexOutOfBoundsException.
		NamedImage[] elements = new NamedImage[TemplateResources.templateNames.length];
		for (int i = 0; i<elements.length; i++) {
			String name = TemplateResources.templateNames[i];
			Image icon = TemplateResources.images[i];
			elements[i] = new NamedImage(icon, name);
		}
		elementCombo.setRenderer(new NamedImageCellRenderer(28));
		elementCombo.setModel( new DefaultComboBoxModel(elements) );

		// setModel fires no item event, so the variants and description are set here directly. A
		// non-empty model starts on its first entry, which shows variantTemplates[0] and
		// variantDescriptions[0][0]. With no templates the index is -1 and the lookup throws.
		variantCombo.setModel(
			new DefaultComboBoxModel(
				TemplateResources.variantTemplates[elementCombo.getSelectedIndex()]));

		descriptionArea.setText(
			TemplateResources.variantDescriptions[elementCombo.getSelectedIndex()][variantCombo.getSelectedIndex()]);
	}
	/**
	 * The getters return the live components themselves, so callers can enable, show or attach
	 * listeners to them.
	 */
	public final JTextArea getScriptArea() {
		return scriptArea;
	}
	public final JButton getParseButton() {
		return parseButton;
	}
	public final JButton getUndoButton() {
		return undoButton;
	}
	public final JButton getRedoButton() {
		return redoButton;
	}
	public final JLabel getContainsLabel() {
		return containsLabel;
	}
	public final JLabel getSliderLabel() {
		return sliderLabel;
	}
	/**
	 * Inserts text into the script input area,
	 * replacing the current selection.
	 * 
	 * @param txt the text to insert
	 */	
	final void insertText(String txt) {
		int pos = scriptArea.getCaretPosition();
		try {
			int start  = scriptArea.getSelectionStart();
			int end = scriptArea.getSelectionEnd();
			// Without a selection, start and end both equal the caret, so the remove deletes
			// nothing and pos becomes the caret again. Example: in "abcdef" with "cd" selected
			// (start 2, end 4), two characters go, pos is 2, inserting "XY" gives "abXYef" and the
			// caret ends at 4.
			if (start>=0 && end>=0) {
				scriptArea.getDocument().remove(start, end-start);
				// the caret may have been at the end of the removed selection
				pos = start;
			}
			scriptArea.getDocument().insertString(pos, txt, null);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		// Returns focus to the script, which a button click may have taken.
		scriptArea.requestFocus();
		// txt must not be null: insertString ignores null, but txt.length() here would throw
		// NullPointerException.
		scriptArea.setCaretPosition(pos+txt.length());
	}
	/**
	 * @return the plain text on the system clipboard, or null if there is none
	 */
	static String readClipboardText() {
		Object trans;
		try {
			// This flavor equals DataFlavor.stringFlavor, since the representation class alone
			// sets the MIME type and the second argument is only a display name. getContents
			// returns null on an empty clipboard, and the resulting NullPointerException is caught
			// below.
			trans = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null).
				getTransferData(new DataFlavor(String.class,"text/plain"));
		} catch (Exception ex) {
			return null;
		}
		// Guards against a null or non-String transfer result.
		return (trans instanceof String ? (String) trans : null);			
	}
	/**
	 * Copies the whole script text to the system clipboard.
	 */
	static void copy(ScriptEditorPanel panel) {
		// Copies the whole script, not just the selection; the StringSelection is passed as both
		// contents and owner, so it receives the lost-ownership call when another copy replaces
		// it.
		StringSelection selection = new StringSelection(panel.scriptArea.getText());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}
	/**
	 * Inserts the clipboard text at the caret, replacing the selection.
	 */
	static void paste(ScriptEditorPanel panel) {
		String txt = readClipboardText();
		// Nothing happens when the clipboard holds no text.
		if (txt != null) {
			panel.insertText(txt);
		}
	}
	/**
	 * Inserts the empty template of the selected element as a line of its own.
	 */
	static void insertEmptyTemplate(ScriptEditorPanel panel) {
		// templateDefaults is indexed by element; with no element selected the index -1 throws
		// ArrayIndexOutOfBoundsException.
		insertLine(panel, TemplateResources.templateDefaults[panel.elementCombo.getSelectedIndex()]);
	}
	/**
	 * Inserts the selected variant of the selected element as a line of its own.
	 */
	static void insertVariant(ScriptEditorPanel panel) {
		// With no variant selected getSelectedItem is null and insertLine does nothing; a
		// non-String item throws ClassCastException.
		insertLine(panel, (String) panel.variantCombo.getSelectedItem());
	}
	private static void insertLine(ScriptEditorPanel panel, String line) {
		if (line != null) {
			// where the caret (or the selection) starts inside a line, the template starts a new one
			int start = panel.scriptArea.getSelectionStart();
			// Looks at the character before the selection start, which insertText's removal of the
			// selection leaves in place. Example: text "ab" with the caret at 2 and line "x"
			// inserts "\nx\n", so the script becomes "ab\nx\n"; at position 0 or right after a
			// newline no extra newline is added.
			String before = start > 0 && panel.scriptArea.getText().charAt(start - 1) != '\n' ? "\n" : "";
			// The line gets a trailing newline unless it already ends with one.
			panel.insertText(before + (line.endsWith("\n") ? line : line + "\n"));
		}
	}
	/**
	 * Shows the description of the selected variant.
	 */
	static void selectVariant(ScriptEditorPanel panel) {
		int element = panel.elementCombo.getSelectedIndex();
		int variant = panel.variantCombo.getSelectedIndex();
		// Either index is -1 while its combo has no selection; the old description then stays.
		if (element >= 0 && variant >= 0) {
			panel.descriptionArea.setText(TemplateResources.variantDescriptions[element][variant]);
		}
	}
	/**
	 * Hides or shows the template panel.
	 */
	static void toggleTemplate(ScriptEditorPanel panel) {
		panel.templatePanel.setVisible(!panel.templatePanel.isVisible());
		// revalidate makes BoxLayout lay out again; it gives a hidden template panel zero size, so
		// the header and input sections take its height.
		panel.revalidate();
	}
	/**
	 * Nothing to do here: MainFrame adds a RunScriptAction to the parse button.
	 */
	static void parseScript() {
	}
	/**
	 * Nothing to do here: MainFrame adds a RedoAction to the redo button.
	 */
	static void redo() {
	}
	/**
	 * Nothing to do here: the label only tells that the script has sliders; MainFrame joins the
	 * slider label beside it to the sliders card.
	 */
	static void insertContainsLabel() {
	}
	
}
