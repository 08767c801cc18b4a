/*
 * Represents a straight segment by its start and end points. It implements the identity test, the
 * type name and the description required by GeometricObject.
 */
package de.renvidex.vektoris3D20.geometry2;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createPointLabel;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import javax.vecmath.Point3d;

public final class LineSegment extends GeometricObject {

    public Point3d start;
    public Point3d end;

    public LineSegment(String name, Point3d start, Point3d end) {
        super(name);
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean isSameAs(GeometricObject arg) {
        if (arg instanceof LineSegment) {
            LineSegment segment = (LineSegment) arg;
            // The order of the endpoints matters: a segment from P to Q does not match a segment
            // with the same name from Q to P, because start is compared with start and end with
            // end.
            return (super.getName().equals(segment.getName()) &&
                    this.start.equals(segment.start) &&
                    this.end.equals(segment.end));
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        return "Strecke";
    }

    @Override
    public final Element describe() {
        // Renders as "name= [start, end]". For example, the name s with points P and Q gives s, "=
        // [", P, ", ", Q and "]".
        return new Row(new Element[]{createLabel(getName()), createLabel("= ["), createPointLabel(this.start), createLabel(", "), createPointLabel(this.end), createLabel("]")});
    }
}
