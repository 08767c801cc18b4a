package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.LineSegment;
import de.renvidex.vektoris3D20.geometry2.PlaneForm;
import de.renvidex.vektoris3D20.geometry2.Circle;
import de.renvidex.vektoris3D20.geometry2.Sphere2;
import de.renvidex.vektoris3D20.geometry2.ShapePair;
import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.main.view.shapes.SolidShapeFactory;

import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

/**
 * Panel for querying the distance between two geometric objects.
 *
 */
public final class DistancesQueryPanel extends JPanel {

    /**
     * Ressourcenbündel mit den in der Anwendung genutzten länderspezifischen
     * Texten.
     */
    private static ResourceBundle rb = java.util.ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

    /**
     * The objects offered in the drop down lists, sorted by name.
     */
    private ArrayList items = new ArrayList();

    /**
     * The loaded geometry.
     */
    private GeometryMath geometry;

    /**
     * A field joining the view.
     */
    private Viewer3D viewer;

    /**
     * A SolidShapeFactory creating 3D objects that represent shapes.
     */
    SolidShapeFactory shapeFactory;

    /**
     * The drop down list end point of first item in query.
     */
    private JComboBox firstCombo;

    /**
     * shows, if distances should be drawn in 3D.
     */
    JCheckBox showDistancesCheckBox;

    /**
     * The drop down list end point of second item in query.
     */
    private JComboBox secondCombo;

    /**
     * titleLabel field.
     */
    private JLabel titleLabel;

    /**
     * andLabel field.
     */
    private JLabel andLabel;

    /**
     * queryPanel field.
     */
    private JPanel queryPanel;

    /**
     * resultScroll field.
     */
    private JScrollPane resultScroll;

    /**
     * resultArea field.
     */
    private JTextArea resultArea;

    /**
     * distance pairs between the shapes for the full model.
     */
    private ShapePair[] allPairs = null;

    /**
     * contains all pairs that are relevant for output. User may hide some
     * shapes for example
     */
    private ShapePair[] visiblePairs = null;

    /**
     * A constructor.
     *
     * @param p the 3D viewer
     */
    public DistancesQueryPanel(final Viewer3D p) {
        // Components are built and laid out first; the viewer-dependent factory and the real combo
        // models are set only at the end of the constructor.
        queryPanel = new JPanel();
        firstCombo = new JComboBox();
        andLabel = new JLabel();
        secondCombo = new JComboBox();
        resultScroll = new JScrollPane();
        resultArea = new JTextArea();
        titleLabel = new JLabel();
        showDistancesCheckBox = new JCheckBox();

        queryPanel.setBorder(BorderFactory.createTitledBorder(null, rb.getString("DistancesQueryPanel.border_query_distances"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12)));
        firstCombo.setFont(new Font("Dialog", 0, 12));
        // Placeholder entries that the empty model at the end of the constructor replaces, so both
        // lists stay empty until loadDocument runs.
        firstCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // Every selection change recomputes the text result; the second combo uses the same
        // listener logic.
        firstCombo.addItemListener(new FirstComboItemListener(this));

        andLabel.setFont(new Font("Dialog", 0, 12));
        andLabel.setText(rb.getString("DistancesQueryPanel_lbl_and"));

        secondCombo.setFont(new Font("Dialog", 0, 12));
        secondCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        secondCombo.addItemListener(new SecondComboItemListener(this));

        resultArea.setColumns(20);
        resultArea.setEditable(false);
        resultArea.setFont(new Font("Dialog", 0, 12));
        resultArea.setLineWrap(true);
        resultArea.setRows(3);
        resultArea.setWrapStyleWord(true);
        resultArea.setMargin(new Insets(4, 4, 4, 4));
        resultScroll.setViewportView(resultArea);

        GroupLayout queryPanelLayout = new GroupLayout(queryPanel);
        queryPanel.setLayout(queryPanelLayout);
        queryPanelLayout.setHorizontalGroup(
                queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                queryPanelLayout.createSequentialGroup().addContainerGap().addGroup(
                queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(resultScroll, GroupLayout.DEFAULT_SIZE, 322, Short.MAX_VALUE).addGroup(
                queryPanelLayout.createSequentialGroup().addComponent(firstCombo, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(andLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(secondCombo, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        queryPanelLayout.setVerticalGroup(
                queryPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                queryPanelLayout.createSequentialGroup().addContainerGap().addGroup(
                queryPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(firstCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(andLabel).addComponent(secondCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(resultScroll, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE).addContainerGap()));

        titleLabel.setFont(new Font("Dialog", 1, 12));
        titleLabel.setText(rb.getString("DistancesQueryPanel.lbl_title"));

        showDistancesCheckBox.setFont(new Font("Dialog", 0, 12));
        showDistancesCheckBox.setText(rb.getString("DistancesQueryPanel.chk_show_distances"));
        showDistancesCheckBox.addItemListener(new ShowDistancesItemListener(this));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(queryPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(showDistancesCheckBox).addComponent(titleLabel)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addComponent(titleLabel).addGap(18, 18, 18).addComponent(showDistancesCheckBox).addGap(18, 18, 18).addComponent(queryPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(428, Short.MAX_VALUE)));
        // The viewer is needed only by the shape factory, which draws the distance pairs in 3D.
        this.viewer = p;
        shapeFactory = new SolidShapeFactory(p);
        firstCombo.setModel(new DefaultComboBoxModel());
        secondCombo.setModel(new DefaultComboBoxModel());
        // Starts with an empty result, since no pair is selected yet.
        clearResult();
    }

    /**
     * Loads a new geometry into panel.
     *
     * @param geom the new model
     */
    public final void loadDocument(GeometryMath geom) {
        // geom must not be null; it is also kept for later visibility filtering in
        // updateVisiblePairs.
        this.geometry = geom;

        // Only these six shape types are offered for a distance query.
        GeometricObject[] s = geometry.filterShapes(new Class[]{Point.class,
                    Line.class, LineSegment.class, PlaneForm.class, Circle.class, Sphere2.class});

        // Cleared first so that a reload replaces the old list instead of appending to it.
        items.clear();
        items.addAll(Arrays.asList(s));

        // Sorting must happen before the labels are built, because a combo index is used directly
        // as an index into items.
        Collections.sort(items, new ItemNameComparator());

        String[] listItems = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // The label is the type name, a space, and the name, so a type name T and a name A
            // give "T A".
            listItems[i] = ((GeometricObject) items.get(i)).getTypeName()
                    + " " + ((GeometricObject) items.get(i)).getName();
        }

        firstCombo.setModel(new DefaultComboBoxModel(listItems));
        secondCombo.setModel(new DefaultComboBoxModel(listItems));
        // Pairs are built from the unsorted array s, so their order does not depend on the combo
        // order.
        allPairs = GeometryUtils.distancePairs(s);
        // Until some object is hidden, both fields refer to the same array.
        visiblePairs = allPairs;

        // wenn geladen wird, Ansicht gleich updaten
        refreshView();
    }

    /**
     * Visible pairs der Paare werden neu gefiltert, wenn ein Objekt nicht
     * angezeigt wird anhand der Pickable Properties bestimmt.
     */
    public final void updateVisiblePairs() {
        // Requires loadDocument to have run first, so that allPairs and geometry are set. The
        // filter always restarts from allPairs, so objects that are shown again regain their
        // pairs.
        ArrayList allPairsList = new ArrayList();
        allPairsList.addAll(Arrays.asList(allPairs));
        for (NonTerminal s : geometry.getSortedElements()) {
            String shapeName = s.getName();
            // Visibility is read from the element's model; each hidden object removes every pair
            // in which it appears.
            if (!s.getModel().visible) {
                // drop every pair that contains the hidden object
                allPairsList = filterPairsExcluding(allPairsList, shapeName);
            }
        }

        visiblePairs = new ShapePair[allPairsList.size()];
        allPairsList.toArray(visiblePairs);

        refreshView();
    }

    /**
     * Clears the result area.
     */
    private void clearResult() {
        resultArea.setText("");
    }

    /**
     * Gibt die Pairs zurück, die kein Objekt mit dem Namen name enthalten.
     *
     * @param list Elemente vom Typ ShapePair.
     * @param name Namen des Punktes, der eliminiert werden soll
     * @return neue Liste ohne die Pairs mit diesem Namen
     */
    private static ArrayList filterPairsExcluding(final ArrayList list,
            final String name) {
        // Builds a new list and leaves the input unchanged. A pair is dropped if either end has a
        // name equal to this one.
        ArrayList filtered = new ArrayList();
        for (Object pair : list) {
            ShapePair candidate = (ShapePair) pair;
            if (!candidate.first.getName().equals(name)
                    && !candidate.second.getName().equals(name)) {
                filtered.add(candidate);
            }
        }
        return filtered;
    }

    /**
     * Passes the visible pairs to the 3D view and clears the result area.
     */
    private void refreshView() {
        // The factory always receives the current visible pairs, and its 3D visibility follows the
        // checkbox. The old text result is cleared, and a new one appears only after the next
        // combo change.
        shapeFactory.setModels(visiblePairs);
        shapeFactory.setVisible(showDistancesCheckBox.isSelected());
        clearResult();
    }

    /**
     * Update the content of the result area.
     */
    final void updateDistanceResult() {
        clearResult();
        // Both indices point into items and are -1 when the list is empty.
        int firstIndex = firstCombo.getSelectedIndex();
        int secondIndex = secondCombo.getSelectedIndex();
        // catch undefined if items are equal
        if (firstIndex != secondIndex) {
            GeometricObject firstShape = (GeometricObject) items.get(firstIndex);
            GeometricObject secondShape = (GeometricObject) items.get(secondIndex);

            String msg;
            double distance = GeometryUtils.distanceBetween(firstShape, secondShape);
            // A degenerate pair gets a descriptive message without a numeric distance.
            if (GeometryUtils.intersectShapes(firstShape, secondShape) != null) {
                msg = GeometryUtils.pairName(firstShape, secondShape)
                        + rb.getString("DistancesQueryPanel.result_message_fragment1");
            } else if (distance < 0) {
                // -1 means there is no distance rule for this pair of types.
                msg = GeometryUtils.pairName(firstShape, secondShape)
                        + rb.getString("DistancesQueryPanel.result_message_fragment3");
            } else {
                // The distance is rounded to 2 places before display. The message then ends with a
                // space, the value and a period, as in " 3.14.".
                double result = GeometryMath.roundTo(distance, 2);

                msg = GeometryUtils.pairName(firstShape, secondShape)
                        + rb.getString("DistancesQueryPanel.result_message_fragment2") + " " + String.valueOf(result) + ".";
            }
            resultArea.setText(msg);
        }
    }
}
