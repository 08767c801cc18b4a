/*
 * Holds a line as a start and an end vector plus a type marker fixed at "t", on top of the line id
 * inherited from LineData.
 */
package de.renvidex.vektoris3D20.geometry;

import de.renvidex.vektoris3D20.model.LineData;

import javax.vecmath.Vector3d;

// element describing a geometric line
public final class Line3D extends LineData {

    private static final long serialVersionUID = 5540548767411134711L;

    private String type;

    private Vector3d start;
    private Vector3d end;

    public Line3D() {
        type = "t";

        start = new Vector3d();
        end = new Vector3d();
    }

    public final Vector3d getStart() {
        return start;
    }

    public final void setStart(Vector3d start) {
        this.start = start;
    }

    public final Vector3d getEnd() {
        return end;
    }

    public final void setEnd(Vector3d end) {
        this.end = end;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Line3D) {
            Line3D line = (Line3D) obj;
            // Lines are equal only when id, type and both end points match; Vector3d.equals
            // compares the components exactly, so a rounding difference makes two lines unequal.
            return lineId.equals(line.lineId) && start.equals(line.start) && type.equals(line.type) && end.equals(line.end);
        } else {
            return false;
        }
    }

}
