/*
 * Lists the planes of a document in a combo box and shows four formula images for the selected
 * one, or a message when the document has none. setScene collects and sorts the planes, fills the
 * combo, then calls refresh. refresh reads the selected index to pick the plane, so planes and
 * combo entries must stay in the same order. The combo's ItemChangeHandler is given this panel.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.construction.LineProvider;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * Ebenenrechner: zeigt die Koordinaten-, Normalen-, Parameter- und Dreipunkteform
 * einer gewählten Ebene des Dokuments.
 */
public final class PlanesCalculatorPanel extends JPanel
{
	private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

	/**
	 * Sorted with NameComparator2, and combo index i always names planes.get(i).
	 */
	private ArrayList planes = new ArrayList();
	/**
	 * Document of the last setScene call; null until then.
	 */
	private GeometryMath diagram;

	JComboBox planeCombo;
	JLabel messageLabel;
	JLabel coordinateFormLabel;
	JLabel normalFormLabel;
	JLabel parametricFormLabel;
	JLabel equationFormLabel;

	public PlanesCalculatorPanel()
	{
		setLayout(new BorderLayout());

		JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel chooseLabel = new JLabel();
		chooseLabel.setFont(new Font("Dialog", 0, 12));
		// The three leading spaces indent the label text from the left edge of the row.
		chooseLabel.setText("   " + bundle.getString("PlanesCalculatorPanel.lbl_choose_plane"));
		northPanel.add(chooseLabel);
		planeCombo = new JComboBox();
		planeCombo.setFont(new Font("Dialog", 0, 12));
		planeCombo.addItemListener(new ItemChangeHandler(this));
		northPanel.add(planeCombo);
		add(northPanel, BorderLayout.NORTH);

		JPanel formsPanel = new JPanel();
		formsPanel.setLayout(new BoxLayout(formsPanel, BoxLayout.Y_AXIS));
		formsPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		// Starts visible, so before the first setScene the panel shows only this message.
		messageLabel = new JLabel(bundle.getString("PlanesCalculatorPanel.lbl_no_planes"));
		messageLabel.setFont(new Font("Dialog", 0, 12));
		formsPanel.add(messageLabel);
		// Each form gets its own titled box, added below the message in this order.
		coordinateFormLabel = addFormPanel(formsPanel, "PlanesCalculatorPanel.border_coordinate_form");
		normalFormLabel = addFormPanel(formsPanel, "PlanesCalculatorPanel.border_normal_form");
		parametricFormLabel = addFormPanel(formsPanel, "PlanesCalculatorPanel.border_parametric_form");
		equationFormLabel = addFormPanel(formsPanel, "PlanesCalculatorPanel.border_equation_form");

		// The forms keep their preferred height at the top instead of stretching.
		JPanel container = new JPanel(new BorderLayout());
		container.add(formsPanel, BorderLayout.NORTH);
		JScrollPane scrollPane = new JScrollPane(container);
		// Removing the scroll pane's border avoids a second frame around the titled boxes.
		scrollPane.setBorder(null);
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Adds a titled box holding one formula image and returns the label that shows it.
	 */
	private static JLabel addFormPanel(JPanel parent, String key)
	{
		JPanel formPanel = new JPanel(new BorderLayout());
		formPanel.setBorder(BorderFactory.createTitledBorder(null, bundle.getString(key),
			TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12)));
		JLabel label = new JLabel();
		// Centres the formula image within its box.
		label.setHorizontalAlignment(JLabel.CENTER);
		formPanel.add(label, BorderLayout.CENTER);
		parent.add(formPanel);
		return label;
	}

	/**
	 * Neues Dokument übernehmen: alle Ebenen auflisten und die erste zeigen.
	 */
	public final void setScene(GeometryMath doc)
	{
		this.diagram = doc;
		planes.clear();
		// Only elements implementing LineProvider are taken, each converted by toPlane; refresh
		// later casts the results to PlaneWrapper.
		for (NonTerminal element : diagram.getSortedElements())
		{
			if (element instanceof LineProvider)
				planes.add(((LineProvider) element).toPlane());
		}
		Collections.sort(planes, new NameComparator2());

		String[] names = new String[planes.size()];
		for (int i = 0; i < planes.size(); i++)
			names[i] = ((GeometricObject) planes.get(i)).getName();
		// setModel fires no item event, so the forms are shown here directly.
		planeCombo.setModel(new DefaultComboBoxModel(names));
		// With no planes the combo is empty and its index is -1. Otherwise DefaultComboBoxModel
		// has selected entry 0, so the first plane in sorted order is shown.
		refresh();
	}

	/**
	 * Shows the four forms of the selected plane, or the message when there is none.
	 */
	public final void refresh()
	{
		int index = planeCombo.getSelectedIndex();
		// Index -1 means nothing is selected, as in a document without planes, giving a null
		// plane.
		PlaneWrapper plane = (index >= 0) ? (PlaneWrapper) planes.get(index) : null;
		messageLabel.setVisible(plane == null);
		// A null icon clears the label, so no formula from a previous document stays visible.
		coordinateFormLabel.setIcon(plane == null ? null : new ImageIcon(plane.coordinateForm.describe().getImage()));
		normalFormLabel.setIcon(plane == null ? null : new ImageIcon(plane.normalForm.describe().getImage()));
		parametricFormLabel.setIcon(plane == null ? null : new ImageIcon(plane.parametricForm.describe().getImage()));
		equationFormLabel.setIcon(plane == null ? null : new ImageIcon(plane.equationForm.describe().getImage()));
	}
}
