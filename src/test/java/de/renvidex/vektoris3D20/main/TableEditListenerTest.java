package de.renvidex.vektoris3D20.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.main.model.DisplayedElementsTableModel;
import de.renvidex.vektoris3D20.main.view.panels.AngelsQueryPanel;
import de.renvidex.vektoris3D20.main.view.panels.DisplayedElementsPanel;
import de.renvidex.vektoris3D20.main.view.panels.DistancesQueryPanel;
import de.renvidex.vektoris3D20.main.view.panels.IntersectionsQueryPanel;
import de.renvidex.vektoris3D20.main.view.panels.PlanesCalculatorPanel;
import de.renvidex.vektoris3D20.parser.ScriptParser;
import de.renvidex.vektoris3D20.scene.SceneManager;

import java.lang.reflect.Field;

import org.junit.Test;

/**
 * Ein Haken in der Elementtabelle blendet den 3D-Knoten aus (braucht ein X-Display).
 * Der MainFrame-Konstruktor zeigt ohne Lizenz einen modalen Hinweis; der Test legt das
 * Fenster darum ohne Konstruktor an und setzt nur die Felder, die der Listener liest.
 */
public class TableEditListenerTest {

    @Test
    public void uncheckingVisibleDetachesTheNode() throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        MainFrame owner = (MainFrame) unsafe.getClass().getMethod("allocateInstance", Class.class)
                .invoke(unsafe, MainFrame.class);

        Viewer3D viewer = new Viewer3D();
        owner.sceneManager = new SceneManager(viewer);
        owner.tablePanel = new DisplayedElementsPanel();
        owner.planeCalculatorPanel = new PlanesCalculatorPanel();
        owner.distancesPanel = new DistancesQueryPanel(viewer);
        owner.intersectionsPanel = new IntersectionsQueryPanel(viewer);
        owner.anglesPanel = new AngelsQueryPanel(viewer);
        owner.tablePanel.getTableModel().addTableModelListener(new TableEditListener(owner));

        // wie MainFrame.setDocument
        GeometryMath doc = new ScriptParser().parse("E:EbeneKF(0,0,1,2)\nK:Kugel(0,0,0,1)\n", true);
        owner.sceneManager.update(doc, false);
        owner.tablePanel.setDiagram(doc);
        owner.planeCalculatorPanel.setScene(doc);
        owner.distancesPanel.loadDocument(doc);
        owner.intersectionsPanel.setScene(doc);
        owner.anglesPanel.setDiagram(doc);
        assertTrue(owner.sceneManager.getNode("K").body.isLive());

        DisplayedElementsTableModel table = owner.tablePanel.getTableModel();
        int row = table.getElementAt(0).getName().equals("K") ? 0 : 1;
        table.setValueAt(Boolean.FALSE, row, 3);

        assertFalse(owner.sceneManager.getNode("K").body.isLive());
        assertTrue(owner.sceneManager.getNode("E").body.isLive());
    }
}
