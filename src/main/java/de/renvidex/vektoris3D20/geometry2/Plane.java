/*
 * Describes a plane by three points, and shares the PlaneForm type with PlaneEquation, which holds
 * a plane as a coordinate equation instead. The points are private, but the getters return the
 * stored Point3d objects, so callers can change them.
 */
package de.renvidex.vektoris3D20.geometry2;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createPointLabel;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.element.symbol.Script;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import javax.vecmath.Point3d;

public class Plane extends GeometricObject implements PlaneForm {

    private Point3d pointA;
    private Point3d pointB;
    private Point3d pointC;

    public Plane(String name, Point3d pointA, Point3d pointB, Point3d pointC) {
        super(name);
        this.pointA = pointA;
        this.pointB = pointB;
        this.pointC = pointC;
    }

    public final Point3d getPointA() {
        return this.pointA;
    }

    public final Point3d getPointB() {
        return this.pointB;
    }

    public final Point3d getPointC() {
        return this.pointC;
    }

    @Override
    public final boolean isSameAs(GeometricObject arg) {
        if (arg instanceof Plane) {
            Plane plane = (Plane) arg;
            // The points are compared in order: A with A, B with B and C with C. The same three
            // points listed in a different order give false, even though they span the same plane.
            return (super.getName().equals(plane.getName()) &&
                    this.pointA.equals(plane.pointA) &&
                    this.pointB.equals(plane.pointB) &&
                    this.pointC.equals(plane.pointC));
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        return "Ebene";
    }

    @Override
    public final Element describe() {
        // Here the Script pairs the bare name with "Ebene", with no colon. "= [ " and the three
        // points separated by commas follow, and " ]" closes the row.
        return new Row(new Element[]{new Script(createLabel(getName()), createLabel("Ebene")), createLabel("= [ "), createPointLabel(this.pointA), createLabel(", "), createPointLabel(this.pointB), createLabel(", "), createPointLabel(this.pointC), createLabel(" ]")});
    }
}
