/*
 * Builds one slider for each script variable that has a range, and redraws the scene whenever a
 * slider moves. setDiagram parses the stored diagram's source, keeps the Variables that have a
 * range, sorts them and maps each name to a VariableSliderPanel. rebuildDiagram then parses the
 * same source again with the slider values as known variables. It hands the result to the scene
 * and to five query panels. The updating flag holds back rebuilds while the reset handler moves
 * sliders in code, and dragging tells the scene whether a mouse drag is under way.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.scene.SceneManager;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.parser.ScriptParser;
import de.renvidex.vektoris3D20.parser.VariableComparator;
import de.renvidex.vektoris3D20.tree.ValueSymbol;
import de.renvidex.vektoris3D20.variables.Variable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class SlidersPanel extends JPanel 
{
	
	public SlidersPanel(SceneManager scene, PlanesCalculatorPanel planes, AngelsQueryPanel ang, 
			DistancesQueryPanel dis, IntersectionsQueryPanel ipanel, VectorLengthPanel vec)
	{
		sliders = new HashMap();
		updating = false;
		dragging = false;
		hasSliders = false;
		// initComponents has to run first, because the visibility calls below use components it
		// creates. Until a ranged variable turns up, only the message area is visible.
		initComponents();
		this.scene = scene;
		planesPanel = planes;
		anglesPanel = ang;
		distancesPanel = dis;
		intersectionsPanel = ipanel;
		vectorPanel = vec;
		messageScroll.setVisible(true);
		buttonPanel.setVisible(false);
		
		
	}
	
	/**
	 *    Setze ein neues Dokument. Erzeuge dazu einen
	 *  Schieberegler für jede Variable, für die ein
	 *  Wertebereich angegeben wurde.
	 */
	
	public final void setDiagram(GeometryMath diagram)
	{
		// Old sliders are dropped and the message and button visibility is reset before parsing.
		// So a script with no ranged variables, or one that fails to parse, leaves the message
		// showing and the grid empty.
		slidersGrid.removeAll();
		sliders.clear();
		this.diagram = diagram;
		messageScroll.setVisible(true);
		buttonPanel.setVisible(false);
		hasSliders = false;
		// Any exception from parsing or building is swallowed here, and the panel stays in
		// whatever state it had reached.
		try
		{
			// This first parse passes false and serves only to find the variables. rebuildDiagram
			// parses with true.
			GeometryMath doc = (new ScriptParser()).parse(this.diagram.source, false);
			ArrayList vl = new ArrayList();
			for (ValueSymbol symbol : doc.getEntities())
			{
				if (symbol instanceof Variable)
				{
					Variable v = (Variable) symbol;
					vl.add(v);
				}
			}
			
			// The sort order set by VariableComparator is the top-to-bottom order of the sliders
			// in the grid.
			Collections.sort(vl, new VariableComparator());
			Variable vars[] = new Variable[vl.size()];
			vl.toArray(vars);
			for (Variable var : vars)
			{
				// Only variables with a range get a slider. The first one found swaps the message
				// area for the button bar.
				if (var.getRange() != null)
				{
					VariableSliderPanel vsp = new VariableSliderPanel(var);
					slidersGrid.add(vsp);
					sliders.put(var.getName(), vsp);
					messageScroll.setVisible(false);
					buttonPanel.setVisible(true);
					hasSliders = true;
					// Every value change rebuilds the diagram unless the reset handler has set
					// updating. While the mouse is held, this runs for each intermediate value
					// with dragging true.
					vsp.slider.addChangeListener(new ChangeListener() {

						@Override
						public void stateChanged(ChangeEvent e)
						{
							if (!updating)
								rebuildDiagram(false);
						}
					});
					// A press marks a drag, so scene.update learns of it. The release clears the
					// flag and rebuilds once more, so the final value is drawn with dragging
					// false.
					vsp.slider.addMouseListener(new MouseAdapter() {

						public void mousePressed(MouseEvent evt)
						{
							dragging = true;
						}

						public void mouseReleased(MouseEvent evt)
						{
							dragging = false;
							rebuildDiagram(false);
						}
					});
				}
			}
 
			// Reset is enabled only when at least one slider was created.
			resetButton.setEnabled(sliders.size() != 0);
			scene.cache.refresh();
		}
	
		catch (Exception pe)
		{}
	}
	
	public final boolean hasSliders()
	{
		return hasSliders;
	}
	
	/**
	 * Collects one Variable per slider and parses the stored source again with them as known
	 * variables. With reset true it passes the Variables from setDiagram's parse, which still hold
	 * their original numbers. Otherwise it creates a new Variable per slider from its name label
	 * and current value, with no range: a slider position of 2500 gives 2.5. The new document
	 * takes the stored diagram's sorted elements through mergeElements, goes to the scene with the
	 * current dragging flag, and then goes to each query panel.
	 */
	private void rebuildDiagram(boolean reset)
	{
		ScriptParser parser = new ScriptParser();
		ArrayList vl = new ArrayList();
		// A HashMap has no fixed order, so the known variables are passed in no particular order.
		for (Iterator i = sliders.values().iterator(); i.hasNext();)
		{
			VariableSliderPanel vsp = (VariableSliderPanel)i.next();
			if (reset)
			{
				vl.add(vsp.variable);
				continue;
			}
			
			Variable v = new Variable(vsp.nameLabel.getText(), Double.valueOf(vsp.getValue()), null);
			vl.add(v);
		}

		parser.setKnownVariables(vl);
		try
		{
			GeometryMath doc = parser.parse(diagram.source, true);
			
			doc.mergeElements(Arrays.asList(diagram.getSortedElements()));
			scene.update(doc, dragging);
					
			anglesPanel.setDiagram(doc);
	
			distancesPanel.loadDocument(doc);

			planesPanel.setScene(doc);
 
			vectorPanel.setDiagram(doc);
			
			intersectionsPanel.setScene(doc);
		}
	
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	
	private GeometryMath diagram;
	SceneManager scene;
	private PlanesCalculatorPanel planesPanel;
	private AngelsQueryPanel anglesPanel;
	private DistancesQueryPanel distancesPanel;
	private IntersectionsQueryPanel intersectionsPanel;
	private VectorLengthPanel vectorPanel;
	/**
	 * Maps each variable name to its VariableSliderPanel, for the sliders built by the latest
	 * setDiagram.
	 */
	HashMap sliders;
	/**
	 * Set only while resetButtonActionPerformed moves the sliders, so that their change events do
	 * not each trigger a rebuild.
	 */
	boolean updating;
	/**
	 * True between a mouse press and release on any slider, and passed on to scene.update.
	 */
	boolean dragging;
	private boolean hasSliders;/*GEN-BEGIN:initComponents*/
	private void initComponents()
	{
		northPanel = new JPanel();
		messageScroll = new JScrollPane();
		messageArea = new JTextArea();
		buttonPanel = new JPanel();
		trackCheck = new JCheckBox();
		deleteButton = new JButton();
		separator = new JSeparator();
		resetButton = new JButton();
		slidersScroll = new JScrollPane();
		slidersContainer = new JPanel();
		slidersGrid = new JPanel();
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setLayout(new BorderLayout(0, 10));
		northPanel.setLayout(new BorderLayout());
		messageScroll.setBorder(null);
		messageArea.setColumns(20);
		messageArea.setEditable(false);
		messageArea.setFont(new Font("Dialog", 0, 12));
		messageArea.setLineWrap(true);
		messageArea.setRows(2);
		messageArea.setText("Es wurden keine Schieberegler definiert.");
		messageArea.setWrapStyleWord(true);
		messageArea.setOpaque(false);
		messageScroll.setViewportView(messageArea);
		// "First" and "Last" are the BorderLayout page-start and page-end positions, so the
		// message sits above the button bar.
		northPanel.add(messageScroll, "First");
		buttonPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 10));
		trackCheck.setFont(new Font("Dialog", 0, 12));
		trackCheck.setText("Punkte verfolgen");
		trackCheck.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt)
			{
				trackCheckActionPerformed(evt);
			}

		});
		buttonPanel.add(trackCheck);
		deleteButton.setFont(new Font("Dialog", 0, 12));
		deleteButton.setText("L\366schen");
		deleteButton.setEnabled(false);
		deleteButton.setMargin(new Insets(2, 4, 2, 4));
		deleteButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt)
			{
				deleteButtonActionPerformed(evt);
			}

		});
		buttonPanel.add(deleteButton);
		separator.setOrientation(SwingConstants.VERTICAL);
		separator.setPreferredSize(new Dimension(3, 24));
		buttonPanel.add(separator);
		resetButton.setFont(new Font("Dialog", 0, 12));
		resetButton.setText("Regler zur\374cksetzen");
		resetButton.setMargin(new Insets(2, 4, 2, 4));
		resetButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt)
			{
				resetButtonActionPerformed(evt);
			}

		});
		buttonPanel.add(resetButton);
		northPanel.add(buttonPanel, "Last");
		add(northPanel, "North");
		slidersScroll.setBorder(null);
		slidersContainer.setLayout(new BorderLayout());
		// GridLayout(0, 1, 0, 10) makes one column with any number of rows, spaced 10 pixels
		// apart. Placing the grid at the top of slidersContainer keeps the sliders at their
		// preferred height instead of stretching them to fill the scroll view.
		slidersGrid.setLayout(new GridLayout(0, 1, 0, 10));
		slidersContainer.add(slidersGrid, "First");
		slidersScroll.setViewportView(slidersContainer);
		add(slidersScroll, "Center");
	}/*GEN-END:initComponents*/

	/**
	 * Redraws from the original values first. Then it moves each slider back with updating set, so
	 * the change events from setValue cause no further rebuild. The slider panels' own listeners
	 * still refresh their value labels.
	 */
	private void resetButtonActionPerformed(ActionEvent evt)
	{
		rebuildDiagram(true);
		updating = true;
		for (Iterator i = sliders.values().iterator(); i.hasNext();)
		{
			VariableSliderPanel vsp = (VariableSliderPanel)i.next();
			vsp.setValue(vsp.variable.getNumber().doubleValue());
			
		}
	
		updating = false;
	}

	private void deleteButtonActionPerformed(ActionEvent evt)
	{	
		scene.cache.refresh();
	}

	/**
	 * The tracking check box drives scene.cacheEnabled and the delete button's enabled state
	 * together. Clearing it also refreshes the cache.
	 */
	private void trackCheckActionPerformed(ActionEvent evt)
	{
		deleteButton.setEnabled(trackCheck.isSelected());
		if ((scene.cacheEnabled = trackCheck.isSelected()) == false)
			scene.cache.refresh();
	}

		/*GEN-BEGIN:variables*/
	// Variablendeklaration - nicht modifizieren
	private JPanel northPanel;
	private JPanel slidersContainer;
	private JPanel slidersGrid;
	private JPanel buttonPanel;
	private JScrollPane slidersScroll;
	private JScrollPane messageScroll;
	private JSeparator separator;
	private JTextArea messageArea;
	JButton deleteButton;
	private JButton resetButton;
	JCheckBox trackCheck;
	// Ende der Variablendeklaration/*GEN-END:variables*/

	
}
