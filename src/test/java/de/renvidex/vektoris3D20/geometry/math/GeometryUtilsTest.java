package de.renvidex.vektoris3D20.geometry.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.PlaneEquation;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.main.model.DisplayedElement;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.parser.ScriptParser;
import de.renvidex.vektoris3D20.tree.NonTerminal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.junit.Test;

public class GeometryUtilsTest {

    @Test
    public void v3dRoundTripKeepsElementsColoursAndFlags() throws Exception {
        GeometryMath doc = new ScriptParser().parse(
                "# Beispiel\na=2[0,5]\nP:Punkt(1,a,3)\nv:Vektor(0,0,1)\ng:Gerade(P,v)\n", false);
        DisplayedElement p = doc.getElement("P").getModel();
        p.setColor(AppearanceFactory.palette[5]);
        p.setLabels(Boolean.FALSE);
        p.setVisible(Boolean.TRUE);
        DisplayedElement g = doc.getElement("g").getModel();
        g.setLabels(Boolean.TRUE);
        g.setVisible(Boolean.FALSE);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GeometryUtils.writeAsCsv(out, doc);
        GeometryMath read = GeometryUtils.readDocument(new ByteArrayInputStream(out.toByteArray()));

        assertEquals(doc.getDescriptionText(), read.getDescriptionText());
        assertEquals(doc.getSortedElements().length, read.getSortedElements().length);
        for (NonTerminal element : doc.getSortedElements()) {
            DisplayedElement before = element.getModel();
            DisplayedElement after = read.getElement(element.getName()).getModel();
            assertEquals(element.getName(), before.getColor(), after.getColor());
            assertEquals(element.getName(), before.getVisible(), after.getVisible());
            assertEquals(element.getName(), before.getLabels(), after.getLabels());
        }
    }

    @Test
    public void pointOnAxisParallelLine() {
        Line zAxis = new Line("g", new Vector3d(1, 1, 0), new Vector3d(0, 0, 2));
        assertTrue(GeometryUtils.isPointOnLine(zAxis, new Point(null, new Point3d(1, 1, 5))));
        assertTrue(!GeometryUtils.isPointOnLine(zAxis, new Point(null, new Point3d(1, 2, 5))));
        assertTrue(GeometryUtils.areCoincidentLines(zAxis, new Line("h", new Vector3d(1, 1, 3), new Vector3d(0, 0, -1))));
    }

    @Test
    public void planeWrapperSimplifiesToCoordinateFormAndPairNameReads() {
        PlaneEquation e = new PlaneEquation("E", 1, 2, 2, 3);
        assertTrue(e.isSameAs(GeometryMath.simplify(new PlaneWrapper("E", e))));
        assertEquals("Ebene E und Ebene F", GeometryUtils.pairName(e, new PlaneEquation("F", 0, 0, 1, 0)));
    }
}
