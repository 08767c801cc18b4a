/*
 * Drives the calculator panels of the side area with documents from PanelsTestSupport.parse, then
 * selects entries in their combo boxes as a user would and checks the text or icons they produce.
 * A single Viewer3D is created once for the class and shared by every panel that takes one. The
 * result text and some widgets are private fields read by reflection, so renaming resultArea,
 * firstCombo, secondCombo or iconLabel breaks these tests even though the panels still compile.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import static de.renvidex.vektoris3D20.main.view.panels.PanelsTestSupport.field;
import static de.renvidex.vektoris3D20.main.view.panels.PanelsTestSupport.parse;
import static de.renvidex.vektoris3D20.main.view.panels.PanelsTestSupport.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.renvidex.vektoris3D20.camera.Viewer3D;

import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Die Rechner-Karten des Seitenbereichs, gefüttert wie MainFrame.setDocument sie füttert
 * (braucht ein X-Display).
 */
public class QueryPanelsTest {

    /**
     * Created once in createViewer and shared by all tests; the panels only receive it in their
     * constructors.
     */
    private static Viewer3D viewer;

    @BeforeClass
    public static void createViewer() {
        viewer = new Viewer3D();
    }

    private static String result(Object panel) throws Exception {
        return ((JTextArea) field(panel, "resultArea")).getText();
    }

    @Test
    public void distanceOfPointToPlane() throws Exception {
        DistancesQueryPanel panel = new DistancesQueryPanel(viewer);
        // sortiert nach Namen: E, P
        panel.loadDocument(parse("P:Punkt(1,2,5)\nE:EbeneKF(0,0,1,2)\n"));
        // Index 0 is E (z = 2) and index 1 is P at z = 5, so the distance is |5 - 2| / 1 = 3.
        select(panel, 0, 1);
        assertTrue(result(panel), result(panel).endsWith(" 3.0."));
    }

    @Test
    public void pairWithoutDistanceRuleShowsNoMinusOne() throws Exception {
        DistancesQueryPanel panel = new DistancesQueryPanel(viewer);
        panel.loadDocument(parse("P:Punkt(0,0,5)\nK:Kugel(0,0,0,1)\n"));
        // The pair is a point and a sphere. The panel must show some non-empty text for it that
        // contains no -1.
        select(panel, 0, 1);
        assertFalse(result(panel), result(panel).contains("-1"));
        assertFalse(result(panel).isEmpty());
    }

    @Test
    public void planeShowsItsFourForms() throws Exception {
        PlanesCalculatorPanel panel = new PlanesCalculatorPanel();
        // A single plane gives one combo entry, keeps the message hidden and sets an icon for each
        // of the four plane forms. A scene with only a point then shows the message and clears the
        // icons.
        panel.setScene(parse("E:EbeneKF(1,2,2,6)\n"));
        assertEquals(1, panel.planeCombo.getItemCount());
        assertFalse(panel.messageLabel.isVisible());
        for (JLabel form : new JLabel[]{panel.coordinateFormLabel, panel.normalFormLabel,
                panel.parametricFormLabel, panel.equationFormLabel}) {
            assertNotNull(form.getIcon());
        }

        panel.setScene(parse("P:Punkt(1,2,3)\n"));
        assertTrue(panel.messageLabel.isVisible());
        assertNull(panel.coordinateFormLabel.getIcon());
    }

    @Test
    public void intersectionLineOfTwoPlanesAndNoneForParallelOnes() throws Exception {
        IntersectionsQueryPanel panel = new IntersectionsQueryPanel(viewer);
        // E is x = 1, F is y = 2 and G is x = 5. E and F meet in a line, shown with one image; E
        // and G are parallel, and then no image is shown.
        panel.setScene(parse("E:EbeneKF(1,0,0,1)\nF:EbeneKF(0,1,0,2)\nG:EbeneKF(1,0,0,5)\n"));

        ResourceBundle rb = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");
        select(panel, 0, 1);
        // The expected endings come from the language bundle, so the test follows the bundle text
        // rather than fixed wording.
        assertTrue(result(panel).endsWith(rb.getString("IntersectionsQueryPanel.result_message_fragment2")));
        assertEquals(1, panel.imagePanel.getComponentCount());

        select(panel, 0, 2);
        assertTrue(result(panel).endsWith(rb.getString("IntersectionsQueryPanel.result_message_fragment1")));
        assertEquals(0, panel.imagePanel.getComponentCount());
    }

    @Test
    public void angleBetweenTwoPlanes() throws Exception {
        AngelsQueryPanel panel = new AngelsQueryPanel(viewer);
        // The normals are (1,0,0) and (1,1,0). The cosine of the angle is 1 / (1 · √2) = 1/√2,
        // which gives 45°.
        panel.setDiagram(parse("E:EbeneKF(1,0,0,0)\nF:EbeneKF(1,1,0,0)\n"));
        select(panel, 0, 1);
        assertTrue(result(panel), result(panel).endsWith(" 45.0°."));
    }

    @Test
    public void lengthOfAVector() throws Exception {
        VectorLengthPanel panel = new VectorLengthPanel();
        panel.setDiagram(parse("v:Vektor(3,4,0)\nw:Vektor(30,40,0)\n"));
        // v = (3,4,0) has length 5 and w = (30,40,0) has length 50, so both vectors are listed.
        assertEquals(2, panel.vectorCombo.getItemCount());
        JLabel icon = (JLabel) field(panel, "iconLabel");
        int shortWidth = icon.getIcon().getIconWidth();
        panel.vectorCombo.setSelectedIndex(1);
        // |w| = 50 ist eine Ziffer breiter als |v| = 5
        assertTrue(icon.getIcon().getIconWidth() > shortWidth);

        // ohne Vektoren: Hinweis statt des alten Bildes
        panel.setDiagram(parse("P:Punkt(1,2,3)\n"));
        assertNull(icon.getIcon());
        assertFalse(icon.getText().isEmpty());
    }
}
