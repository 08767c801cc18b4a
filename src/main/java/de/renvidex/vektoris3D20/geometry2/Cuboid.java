/*
 * Models a box by one corner point and three extents called width, depth and height. It implements
 * the GeometricObject identity test, type name and description. The corner is stored as the given
 * reference and is not copied.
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

public final class Cuboid extends GeometricObject {

    public double width;
    public double depth;
    public double height;
    public Point3d corner;

    public Cuboid(String name, Point3d corner, double width, double depth, double height) {
        super(name);
        this.width = width;
        this.depth = depth;
        this.height = height;
        this.corner = corner;
    }

    @Override
    public final boolean isSameAs(GeometricObject arg) {
        if (arg instanceof Cuboid) {
            Cuboid cuboid = (Cuboid) arg;
            // All five values must match: the name, the corner (exact per coordinate) and width,
            // depth and height, each compared with ==. A box with its width and depth swapped
            // therefore does not match.
            return (super.getName().equals(cuboid.getName()) &&
                    this.corner.equals(cuboid.corner) &&
                    this.width == cuboid.width &&
                    this.depth == cuboid.depth &&
                    this.height == cuboid.height);
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        return "Quader";
    }

    @Override
    public final Element describe() {
        // The three extents go into a single label as a, b and c, in the order width, depth,
        // height. For example 2, 3, 4 gives ", a=" formatNumber(2) ", b=" formatNumber(3) ", c="
        // formatNumber(4) after the corner point.
        return new Row(new Element[]{new Script(LabelFactory.createLabel(getName() + ":"), createLabel("Quader")), new SquareBracket(new Row(new Element[]{createPointLabel(this.corner), createLabel(", a=" + formatNumber(width) + ", b=" + formatNumber(depth) + ", c=" + formatNumber(height))}))});
    }
}
