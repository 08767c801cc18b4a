/*
 * Models a cube by its center and its edge length. It implements identity, type name and
 * description for the GeometricObject contract. The constructor keeps the given Point3d reference,
 * so changes to that point made outside show up in this cube.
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

public final class Cube extends GeometricObject {

    public double edgeLength;
    public Point3d center;

    public Cube(String name, Point3d center, double edgeLength) {
        super(name);
        this.edgeLength = edgeLength;
        this.center = center;
    }

    @Override
    public final boolean isSameAs(GeometricObject arg) {
        if (arg instanceof Cube) {
            Cube cube = (Cube) arg;
            // The name, the center (compared exactly per coordinate) and the edge length (compared
            // with ==) must all match. Any object that is not a Cube gives false.
            return (super.getName().equals(cube.getName()) &&
                    this.center.equals(cube.center) &&
                    this.edgeLength == cube.edgeLength);
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        return "W\u00fcrfel";
    }

    @Override
    public final Element describe() {
        // Produces the name with a colon and "Würfel" as a Script, followed by the center point
        // and the edge length inside square brackets. For edge length 3 the text label is ", a="
        // plus formatNumber(3).
        return new Row(new Element[]{new Script(LabelFactory.createLabel(getName() + ":"), createLabel("W\u00fcrfel")), new SquareBracket(new Row(new Element[]{createPointLabel(this.center), createLabel(", a=" + formatNumber(edgeLength))}))});
    }
}
