/*
 * Implements the GeometricObject contract for a cylinder held as public fields: center, radius,
 * height and axis. The identity test uses all four of these values. The description shows only the
 * center, the radius and the height.
 */
package de.renvidex.vektoris3D20.geometry2;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createPointLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.formatNumber;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.element.symbol.Script;
import de.renvidex.vektoris3D20.element.symbol.SquareBracket;
import de.renvidex.vektoris3D20.main.view.widgets.LabelFactory;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Circular cylinder given by center, radius, height and axis
 *
 */
public final class Cylinder2 extends GeometricObject {

    public double height;
    public double radius;
    public Point3d center;
    public Vector3d axis;

    /**
     * The parameters come in the order center, radius, height, axis. Radius comes before height,
     * so swapping the two double arguments still compiles but builds a different cylinder.
     */
    public Cylinder2(String name, Point3d center, double radius, double height, Vector3d axis) {
        super(name);
        this.height = height;
        this.radius = radius;
        this.center = center;
        this.axis = axis;
    }

    /**
     * Hands back the name stored in GeometricObject, unchanged.
     */
    @Override
    public final String getName() {
        return super.getName();
    }

    @Override
    public final boolean isSameAs(GeometricObject arg) {
        if (arg instanceof Cylinder2) {
            Cylinder2 cylinder = (Cylinder2) arg;
            // Compares the name, the center, the height, the radius and the axis, and stops at the
            // first mismatch. The doubles are compared with ==, and the points and vectors per
            // component with equals.
            return (super.getName().equals(cylinder.getName()) &&
                    this.center.equals(cylinder.center) &&
                    this.height == cylinder.height &&
                    this.radius == cylinder.radius &&
                    this.axis.equals(cylinder.axis));
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        // NormalCylinder returns the same word, so getFullName gives identical type prefixes for
        // both classes.
        return "Kreiszylinder";
    }

    @Override
    public final Element describe() {
        // The axis does not appear in this text. Two cylinders that differ only in their axis look
        // the same here, even though isSameAs tells them apart.
        return new Row(new Element[]{new Script(LabelFactory.createLabel(getName() + ":"), createLabel("Kreiszylinder")), new SquareBracket(new Row(new Element[]{createPointLabel(this.center), createLabel(", r=" + formatNumber(radius) + ", h=" + formatNumber(height))}))});
    }
}
