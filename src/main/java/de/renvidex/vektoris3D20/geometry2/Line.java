/*
 * Represents a straight line in parametric form, as a support vector plus a multiple of a
 * direction vector. The fields are private, but the getters return the stored Vector3d objects
 * themselves. Changing a returned vector therefore changes the line.
 */
package de.renvidex.vektoris3D20.geometry2;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createBoxedLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createVectorLabel;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import javax.vecmath.Vector3d;

public class Line extends GeometricObject {

    private Vector3d support;
    private Vector3d direction;

    public Line(String name, Vector3d support, Vector3d direction) {
        super(name);
        this.support = support;
        this.direction = direction;
    }

    public final Vector3d getSupport() {
        return this.support;
    }

    public final Vector3d getDirection() {
        return this.direction;
    }

    @Override
    public final boolean isSameAs(GeometricObject arg) {
        if (arg instanceof Line) {
            Line line = (Line) arg;
            // The line is matched by its name and by the exact support and direction vectors. The
            // same geometric line written with a different support point or a scaled direction
            // therefore does not match.
            return (super.getName().equals(line.getName()) &&
                    this.support.equals(line.support) &&
                    this.direction.equals(line.direction));
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        return "Gerade";
    }

    @Override
    public final Element describe() {
        // Shows the equation as the name, ": ", a boxed "x", "=", the support vector, "+", the
        // letter r and the direction vector. It reads as x equals support plus r times direction.
        return new Row(new Element[]{createLabel(getName()), createLabel(": "), createBoxedLabel("x"), createLabel("="), createVectorLabel(this.support), createLabel("+"), createLabel("r"), createVectorLabel(this.direction)});
    }
}
