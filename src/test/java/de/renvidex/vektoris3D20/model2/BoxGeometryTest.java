/*
 * Covers three geometry helpers: Box2 bounds, including negative extents; the section polygon that
 * FaceSorter builds for a plane cutting a box; and the point that SphericalCoordinates gives for a
 * negative polar angle.
 */
package de.renvidex.vektoris3D20.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.renvidex.vektoris3D20.geometry.PlaneBounds;

import javax.vecmath.Point3d;

import org.junit.Test;

/** Darstellungsbereich, Schnittfläche einer Ebene und Kugelkoordinaten. */
public class BoxGeometryTest {

    @Test
    public void boxAwayFromTheOriginHasItsOwnBounds() {
        // x 1..3, y -3..-1 (negative Ausdehnung), z 3..4
        Box2 box = new Box2(1, -1, 3, 2, -2, 1);
        // A negative extent swaps the ends. For y, the start -1 plus the extent -2 gives -3, so
        // minY is -3 and maxY is -1.
        assertEquals("1.0 3.0 -3.0 -1.0 3.0 4.0",
                box.minX + " " + box.maxX + " " + box.minY + " " + box.maxY + " " + box.minZ + " " + box.maxZ);
        // The origin lies outside and (2,-2,3.5) inside the box, which shows contains uses the
        // derived bounds.
        assertFalse(box.contains(new Point3d()));
        assertTrue(box.contains(new Point3d(2, -2, 3.5)));
    }

    @Test(timeout = 10000)
    public void planeThroughABoxCornerGivesItsSection() {
        // 0.2x - 0.1y + 0.1z = 0 geht durch die Ecken (7,7,-7) und (-7,-7,7)
        PlaneBounds plane = new PlaneBounds();
        plane.setCoefficientA(0.2);
        plane.setCoefficientB(-0.1);
        plane.setCoefficientC(0.1);
        plane.setConstant(0);
        // Start -7 with extent 14 gives the range -7..7 on every axis.
        FaceSorter section = new FaceSorter(plane, new Box2(-7, -7, -7, 14, 14, 14));

        // ein Parallelogramm, jede Seite liegt auf einer Seitenfläche des Bereichs
        assertEquals(4, section.corners.length);
        for (int i = 0; i < 4; i++) {
            Point3d p = section.corners[i];
            Point3d q = section.corners[(i + 1) % 4];
            // Each corner must satisfy the plane equation within 1e-9. Each pair of neighbouring
            // corners must share an x, y or z value of ±7, so the edge between them lies in one
            // face of the box.
            assertEquals(p.toString(), 0, 0.2 * p.x - 0.1 * p.y + 0.1 * p.z, 1e-9);
            assertTrue(p + " " + q, p.x == q.x && Math.abs(p.x) == 7 || p.y == q.y && Math.abs(p.y) == 7
                    || p.z == q.z && Math.abs(p.z) == 7);
        }
    }

    @Test
    public void negativePolarAngleTurnsToTheOtherSide() {
        // Radius 1, polar angle -π/2 and second angle 0 are expected to give (-1,0,0).
        Point3d p = new SphericalCoordinates(1, -Math.PI / 2, 0).toPoint();
        assertEquals(-1, p.x, 1e-12);
        assertEquals(0, p.y, 1e-12);
        assertEquals(0, p.z, 1e-12);
    }
}
