/*
 * Builds the element panel from three parts. At the top, an info area shows the type, script and
 * figure image of the selected element; in the middle is a table of all elements; below it, two
 * checkboxes write columns 3 and 4 of every row. configureTable installs the
 * DisplayedElementsTableModel with an icon in column 0 and a color in column 2, edited through a
 * palette combo box. setDiagram hands the diagram to the model and keeps it for
 * ElementSelectionListener, which fills the info area when a row is selected, so setDiagram must
 * be called before any row can be selected.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.main.model.DisplayedElementsTableModel;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.main.view.widgets.ColorCellRenderer;
import de.renvidex.vektoris3D20.main.view.widgets.ColorListCellRenderer;
import de.renvidex.vektoris3D20.main.view.widgets.IconCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

public final class DisplayedElementsPanel extends JPanel
{
	private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

	/**
	 * Read by ElementSelectionListener to map the selected row to an element; it stays null until
	 * setDiagram is called.
	 */
	GeometryMath diagram;
	/**
	 * Created in configureTable. It is package-private so that the checkbox listeners can write
	 * columns 3 and 4 directly.
	 */
	DisplayedElementsTableModel tableModel;
	
	JCheckBox allLabelsCheck;
	JCheckBox allElementsCheck;
	
	private JLabel 
		typeLabel, 
		mathLabel, 
		spacerLabel, 
		scriptLabel;
	JLabel imageLabel;
	
	private JPanel 
		infoPanel, 
		checkboxPanel,
		northPanel, 
		mainPanel, 
		gridPanel,
		southPanel;
	
	private JScrollPane 
		infoScroll, 
		tableScroll;
	
	/**
	 * elementTable, typeField, scriptField and imageLabel are package-private so that
	 * ElementSelectionListener can read the selection and fill or blank them.
	 */
	JTable elementTable;
	JTextField typeField, scriptField;
	

	public DisplayedElementsPanel() 
	{
		this.mainPanel = new JPanel();
		this.gridPanel = new JPanel();
		this.southPanel = new JPanel();
		this.checkboxPanel = new JPanel();
		this.allElementsCheck = new JCheckBox();
		this.spacerLabel = new JLabel();
		this.allLabelsCheck = new JCheckBox();
		this.tableScroll = new JScrollPane();
		this.elementTable = new JTable();
		this.northPanel = new JPanel();
		this.infoPanel = new JPanel();
		this.typeLabel = new JLabel();
		this.scriptLabel = new JLabel();
		this.mathLabel = new JLabel();
		this.typeField = new JTextField();
		this.scriptField = new JTextField();
		this.infoScroll = new JScrollPane();
		this.imageLabel = new JLabel();

		this.setLayout(new BorderLayout());

		// Leaves a vertical gap of 8 pixels between the info area, the table and the checkbox row.
		this.mainPanel.setLayout(new BorderLayout(0, 8));

		this.gridPanel.setLayout(new GridLayout(1, 1));

		this.southPanel.setLayout(new BorderLayout());

		this.allElementsCheck.setFont(new Font("Dialog", 0, 12));
		// Starts checked, but no row is touched until the first click, when AllElementsListener
		// copies the state into column 3.
		this.allElementsCheck.setSelected(true);
		this.allElementsCheck.setText(bundle.getString("DisplayedElementsPanel.chk_all_elements_visible"));
		this.allElementsCheck.addActionListener(new AllElementsListener(this));
		this.checkboxPanel.add(this.allElementsCheck);

		// Three spaces only, to keep the two checkboxes apart in the panel's default FlowLayout
		// row.
		this.spacerLabel.setText("   ");
		this.checkboxPanel.add(this.spacerLabel);

		this.allLabelsCheck.setFont(new Font("Dialog", 0, 12));
		// Also starts checked; AllLabelsListener copies its state into column 4 only on a click.
		this.allLabelsCheck.setSelected(true);
		this.allLabelsCheck.setText(bundle.getString("DisplayedElementsPanel.chk_all_labels_visible"));
		this.allLabelsCheck.addActionListener(new AllLabelsListener(this));
		this.checkboxPanel.add(this.allLabelsCheck);

		this.southPanel.add(this.checkboxPanel, BorderLayout.SOUTH);
		this.gridPanel.add(this.southPanel);
		this.mainPanel.add(this.gridPanel, BorderLayout.PAGE_END);

		this.elementTable.getTableHeader().setReorderingAllowed(false);
		this.tableScroll.setViewportView(this.elementTable);
		this.mainPanel.add(this.tableScroll, BorderLayout.CENTER);

		// A width of 0 leaves the width to BorderLayout, which stretches north components across
		// the panel. A height of 250 reserves room for the 226-pixel info panel plus its container
		// gaps.
		this.northPanel.setPreferredSize(new Dimension(0, 250));
		this.infoPanel.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("DisplayedElementsPanel.border_elenemt_info"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12)));
		this.infoPanel.setPreferredSize(new Dimension(10, 226));

		this.typeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.typeLabel.setText(bundle.getString("DisplayedElementsPanel.lbl_type"));

		this.scriptLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.scriptLabel.setText(bundle.getString("DisplayedElementsPanel.lbl_script"));

		this.mathLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		this.mathLabel.setText(bundle.getString("DisplayedElementsPanel.lbl_math_representation"));

		// Both fields are display-only, and ElementSelectionListener sets their text.
		this.typeField.setEditable(false);

		this.scriptField.setEditable(false);

		this.imageLabel.setBackground(java.awt.Color.white);
		this.imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.imageLabel.setBorder(BorderFactory.createLineBorder(Color.gray));
		// A JLabel is not opaque by default, so without this call the white background set above
		// would not be painted.
		this.imageLabel.setOpaque(true);
		this.infoScroll.setViewportView(this.imageLabel);

		GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
		infoPanel.setLayout(infoPanelLayout);
		infoPanelLayout.setHorizontalGroup(
			infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(infoPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(infoScroll, GroupLayout.DEFAULT_SIZE, 373, Short.MAX_VALUE)
					.addGroup(infoPanelLayout.createSequentialGroup()
						.addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(scriptLabel)
							.addComponent(typeLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(typeField, GroupLayout.DEFAULT_SIZE, 338, Short.MAX_VALUE)
							.addComponent(scriptField, GroupLayout.DEFAULT_SIZE, 338, Short.MAX_VALUE)))
					.addComponent(mathLabel))
				.addContainerGap())
			);
		infoPanelLayout.setVerticalGroup(
			infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(infoPanelLayout.createSequentialGroup()
				.addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(typeLabel)
					.addComponent(typeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(scriptLabel)
					.addComponent(scriptField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addComponent(mathLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(infoScroll, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);

		GroupLayout northPanelLayout = new GroupLayout(northPanel);
		northPanel.setLayout(northPanelLayout);
		northPanelLayout.setHorizontalGroup(
			northPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(northPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(infoPanel, GroupLayout.DEFAULT_SIZE, 405, Short.MAX_VALUE)
				.addContainerGap())
			);
		northPanelLayout.setVerticalGroup(
			northPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(northPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(13, Short.MAX_VALUE))
			);

		this.mainPanel.add(this.northPanel, BorderLayout.NORTH);

		this.add(mainPanel, BorderLayout.CENTER);

		// Must run after elementTable exists. It also creates tableModel, so the model is ready
		// before the constructor returns.
		this.configureTable();
	}

	/* 
	 * Tabellenspalten für Icon, Color und Boolean passend einrichten.
	 */
	private void configureTable() 
	{
		// Editor for the color column: it holds one item per palette color, rendered by
		// ColorListCellRenderer, and shows up to 13 rows before the list scrolls.
		JComboBox box = new JComboBox();
		for (Color c : AppearanceFactory.palette) {
			box.addItem(c);
		}
		box.setRenderer(new ColorListCellRenderer());
		box.setAutoscrolls(true);
		box.setMaximumRowCount(13);

		tableModel = new DisplayedElementsTableModel();
		// The model must be set before the column model is used, since JTable creates its columns
		// from it. getColumn(0) through getColumn(4) need at least five model columns.
		elementTable.setModel(tableModel);
		elementTable.getColumnModel().getColumn(0).setCellRenderer(new IconCellRenderer());
		
		TableColumn colorColumn = this.elementTable.getColumnModel().getColumn(2);
		colorColumn.setCellEditor(new DefaultCellEditor(box));
		colorColumn.setCellRenderer(new ColorCellRenderer());
		// Single selection keeps getSelectedRow unambiguous for ElementSelectionListener.
		this.elementTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.elementTable.getColumnModel().getColumn(0).setResizable(false);
		// A width of 28 together with the row height of 28 below gives a square cell for the icon.
		this.elementTable.getColumnModel().getColumn(0).setPreferredWidth(28);
		this.elementTable.getColumnModel().getColumn(1).setResizable(false);
		this.elementTable.getColumnModel().getColumn(1).setPreferredWidth(170);
		this.elementTable.getColumnModel().getColumn(2).setResizable(false);
		this.elementTable.getColumnModel().getColumn(2).setPreferredWidth(70);
		this.elementTable.getColumnModel().getColumn(3).setResizable(false);
		this.elementTable.getColumnModel().getColumn(4).setResizable(false);
		this.elementTable.setRowHeight(28);
		this.elementTable.setRowSelectionAllowed(true);
		this.elementTable.setColumnSelectionAllowed(false);
		
		ListSelectionModel listSelectionModel = this.elementTable.getSelectionModel();
		listSelectionModel.addListSelectionListener(new ElementSelectionListener(this));
	}

	public final DisplayedElementsTableModel getTableModel() {
		return tableModel;
	}
	
	/**
	 * Stores the diagram before handing it to the table model, so that it is in place for
	 * ElementSelectionListener by the time there are rows to select.
	 */
	public final void setDiagram(GeometryMath diagram) 
	{
		this.diagram = diagram;
		tableModel.setGeometry(diagram);
	}
}
