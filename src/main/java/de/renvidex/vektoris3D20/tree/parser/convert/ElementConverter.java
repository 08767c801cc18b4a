package de.renvidex.vektoris3D20.tree.parser.convert;

import de.renvidex.vektoris3D20.geometry2.NormalFormPlane;
import de.renvidex.vektoris3D20.geometry2.ParametricPlane;
import de.renvidex.vektoris3D20.geometry2.Plane;
import de.renvidex.vektoris3D20.geometry2.PlaneEquation;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Converts between the forms of a plane. Every result keeps the name of its source, because
 * isSameAs compares names.
 */
public final class ElementConverter {

    private ElementConverter() {
    }

    /**
     * A*x+B*y+C*z=D gives normal (A,B,C) and the base point nearest the origin.
     */
    public static NormalFormPlane toNormalForm(PlaneEquation plane) {
        Vector3d normal = new Vector3d(plane.getCoefficientA(), plane.getCoefficientB(), plane.getCoefficientC());
        Vector3d position = new Vector3d(normal);
        position.scale(plane.getConstant() / normal.lengthSquared());
        return new NormalFormPlane(plane.getName(), position, normal);
    }

    /**
     * The normal is direction1 x direction2, the base stays the base.
     */
    public static NormalFormPlane toNormalForm(ParametricPlane plane) {
        Vector3d normal = new Vector3d();
        normal.cross(plane.getDirection1(), plane.getDirection2());
        return new NormalFormPlane(plane.getName(), new Vector3d(plane.getBase()), normal);
    }

    /**
     * Normal (A,B,C) through p gives A*x+B*y+C*z = normal . p.
     */
    public static PlaneEquation toCoordinateForm(NormalFormPlane plane) {
        Vector3d n = plane.getNormal();
        return new PlaneEquation(plane.getName(), n.x, n.y, n.z, n.dot(plane.getPosition()));
    }

    public static PlaneEquation toCoordinateForm(ParametricPlane plane) {
        return toCoordinateForm(toNormalForm(plane));
    }

    /**
     * Spans the plane with two vectors perpendicular to the normal and to each other.
     */
    public static ParametricPlane toParametricForm(NormalFormPlane plane) {
        Vector3d n = plane.getNormal();
        // the axis with the smallest normal component is never parallel to the normal
        Vector3d axis;
        if (Math.abs(n.x) <= Math.abs(n.y) && Math.abs(n.x) <= Math.abs(n.z)) {
            axis = new Vector3d(1, 0, 0);
        } else if (Math.abs(n.y) <= Math.abs(n.z)) {
            axis = new Vector3d(0, 1, 0);
        } else {
            axis = new Vector3d(0, 0, 1);
        }
        Vector3d direction1 = new Vector3d();
        direction1.cross(n, axis);
        Vector3d direction2 = new Vector3d();
        direction2.cross(n, direction1);
        return new ParametricPlane(plane.getName(), new Vector3d(plane.getPosition()), direction1, direction2);
    }

    /**
     * Base A, directions B-A and C-A.
     */
    public static ParametricPlane toParametricForm(Plane plane) {
        Vector3d direction1 = new Vector3d(plane.getPointB());
        direction1.sub(plane.getPointA());
        Vector3d direction2 = new Vector3d(plane.getPointC());
        direction2.sub(plane.getPointA());
        return new ParametricPlane(plane.getName(), new Vector3d(plane.getPointA()), direction1, direction2);
    }

    /**
     * The three points base, base+direction1 and base+direction2.
     */
    public static Plane toEquationForm(ParametricPlane plane) {
        Point3d a = new Point3d(plane.getBase());
        Point3d b = new Point3d(a);
        b.add(plane.getDirection1());
        Point3d c = new Point3d(a);
        c.add(plane.getDirection2());
        return new Plane(plane.getName(), a, b, c);
    }
}
