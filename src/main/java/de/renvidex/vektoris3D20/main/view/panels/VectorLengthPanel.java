/*
 * Lists the vectors of a parsed document in a combo box and shows the length of the selected one
 * as a rendered formula image. setDiagram gathers the frames of all FrameSource elements, sorts
 * them by name and rebuilds the combo, so that item i names entry i of vectors. Both the explicit
 * call in setDiagram and the combo's item listener pass the chosen entry to showVector. All label
 * texts come from a shared language resource bundle.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.geometry2.Vector;
import de.renvidex.vektoris3D20.construction.FrameSource;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.main.view.widgets.LabelFactory;
import de.renvidex.vektoris3D20.tree.NonTerminal;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 *    Hier wird die Länge eines ausgewählten Vektors angezeigt.
 */

public final class VectorLengthPanel extends JPanel
{

	/**
	 * Rebuilds the list from scratch on each call. Every getFrame() result must be a Vector,
	 * because later casts assume it.
	 */
	public void setDiagram(GeometryMath doc)
	{
		diagram = doc;
		vectors.clear();
		for (NonTerminal entity : diagram.getSortedElements())
		{
			if (entity instanceof FrameSource)
			{
				FrameSource fs = (FrameSource) entity;
				vectors.add(fs.getFrame());
			}
		}
		
		// Sorting before the item array is built keeps index i of the combo and index i of vectors
		// pointing at the same vector.
		Collections.sort(vectors, new VectorNameComparator());
		String items[] = new String[vectors.size()];
		for (int i = 0; i < vectors.size(); i++)
			items[i] = ((Vector) vectors.get(i)).getName();
		
		// A DefaultComboBoxModel built from a non-empty array selects its first item, so the first
		// vector is shown at once. With no vectors, a message replaces the image.
		vectorCombo.setModel(new DefaultComboBoxModel(items));
		if (items.length > 0)
			showVector((Vector) vectors.get(vectorCombo.getSelectedIndex()));
		else {
			// This branch is taken when the document has no FrameSource element. The icon is
			// cleared so that only the bundle message shows.
			iconLabel.setIcon(null);
			iconLabel.setText(bundle.getString("VectorLengthCalculatorPanel.lbl_no_vectors"));
		}
	}
	
	private void showVector(Vector w)
	{
	      // Builds a Row of label elements that reads |name| = length, where length is
	      // w.direction.length() as formatted by LabelFactory.formatNumber. The row is rendered to
	      // an image.
	      Element line = new Row(new Element[] { // |w| = Länge
	    		    LabelFactory.createLabel("|"),
	                LabelFactory.createBoxedLabel(w.getName()),
	    		                                             LabelFactory.createLabel("| = "),
	                LabelFactory.createLabel(LabelFactory.formatNumber( w.direction.length() )),
	              });
	      // The text is cleared first so that only the icon shows, replacing any earlier message
	      // about missing vectors.
	      iconLabel.setText(null);
	      iconLabel.setIcon(new ImageIcon( line.getImage()));
	}
	
	/*GEN-BEGIN:initComponents*/
	private void initComponents()
	{
		northPanel = new JPanel();
		contentPanel = new JPanel();
		spacerLabel = new JLabel();
		chooseLabel = new JLabel();
		vectorCombo = new JComboBox();
		scrollPane = new JScrollPane();
		lengthPanel = new JPanel();
		iconLabel = new JLabel();
		setLayout(new BorderLayout());
		northPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		spacerLabel.setText("   ");
		northPanel.add(spacerLabel);
		chooseLabel.setFont(new Font("Dialog", 0, 12));
		chooseLabel.setText(bundle.getString("VectorLengthCalculatorPanel.lbl_choose_vector"));
		northPanel.add(chooseLabel);
		vectorCombo.setFont(new Font("Dialog", 0, 12));
		// These placeholder items are replaced by an empty model in the constructor.
		vectorCombo.setModel(new DefaultComboBoxModel(new String[] {
					"Item 1", "Item 2", "Item 3", "Item 4"
				}));
		vectorCombo.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent evt)
			{
				vectorComboItemStateChanged(evt);
			}

		});
		northPanel.add(vectorCombo);
		add(northPanel, "North");
		scrollPane.setBorder(null);
		// The scroll pane starts scrolling once it is smaller than this preferred size of 360 by
		// 520.
		contentPanel.setPreferredSize(new Dimension(360, 520));
		lengthPanel.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("VectorLengthCalculatorPanel.border_vector_length"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12)));
		lengthPanel.setLayout(new BorderLayout());
		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		lengthPanel.add(iconLabel, "Center");
		GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
		contentPanel.setLayout(contentPanelLayout);
		// The length panel stretches in width.
		contentPanelLayout.setHorizontalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 383, Short.MAX_VALUE).addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addComponent(lengthPanel, GroupLayout.DEFAULT_SIZE, 363, Short.MAX_VALUE).addContainerGap())));
		// The length panel keeps its preferred height of 111. The gap below it, 398 by default,
		// grows with the space, so the panel stays at the top.
		contentPanelLayout.setVerticalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 520, Short.MAX_VALUE).addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addComponent(lengthPanel, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE).addContainerGap(398, Short.MAX_VALUE))));
		scrollPane.setViewportView(contentPanel);
		add(scrollPane, "Center");
	}/*GEN-END:initComponents*/

	/**
	 * Runs for the deselect and the select event alike, so one change of choice can render twice.
	 * The size check skips an empty model, where getSelectedIndex would return -1.
	 */
	private void vectorComboItemStateChanged(ItemEvent evt)//GEN-FIRST:event_vectorComboItemStateChanged
	{//GEN-HEADEREND:event_vectorComboItemStateChanged
		if (vectorCombo.getModel().getSize() > 0)
			showVector((Vector) vectors.get(vectorCombo.getSelectedIndex()));
	}//GEN-LAST:event_vectorComboItemStateChanged



/*GEN-BEGIN:variables*/
// Variablendeklaration - nicht modifizieren
private JPanel northPanel;
private JPanel contentPanel;
private JLabel spacerLabel;
private JLabel chooseLabel;
JComboBox vectorCombo;
private JScrollPane scrollPane;
private JPanel lengthPanel;
private JLabel iconLabel;
// Ende der Variablendeklaration
/*GEN-END:variables*/

	private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");
	/**
	 * Raw list of sorted Vectors that runs parallel to the combo items.
	 */
	ArrayList vectors;
	private GeometryMath diagram;




/**
 * vectors exists before initComponents attaches the item listener. The empty model replaces the
 * placeholder items, so the combo stays empty until setDiagram runs.
 */
public     VectorLengthPanel()
	
	{
		vectors = new ArrayList();
		initComponents();
		vectorCombo.setModel(new DefaultComboBoxModel());
	
	}

	}
