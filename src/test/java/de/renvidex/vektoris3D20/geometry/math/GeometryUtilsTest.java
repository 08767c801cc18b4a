/*
 * Tests for GeometryUtils and GeometryMath. They cover a CSV write and read round trip that must
 * keep the description, the element count and each element's colour, visibility and label flags,
 * and a write error in the target stream that must reach the caller. They also cover tangent
 * spheres meeting in a single Point, point and line checks on a line parallel to the z axis, and
 * simplifying a wrapped plane. Inputs are built either directly or by parsing a short script with
 * ScriptParser.
 */
package de.renvidex.vektoris3D20.geometry.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.PlaneEquation;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Sphere2;
import de.renvidex.vektoris3D20.main.model.DisplayedElement;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.parser.ScriptParser;
import de.renvidex.vektoris3D20.tree.NonTerminal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.junit.Test;

public class GeometryUtilsTest {

    @Test
    public void v3dRoundTripKeepsElementsColoursAndFlags() throws Exception {
        GeometryMath doc = new ScriptParser().parse(
                "# Beispiel\na=2[0,5]\nP:Punkt(1,a,3)\nv:Vektor(0,0,1)\ng:Gerade(P,v)\n", false);
        DisplayedElement p = doc.getElement("P").getModel();
        // P and g get opposite visibility and label settings, so the comparison below would notice
        // flags swapped between elements as well as flags that are lost.
        p.setColor(AppearanceFactory.palette[5]);
        p.setLabels(Boolean.FALSE);
        p.setVisible(Boolean.TRUE);
        DisplayedElement g = doc.getElement("g").getModel();
        g.setLabels(Boolean.TRUE);
        g.setVisible(Boolean.FALSE);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Written to memory and read back from the same bytes, so no file is involved.
        GeometryUtils.writeAsCsv(out, doc);
        GeometryMath read = GeometryUtils.readDocument(new ByteArrayInputStream(out.toByteArray()));

        assertEquals(doc.getDescriptionText(), read.getDescriptionText());
        assertEquals(doc.getSortedElements().length, read.getSortedElements().length);
        for (NonTerminal element : doc.getSortedElements()) {
            DisplayedElement before = element.getModel();
            DisplayedElement after = read.getElement(element.getName()).getModel();
            // The element name is the assertion message, so a failure says which element lost its
            // colour or flags.
            assertEquals(element.getName(), before.getColor(), after.getColor());
            assertEquals(element.getName(), before.getVisible(), after.getVisible());
            assertEquals(element.getName(), before.getLabels(), after.getLabels());
        }
    }

    @Test
    public void writeErrorReachesTheCaller() throws Exception {
        // The 20000-character description makes the output long, so the stream is written to more
        // than once.
        GeometryMath doc = new ScriptParser().parse("# " + "x".repeat(20000) + "\nP:Punkt(1,2,3)\n", false);
        // der erste Block geht verloren, alle weiteren werden angenommen
        OutputStream failsOnce = new OutputStream() {
            // Only the first array write throws; every later write succeeds, so the test asserts
            // that this one early failure is not lost.
            private boolean failed;

            @Override
            public void write(int b) {
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                if (!failed) {
                    failed = true;
                    throw new IOException("Schreibfehler");
                }
            }
        };
        try {
            GeometryUtils.writeAsCsv(failsOnce, doc);
            // Reached only if writeAsCsv returns normally; the message check then shows the
            // stream's own exception came through unchanged.
            fail("write error not reported");
        } catch (IOException e) {
            assertEquals("Schreibfehler", e.getMessage());
        }
    }

    @Test
    public void touchingSpheresMeetInOnePoint() {
        // Radius 1 at the origin and radius 2 at (3,0,0): the centres are 3 = 1 + 2 apart, so they
        // touch from outside at (1,0,0).
        Sphere2 small = new Sphere2("K", new Point3d(0, 0, 0), 1);
        // von außen: zwischen den Mittelpunkten
        assertEquals(new Point3d(1, 0, 0), ((Point) GeometryUtils.intersectSpheres(small, new Sphere2("L", new Point3d(3, 0, 0), 2), false)).getPoint());
        // innen, kleinere Kugel zuerst bzw. zuletzt: auf der vom großen Mittelpunkt abgewandten Seite
        Sphere2 big = new Sphere2("L", new Point3d(1, 0, 0), 2);
        // Radius 2 at (1,0,0) contains the small sphere: the centres are 1 = 2 - 1 apart, so they
        // touch at (-1,0,0), and either argument order must give that point.
        assertEquals(new Point3d(-1, 0, 0), ((Point) GeometryUtils.intersectSpheres(small, big, false)).getPoint());
        assertEquals(new Point3d(-1, 0, 0), ((Point) GeometryUtils.intersectSpheres(big, small, false)).getPoint());
    }

    @Test
    public void pointOnAxisParallelLine() {
        // A line through (1,1,0) with direction (0,0,2); (1,1,5) lies on it and (1,2,5) is off by
        // 1 in y.
        Line zAxis = new Line("g", new Vector3d(1, 1, 0), new Vector3d(0, 0, 2));
        assertTrue(GeometryUtils.isPointOnLine(zAxis, new Point(null, new Point3d(1, 1, 5))));
        assertTrue(!GeometryUtils.isPointOnLine(zAxis, new Point(null, new Point3d(1, 2, 5))));
        // h uses a different base point on the same line and an opposite, shorter direction, and
        // must still count as coincident.
        assertTrue(GeometryUtils.areCoincidentLines(zAxis, new Line("h", new Vector3d(1, 1, 3), new Vector3d(0, 0, -1))));
    }

    @Test
    public void planeWrapperSimplifiesToCoordinateFormAndPairNameReads() {
        // The plane x + 2y + 2z = 3; simplifying the wrapper must give a plane that isSameAs e.
        PlaneEquation e = new PlaneEquation("E", 1, 2, 2, 3);
        assertTrue(e.isSameAs(GeometryMath.simplify(new PlaneWrapper("E", e))));
        assertEquals("Ebene E und Ebene F", GeometryUtils.pairName(e, new PlaneEquation("F", 0, 0, 1, 0)));
    }
}
