/*
 * Lets the user pick two planes or lines from the current diagram and shows whether they lie in
 * each other, are parallel, or meet at an angle given in degrees. setDiagram fills both combo
 * boxes from one list sorted by name and builds every pair of figures for the highlighter.
 * filterHidden later drops the pairs that involve figures hidden in the tree. Item events from the
 * combos call updateResult, which maps the two selected indices back into that list, while the
 * checkbox listener switches the highlighter on or off. setDiagram must run before filterHidden,
 * since the pair array and the diagram start out null.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.PlaneForm;
import de.renvidex.vektoris3D20.geometry2.ShapePair;
import de.renvidex.vektoris3D20.main.view.shapes.LineShapeFactory;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

/**
 * Winkelabfrage zwischen Ebenen und Geraden.
 */
public final class AngelsQueryPanel extends JPanel
{
	private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");
		

	/**
	 * Planes and lines sorted by name; position i matches entry i of both combo boxes, and
	 * updateResult relies on this.
	 */
	private ArrayList items = new ArrayList();
	private GeometryMath diagram;
	private Viewer3D owner;
	
	/**
	 * Package-private so that ShowAnglesItemListener can switch its visibility directly, as it
	 * does with showAnglesCheck.
	 */
	LineShapeFactory highlighter;
	/**
	 * Every pair built from the diagram's planes and lines. filterHidden always starts again from
	 * this full array, so a figure's pairs come back when it is shown again.
	 */
	private ShapePair[] allIntersections = null;
	/**
	 * The subset handed to the highlighter; it is the same array as allIntersections until
	 * filterHidden removes the pairs of hidden figures.
	 */
	private ShapePair[] visibleIntersections = null;
	
	private JComboBox  firstCombo;
	JCheckBox showAnglesCheck;
	private JComboBox  secondCombo;
	
	private JLabel    andLabel;
	private JLabel    titleLabel;
	
	private JPanel    contentPanel;
	private JTextArea resultArea;
	private JScrollPane scrollPane;
	

	public AngelsQueryPanel(Viewer3D owner) 
	{
		contentPanel = new javax.swing.JPanel();
		firstCombo = new javax.swing.JComboBox();
		andLabel = new javax.swing.JLabel();
		secondCombo = new javax.swing.JComboBox();
		scrollPane = new JScrollPane();
		resultArea = new javax.swing.JTextArea();
		titleLabel = new javax.swing.JLabel();
		showAnglesCheck = new javax.swing.JCheckBox();

		contentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("AngelsQueryPanel.border_query_intersection_angels"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 12)));

		firstCombo.setFont(new java.awt.Font("Dialog", 0, 12));
		// Placeholder entries only: both models are replaced by empty ones at the end of the
		// constructor and filled in setDiagram.
		firstCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		firstCombo.addItemListener(new FirstComboListener(this));

		andLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		andLabel.setText(bundle.getString("AngelsQueryPanel.and"));

		secondCombo.setFont(new java.awt.Font("Dialog", 0, 12));
		secondCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		secondCombo.addItemListener(new SecondComboListener(this));

		resultArea.setColumns(20);
		resultArea.setEditable(false);
		resultArea.setFont(new java.awt.Font("Dialog", 0, 12));
		resultArea.setLineWrap(true);
		resultArea.setRows(3);
		resultArea.setWrapStyleWord(true);
		resultArea.setMargin(new java.awt.Insets(4, 4, 4, 4));
		scrollPane.setViewportView(resultArea);

		GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
		contentPanel.setLayout(contentPanelLayout);
		contentPanelLayout.setHorizontalGroup(
			contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(contentPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(scrollPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE)
					.addGroup(contentPanelLayout.createSequentialGroup()
						.addComponent(firstCombo, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(andLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(secondCombo, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)))
				.addContainerGap())
			);

		contentPanelLayout.setVerticalGroup(
			contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(contentPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(firstCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(andLabel)
					.addComponent(secondCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
				.addContainerGap())
			);

		titleLabel.setFont(new java.awt.Font("Dialog", 1, 12));
		titleLabel.setText(bundle.getString("AngelsQueryPanel.lbl_title"));

		showAnglesCheck.setFont(new java.awt.Font("Dialog", 0, 12));
		showAnglesCheck.setText(bundle.getString("AngelsQueryPanel.chk_showAngles"));
		// Visibility is driven by the item listener alone; the action listener's body is empty.
		showAnglesCheck.addItemListener(new ShowAnglesItemListener(this));
		showAnglesCheck.addActionListener(new ShowAnglesActionListener(this));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(showAnglesCheck)
					.addComponent(titleLabel))
				.addContainerGap())
			);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(titleLabel)
				.addGap(18, 18, 18)
				.addComponent(showAnglesCheck)
				.addGap(18, 18, 18)
				.addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(424, Short.MAX_VALUE))
			);

		this.owner = owner;
		this.highlighter = new LineShapeFactory(owner);
		
		// Both combos start with no items and a selected index of -1 until setDiagram supplies
		// names.
		this.firstCombo.setModel(new DefaultComboBoxModel());
		this.secondCombo.setModel(new DefaultComboBoxModel());
		clearResult();
	}

	/* 
	 *  Ergebnis-Bereich leeren.
	 */
	private void clearResult() 
	{
		resultArea.setText("");
	}

	/* 
	 * Neu Geometry-Diagramm übernehmen.
	 */
	public final void setDiagram(GeometryMath diag)
	{
		this.diagram = diag;
		// Only plane and line objects take part. The same array also feeds makePairs below, in the
		// order that filterShapes returns.
		GeometricObject[] obs = diag.filterShapes(new Class[]{ PlaneForm.class, Line.class });
		this.items.clear();
		this.items.addAll(Arrays.asList(obs));
		// Sorting items leaves obs in its order, because addAll copied the elements into the list.
		Collections.sort(items, new AngelNameComparator());

		// The displayed names use getFullName while sorting uses getName, so the combo order
		// follows the short names.
		String[] names = new String[items.size()];
		for (int i=0; i < items.size(); i++)
			names[i] = ((GeometricObject) items.get(i)).getFullName();
		// Both combos get separate models over the same names. Each new model selects its first
		// entry, index 0, when names is non-empty.
		this.firstCombo.setModel(new DefaultComboBoxModel(names));
		this.secondCombo.setModel(new DefaultComboBoxModel(names));
		
		// Alle Paare der Figuren bilden; zunächst sind alle sichtbar.
		this.allIntersections = GeometryMath.makePairs(obs);
		this.visibleIntersections = this.allIntersections;
		refreshHighlighter();
	}
	
	/* 
	 * Nur Schnitte von Geometrieobjekten 
	 * anzeigen, die im Tree aktiviert wurden.
	 */
	public final void filterHidden() 
	{
		// Starts from the full pair array each time, so the result depends only on the current
		// visibility flags. Example: with figures E, g and h the pairs are E-g, E-h and g-h;
		// hiding g leaves only E-h.
		ArrayList list = new ArrayList();
		list.addAll(Arrays.asList(allIntersections));
		for (NonTerminal o : this.diagram.getSortedElements()) 
		{
			String nr = o.getName();
			if (!o.getModel().visible) 
			{
				// Schnitte der ausgeblendeten Figur entfernen
				list = removeIntersectionsOf(list, nr);
			}
		}
		visibleIntersections = new ShapePair[list.size()];
		list.toArray(visibleIntersections);
		refreshHighlighter();
	}

	/* 
	 * Alle mit der Figur nr in Bezug stehenden Schnitte entfernen. 
	 */
	private static ArrayList removeIntersectionsOf(ArrayList inter, String nr) 
	{
		// Builds a new list and leaves the input untouched. A pair is dropped when either member's
		// getName() equals nr, so nr must be the short name, not the full name.
		ArrayList result = new ArrayList();
		for (Object anInter : inter) 
		{
			ShapePair pair = (ShapePair) anInter;
			if (pair.first.getName().equals(nr) || pair.second.getName().equals(nr)) 
				continue;
			result.add(pair);
		}
		return result;
	}

	/**
	 * Pushes visibleIntersections to the highlighter, reapplies the checkbox state to its
	 * visibility and clears the result text. The text appears again only after the next combo
	 * change.
	 */
	private void refreshHighlighter() 
	{
		highlighter.setModels(visibleIntersections);
		highlighter.setVisible(showAnglesCheck.isSelected());
		clearResult();
	}

	/* 
	 * Ergebnis für die beiden gewählten Figuren anzeigen.
	 */
	final void updateResult() 
	{
		clearResult();
		int id1 = firstCombo.getSelectedIndex();
		int id2 = secondCombo.getSelectedIndex();
		// Equal indices give no result. This includes -1 on both combos when they are empty, which
		// also keeps items.get(-1) from being reached in that case.
		if (id1 == id2)
			return;
		// Index i of either combo is element i of items, since both were built from the same
		// sorted list in setDiagram.
		GeometricObject o1 = (GeometricObject)this.items.get(id1);
		GeometricObject o2 = (GeometricObject)this.items.get(id2);
		String result;
	
		
		// Order matters: containment is tested before parallel, and parallel before the angle. A
		// negative angle falls through to the last message.
		if (GeometryUtils.lieInEachOther(o1, o2)) 
		{					
			result = GeometryUtils.pairName(o1, o2) + bundle.getString("AngelsQueryPanel.result_message_fragment1");
		} 
		else if (GeometryMath.areParallel(o1, o2)) 
		{
			result = GeometryUtils.pairName(o1, o2) + bundle.getString("AngelsQueryPanel.result_message_fragment2");
		} 
		else if (GeometryMath.angleBetween(o1, o2) >= 0) 
		{
			// angleBetween is in radians, as the Math.toDegrees call shows. For example, π/4
			// becomes 45.0 before roundTo is applied with 2, and the text ends with the value
			// followed by °.
			double winkel = GeometryMath.roundTo(Math.toDegrees(GeometryMath.angleBetween(o1, o2)), 2);
			result = GeometryUtils.pairName(o1, o2) + bundle.getString("AngelsQueryPanel.result_message_fragment3") + " " + winkel + "°.";
		} 
		else 
		{
			// This branch joins the two full names with a separate text instead of using pairName.
			result = o1.getFullName() + bundle.getString("AngelsQueryPanel._and_") + o2.getFullName() + bundle.getString("AngelsQueryPanel.result_message_fragment4");
		}
		resultArea.setText(result);
	}

}
