/*
 * Holds three corner vectors for a PlaneData element, each starting at the origin; the getters
 * return the stored vector itself, so changing a returned vector changes this object.
 */
package de.renvidex.vektoris3D20.geometry;

import de.renvidex.vektoris3D20.model.PlaneData;

import javax.vecmath.Vector3d;

// element describing a geometric triangle
public final class TriangleData extends PlaneData {

    private static final long serialVersionUID = -2237207039226308428L;

    private Vector3d first;
    private Vector3d second;
    private Vector3d third;

    public TriangleData() {
        first = new Vector3d();
        second = new Vector3d();
        third = new Vector3d();
    }

    public final Vector3d getFirst() {
        return first;
    }

    /**
     * The passed reference is kept as it is, so caller and object share the vector afterwards.
     */
    public final void setFirst(Vector3d first) {
        this.first = first;
    }

    public final Vector3d getSecond() {
        return second;
    }

    public final void setSecond(Vector3d second) {
        this.second = second;
    }

    public final Vector3d getThird() {
        return third;
    }

    public final void setThird(Vector3d third) {
        this.third = third;
    }

}
