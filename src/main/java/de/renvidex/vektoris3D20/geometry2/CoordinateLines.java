/*
 * Marks an origin point for the coordinate lines and implements the GeometricObject operations for
 * it. Identity depends on the name and the origin only.
 */
package de.renvidex.vektoris3D20.geometry2;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createPointLabel;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import javax.vecmath.Point3d;

public final class CoordinateLines extends GeometricObject {

    public Point3d origin;

    public CoordinateLines(String name, Point3d origin) {
        super(name);
        this.origin = origin;
    }

    @Override
    public final boolean isSameAs(GeometricObject arg) {
        if (arg instanceof CoordinateLines) {
            CoordinateLines lines = (CoordinateLines) arg;
            // The origin is compared exactly with Tuple3d.equals, so two objects match only if all
            // three coordinates are identical.
            return (super.getName().equals(lines.getName()) &&
                    this.origin.equals(lines.origin));
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        return "Koordinatenlinien";
    }

    @Override
    public final Element describe() {
        // Unlike Circle or Cube, this row has no colon and no brackets: the name, the type word
        // and the origin label follow each other directly.
        return new Row(new Element[]{createLabel(getName()), createLabel("Koordinatenlinien"), createPointLabel(this.origin)});
    }
}
