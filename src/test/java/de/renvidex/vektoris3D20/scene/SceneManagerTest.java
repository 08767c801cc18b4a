/*
 * Runs SceneManager.update on parsed documents and inspects the map of SceneNodes it keeps by
 * element name. Each element gets a node whose outer group is named after the element and whose
 * body is attached only while the element is visible. A second update keeps the nodes of unchanged
 * elements, replaces changed ones and drops removed ones. Geometry is built only for elements
 * reaching into the view. Changing the host's distance rebuilds the nodes. Each test starts with a
 * new manager on a new Viewer3D, and parsing uses the flag true, as in the panel tests.
 */
package de.renvidex.vektoris3D20.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.parser.ScriptParser;

import java.util.Arrays;
import java.util.HashSet;

import javax.media.j3d.Appearance;

import org.junit.Before;
import org.junit.Test;

/** SceneManager.update auf geparsten Dokumenten (braucht ein X-Display). */
public class SceneManagerTest {

    private static final String SCRIPT = "P:Punkt(1,2,3)\n"
            + "v:Vektor(1,1,2)\n"
            + "E:EbeneKF(1,1,1,3)\n"
            + "K:Kugel(2,0,0,1)\n"
            + "T:Torus(3,1)\n"
            + "C:Kreiskegel(0,0,0,1,2)\n";

    private SceneManager manager;

    @Before
    public void setUp() {
        manager = new SceneManager(new Viewer3D());
    }

    private static GeometryMath parse(String script) throws Exception {
        return new ScriptParser().parse(script, true);
    }

    @Test
    public void buildsOneNamedNodePerElement() throws Exception {
        manager.update(parse(SCRIPT), false);

        // Keys are exactly the six element names, with no extra or missing node.
        assertEquals(new HashSet<String>(Arrays.asList("P", "v", "E", "K", "T", "C")), manager.nodes.keySet());
        for (String name : manager.nodes.keySet()) {
            SceneNode node = manager.getNode(name);
            assertEquals(name, node.getOuter().getName());
            // sichtbar: der Körper hängt am äußeren Knoten
            assertTrue(node.body.isLive());
        }
    }

    @Test
    public void hiddenElementIsDetached() throws Exception {
        GeometryMath doc = parse(SCRIPT);
        // Visibility is set on the element's model before update. The outer node still goes live,
        // but its body does not.
        doc.getElement("K").getModel().setVisible(false);
        manager.update(doc, false);

        assertTrue(manager.getNode("K").getOuter().isLive());
        assertFalse(manager.getNode("K").body.isLive());
        assertTrue(manager.getNode("T").body.isLive());
    }

    @Test
    public void changedElementReplacesNodeAndUnchangedKeepsIt() throws Exception {
        manager.update(parse(SCRIPT), false);
        SceneNode point = manager.getNode("P");
        SceneNode torus = manager.getNode("T");

        // The new document moves P to (3,2,1) and removes the cone line, while T stays as it was.
        manager.update(parse(SCRIPT.replace("Punkt(1,2,3)", "Punkt(3,2,1)").replace("C:Kreiskegel(0,0,0,1,2)\n", "")), false);

        assertNotSame(point, manager.getNode("P"));
        // The replaced node's outer group is detached from the live scene.
        assertFalse(point.getOuter().isLive());
        assertSame(torus, manager.getNode("T"));
        // ein entferntes Element verliert seinen Knoten
        assertFalse(manager.nodes.containsKey("C"));
    }

    @Test
    public void onlyElementsReachingIntoTheViewAreBuilt() throws Exception {
        // Bereich -6.7..6.7: der Würfel reicht von z = 6 bis 8, die Kugel K von x = 5 bis 11
        manager.update(parse("W:Wuerfel(0,0,7,2)\nK:Kugel(8,0,0,3)\nF:Kugel(100,0,0,1)\n"), false);

        // gebaut: Geometrie und Beschriftung, sonst nur die Beschriftungsgruppe
        assertEquals(2, manager.getNode("W").body.numChildren());
        assertEquals(2, manager.getNode("K").body.numChildren());
        assertEquals(1, manager.getNode("F").body.numChildren());
    }

    @Test
    public void elementsOutsideTheViewTakeANewAppearance() throws Exception {
        // All of these elements sit far from the origin, around 100. The test has no assertion: it
        // passes if setAppearance raises no exception on any of these nodes.
        manager.update(parse("P:Punkt(100,100,100)\nQ:Punkt(101,100,100)\nR:Punkt(100,101,100)\n"
                + "F:Punkt(101,101,100)\nS:Punkt(100,100,101)\ns:Strecke(P,Q)\nD:Dreiecksflaeche(P,Q,R)\n"
                + "u:Vektor(P,Q)\nw:Vektor(1,0,0)\ng:Gerade(100,100,100,w)\nZ:Kreiszylinder(100,0,0,1,3)\n"
                + "C:Kreiskegel(100,0,0,1,2)\nA:Quader(100,0,0,1,1,1)\nW:Wuerfel(100,0,0,2)\n"
                + "T:Torus(100,0,0,0,0,1,3,1)\nL:Koordinatenlinien(P)\nX:Polygonzug(P,Q,R)\n"
                + "Y:Viereckspyramide(P,Q,F,R,S)\n"), false);

        // wie beim Ändern in der Elementtabelle
        for (String name : manager.nodes.keySet()) {
            manager.getNode(name).setAppearance(new Appearance());
        }
    }

    @Test
    public void scalingRebuildsNodesKeepingHiddenOnesDetached() throws Exception {
        GeometryMath doc = parse(SCRIPT);
        doc.getElement("K").getModel().setVisible(false);
        manager.update(doc, false);
        SceneNode torus = manager.getNode("T");

        // A new distance makes the manager rebuild. T gets a new live node, K stays detached, and
        // all six nodes remain.
        manager.host.setDistance(20f);

        assertNotSame(torus, manager.getNode("T"));
        assertTrue(manager.getNode("T").body.isLive());
        assertFalse(manager.getNode("K").body.isLive());
        assertEquals(6, manager.nodes.size());
    }
}
