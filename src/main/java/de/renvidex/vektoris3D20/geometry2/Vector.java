/*
 * Builds a direction vector from a start and an end point, computing end minus start once in the
 * constructor and keeping the points alongside the result. isSameAs and describe use only the name
 * and that difference.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createBoxedLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createVectorLabel;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * A direction vector is derived from two points in space (end - start)
 */
public final class Vector extends GeometricObject {

    public Point3d start;
    public Point3d end;
    public Vector3d direction;

    public Vector(String name, Point3d start, Point3d end) {
        super(name);
        this.start = start;
        this.end = end;
        this.direction = new Vector3d();
        // sub sets direction to end − start, so start (1,2,3) and end (4,6,3) give (3,4,0). Later
        // changes to the public start or end fields do not update it.
        direction.sub(end, start);
    }

    @Override
    public final boolean isSameAs(GeometricObject otherObject) {
        if (otherObject instanceof Vector) {
            Vector other = (Vector) otherObject;
            if (super.getName().equals(other.getName())
                    && direction.equals(other.direction)
                   ) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        return "Vektor";
    }


    @Override
    public final Element describe() {
        return new Row(
                createBoxedLabel(getName()),
                createLabel("="),
                createVectorLabel(direction)
        );
    }

}
