/*
 * Holds a cone given by a start point, an end point and a radius, kept as public fields that the
 * constructor sets from the given references. isSameAs, getTypeName and describe each throw
 * UnsupportedOperationException, so any code that compares, names or displays objects gets an
 * exception for this type.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import javax.vecmath.Point3d;

public final class Cone2 extends GeometricObject {

    public Point3d start;
    public Point3d end;
    public double radius;

    public Cone2(String name, Point3d start, Point3d end, double radius) {
        super(name);
        this.start = start;
        this.end = end;
        this.radius = radius;
    }

    @Override
    public final boolean isSameAs(GeometricObject arg) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public final String getTypeName() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public final Element describe() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
