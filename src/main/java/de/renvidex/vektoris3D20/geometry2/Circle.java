/*
 * Models a circle by its center point, its normal vector and its radius, and gives the three
 * answers every GeometricObject must provide: an identity test, the German type name and a display
 * Element built from LabelFactory labels. The constructor stores the given Point3d and Vector3d
 * references as they are, so a caller who later changes them also changes this circle.
 */
package de.renvidex.vektoris3D20.geometry2;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createBoxedLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createPointLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createVectorLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.formatNumber;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.element.symbol.Script;
import de.renvidex.vektoris3D20.element.symbol.SquareBracket;
import de.renvidex.vektoris3D20.main.view.widgets.LabelFactory;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public final class Circle extends GeometricObject {

    public double radius;
    public Point3d center;
    public Vector3d normal;

    public Circle(String name, Point3d center, Vector3d normal, double radius) {
        super(name);
        this.radius = radius;
        this.center = center;
        this.normal = normal;
    }

    @Override
    public final boolean isSameAs(GeometricObject arg) {
        if (arg instanceof Circle) {
            Circle circle = (Circle) arg;
            // The circles are equal only when the name, center, normal and radius all agree. The
            // vectors are compared component by component with Tuple3d.equals, and the radius with
            // ==, so 2.0 and 2.0000001 count as different circles.
            return (super.getName().equals(circle.getName()) &&
                    this.center.equals(circle.center) &&
                    this.normal.equals(circle.normal) &&
                    this.radius == circle.radius);
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        return "Kreis";
    }

    @Override
    public final Element describe() {
        // Builds a row from the name and a colon, with "Kreis" attached as a Script. Inside square
        // brackets follow "M=" with the center, a boxed "n" with the normal, and the radius as
        // text. For radius 2.5 the last label reads ", r=" followed by formatNumber(2.5).
        return new Row(new Element[]{new Script(LabelFactory.createLabel(getName() + ":"), createLabel("Kreis")), new SquareBracket(new Row(new Element[]{createLabel("M="), createPointLabel(this.center), createLabel(", "), createBoxedLabel("n"), createLabel("="), createVectorLabel(this.normal), createLabel(", r=" + formatNumber(radius))}))});
    }
}
