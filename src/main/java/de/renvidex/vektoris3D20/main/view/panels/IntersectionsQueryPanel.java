/*
 * Lets the user pick two planes, lines or spheres of a document and shows the result of
 * intersecting them: a text line, plus one formula image per resulting shape. It can also draw
 * every intersection of visible figures into the 3D view. setScene must run first: it fills items
 * and both combo boxes in the same sorted order, computes allPairs, then calls refresh. refresh
 * rebuilds the 3D shapes from allPairs and then calls updateResult, which is also what any combo
 * change runs. The check box only toggles the shape factory's visibility and recomputes nothing.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.PlaneForm;
import de.renvidex.vektoris3D20.geometry2.ShapePair;
import de.renvidex.vektoris3D20.geometry2.Sphere2;
import de.renvidex.vektoris3D20.main.view.shapes.ModelShapeFactory;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

/**
 * Schnittgebilde zwischen Ebenen, Geraden und Kugeln.
 */
public final class IntersectionsQueryPanel extends JPanel
{
	/**
	 * Every label and message text comes from this bundle; a missing key makes getString throw
	 * while the panel is being built.
	 */
	private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

	/**
	 * Sorted in setScene, and combo index i always names items.get(i).
	 */
	private ArrayList items = new ArrayList();
	/**
	 * Document of the last setScene call; isShown reads its element list to find hidden figures.
	 */
	private GeometryMath diagram;

	/**
	 * Draws the intersection shapes into the given viewer; shown only while the check box is
	 * selected.
	 */
	ModelShapeFactory shapeFactory;
	/**
	 * Pairs of shapes that have something in common; null until setScene runs.
	 */
	private ShapePair[] allPairs = null;

	JComboBox firstCombo;
	JComboBox secondCombo;
	JCheckBox showIntersectionsCheck;
	/**
	 * Holds the one message of the current query; emptied by clearResult before each update.
	 */
	JTextArea resultArea;
	/**
	 * Stacks one image label per intersection shape vertically.
	 */
	JPanel imagePanel;

	public IntersectionsQueryPanel(Viewer3D owner)
	{
		JPanel contentPanel = new JPanel();
		firstCombo = new JComboBox();
		JLabel andLabel = new JLabel();
		secondCombo = new JComboBox();
		JScrollPane scrollPane = new JScrollPane();
		resultArea = new JTextArea();
		imagePanel = new JPanel();
		JLabel titleLabel = new JLabel();
		showIntersectionsCheck = new JCheckBox();

		contentPanel.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("IntersectionsQueryPanel.border_query_intersections"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12)));

		// One listener serves both combos. A selection change fires a deselect and a select event,
		// so updateResult runs twice per change; since it clears first, the second run just
		// rebuilds the same result.
		ItemListener comboListener = new ItemListener() {
			public void itemStateChanged(ItemEvent evt)
			{
				updateResult();
			}
		};
		// In this panel's Font calls, style 0 is Font.PLAIN and 1 is Font.BOLD.
		firstCombo.setFont(new Font("Dialog", 0, 12));
		firstCombo.addItemListener(comboListener);

		andLabel.setFont(new Font("Dialog", 0, 12));
		andLabel.setText(bundle.getString("IntersectionsQueryPanel.and"));

		secondCombo.setFont(new Font("Dialog", 0, 12));
		secondCombo.addItemListener(comboListener);

		resultArea.setColumns(20);
		resultArea.setEditable(false);
		resultArea.setFont(new Font("Dialog", 0, 12));
		resultArea.setLineWrap(true);
		resultArea.setRows(3);
		resultArea.setWrapStyleWord(true);
		resultArea.setMargin(new Insets(4, 4, 4, 4));
		scrollPane.setViewportView(resultArea);

		imagePanel.setLayout(new BoxLayout(imagePanel, BoxLayout.Y_AXIS));

		GroupLayout contentLayout = new GroupLayout(contentPanel);
		contentPanel.setLayout(contentLayout);
		// The combos keep fixed preferred widths of 94 and 96 pixels side by side, while the
		// result area starts at 322 and stretches with the panel.
		contentLayout.setHorizontalGroup(
			contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(contentLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
					.addComponent(imagePanel)
					.addGroup(contentLayout.createSequentialGroup()
						.addComponent(firstCombo, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(andLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(secondCombo, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
			);
		contentLayout.setVerticalGroup(
			contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(contentLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(firstCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(andLabel)
					.addComponent(secondCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(imagePanel)
				.addContainerGap())
			);

		titleLabel.setFont(new Font("Dialog", 1, 12));
		titleLabel.setText(bundle.getString("IntersectionsQueryPanel.lbl_title"));

		showIntersectionsCheck.setFont(new Font("Dialog", 0, 12));
		showIntersectionsCheck.setText(bundle.getString("IntersectionsQueryPanel.chk_show_intersections"));
		// The listener reads shapeFactory, which is assigned only at the end of the constructor;
		// it fires on user clicks, by which time the field is set.
		showIntersectionsCheck.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt)
			{
				shapeFactory.setVisible(showIntersectionsCheck.isSelected());
			}
		});

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(showIntersectionsCheck)
					.addComponent(titleLabel))
				.addContainerGap())
			);
		// The trailing gap of 424 pixels, which may grow, absorbs extra height and keeps title,
		// check box and query box at the top.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(titleLabel)
				.addGap(18, 18, 18)
				.addComponent(showIntersectionsCheck)
				.addGap(18, 18, 18)
				.addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(424, Short.MAX_VALUE))
			);

		// Created hidden to match the initially unselected check box, so nothing is drawn before
		// the user asks for it.
		this.shapeFactory = new ModelShapeFactory(owner);
		this.shapeFactory.setVisible(false);
		clearResult();
	}

	private void clearResult()
	{
		resultArea.setText("");
		// removeAll alone does not redraw a visible panel, so revalidate and repaint follow to
		// drop stale images from the screen.
		imagePanel.removeAll();
		imagePanel.revalidate();
		imagePanel.repaint();
	}

	/**
	 * Neues Dokument übernehmen.
	 */
	public final void setScene(GeometryMath doc)
	{
		this.diagram = doc;
		// Only planes, lines and spheres can be queried; obs keeps the document order and is
		// passed unsorted to intersectingPairs.
		GeometricObject[] obs = doc.filterShapes(new Class[]{ PlaneForm.class, Line.class, Sphere2.class });
		this.items.clear();
		this.items.addAll(Arrays.asList(obs));
		// Sorting happens before the names are built, so names[i] and items.get(i) refer to the
		// same figure.
		Collections.sort(items, new ItemNameComparator());

		String[] names = new String[items.size()];
		for (int i = 0; i < items.size(); i++)
			names[i] = ((GeometricObject) items.get(i)).getFullName();
		// DefaultComboBoxModel selects its first entry and setModel fires no item event. With
		// three figures, both combos sit on index 0, and updateResult shows nothing until the user
		// changes one of them.
		this.firstCombo.setModel(new DefaultComboBoxModel(names));
		this.secondCombo.setModel(new DefaultComboBoxModel(names));

		// Computed once per document; refresh reuses it, so a visibility change needs only
		// refresh, not setScene.
		this.allPairs = GeometryUtils.intersectingPairs(obs);
		refresh();
	}

	/**
	 * Draws the intersections of the shown figures in 3D and recomputes the result of the
	 * selected pair.
	 */
	public final void refresh()
	{
		ArrayList shapes = new ArrayList();
		// Needs setScene to have run, as allPairs is null before. A pair is drawn only when both
		// figures are shown, so hiding one plane drops every intersection that involves it.
		for (ShapePair pair : allPairs)
		{
			if (isShown(pair.first) && isShown(pair.second))
				shapes.addAll(Arrays.asList(GeometryUtils.intersectShapes(pair.first, pair.second)));
		}
		GeometricObject[] models = new GeometricObject[shapes.size()];
		shapes.toArray(models);
		shapeFactory.setModels(models);
		// Reapplying visibility after setModels keeps the new shapes hidden while the check box is
		// off.
		shapeFactory.setVisible(showIntersectionsCheck.isSelected());
		updateResult();
	}

	/**
	 * A figure hidden in the element table has no intersections drawn.
	 */
	private boolean isShown(GeometricObject figure)
	{
		// Matches by name against the document elements, and the first element with that name
		// decides. A figure with no matching element counts as shown.
		for (NonTerminal element : diagram.getSortedElements())
		{
			if (element.getName().equals(figure.getName()))
				return element.getModel().visible;
		}
		return true;
	}

	/**
	 * Ergebnis für die beiden gewählten Figuren anzeigen.
	 */
	final void updateResult()
	{
		// Clearing first means the early return leaves an empty area and no images, never a stale
		// result.
		clearResult();
		int id1 = firstCombo.getSelectedIndex();
		int id2 = secondCombo.getSelectedIndex();
		// Also covers an empty document, where both indices are -1, and a figure paired with
		// itself.
		if (id1 == id2)
			return;
		// Indexing items by combo position is valid only because both were filled in the same
		// sorted order.
		GeometricObject o1 = (GeometricObject) items.get(id1);
		GeometricObject o2 = (GeometricObject) items.get(id2);
		GeometricObject[] result = GeometryUtils.intersectShapes(o1, o2);
		// A null result gets the first message fragment. Otherwise the second fragment follows the
		// pair name, and each result shape adds its formula image below.
		if (result == null)
		{
			resultArea.setText(GeometryUtils.pairName(o1, o2) + bundle.getString("IntersectionsQueryPanel.result_message_fragment1"));
			return;
		}
		resultArea.setText(GeometryUtils.pairName(o1, o2) + bundle.getString("IntersectionsQueryPanel.result_message_fragment2"));
		for (GeometricObject shape : result)
			imagePanel.add(new JLabel(new ImageIcon(shape.describe().getImage())));
	}
}
