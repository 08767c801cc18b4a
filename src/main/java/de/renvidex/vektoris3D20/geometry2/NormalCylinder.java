/*
 * Holds a cylinder by its center, its radius, its height and a normal vector, and implements the
 * GeometricObject operations for it. It has the same kinds of fields as Cylinder2, but its
 * description also shows the vector. The constructor stores the given point and vector references
 * as they are.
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

public final class NormalCylinder extends GeometricObject {

    public double radius;
    public double height;
    public Point3d center;
    public Vector3d normal;

    /**
     * The argument order is center, radius, height, normal. Radius and height are both doubles, so
     * a call that swaps them still compiles.
     */
    public NormalCylinder(String name, Point3d center, double radius, double height, Vector3d normal) {
        super(name);
        this.radius = radius;
        this.height = height;
        this.center = center;
        this.normal = normal;
    }

    @Override
    public final boolean isSameAs(GeometricObject arg) {
        if (arg instanceof NormalCylinder) {
            NormalCylinder cylinder = (NormalCylinder) arg;
            // The name, the center, the height, the radius and the normal must all be exactly
            // equal. A normal of (0,0,2) does not match (0,0,1), even though both point the same
            // way.
            return (super.getName().equals(cylinder.getName()) &&
                    this.center.equals(cylinder.center) &&
                    this.height == cylinder.height &&
                    this.radius == cylinder.radius &&
                    this.normal.equals(cylinder.normal));
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        // Cylinder2 returns the same text, so the type name alone cannot tell the two classes
        // apart.
        return "Kreiszylinder";
    }

    @Override
    public final Element describe() {
        // Inside the brackets come the center, then one label holding the radius and the height,
        // for example ", r=" formatNumber(1) ", h=" formatNumber(4) ", ". After it come a boxed
        // "n", "=" and the normal vector.
        return new Row(new Element[]{new Script(LabelFactory.createLabel(getName() + ":"), createLabel("Kreiszylinder")), new SquareBracket(new Row(new Element[]{createPointLabel(this.center), createLabel(", r=" + formatNumber(radius) + ", h=" + formatNumber(height) + ", "), createBoxedLabel("n"), createLabel("="), createVectorLabel(this.normal)}))});
    }
}
