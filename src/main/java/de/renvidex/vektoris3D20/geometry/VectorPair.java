/*
 * Holds two vectors for a PlaneData element, both starting at the origin; getters and setters hand
 * the stored references straight through, without copying.
 */
package de.renvidex.vektoris3D20.geometry;

import de.renvidex.vektoris3D20.model.PlaneData;

import javax.vecmath.Vector3d;

// element describing two vectors
public final class VectorPair extends PlaneData {

    private Vector3d first;
    private Vector3d second;

    public VectorPair() {
        first = new Vector3d();
        second = new Vector3d();
    }

    public final Vector3d getSecond() {
        return second;
    }

    public final void setSecond(Vector3d second) {
        this.second = second;
    }

    public final Vector3d getFirst() {
        return first;
    }

    public final void setFirst(Vector3d first) {
        this.first = first;
    }

}
