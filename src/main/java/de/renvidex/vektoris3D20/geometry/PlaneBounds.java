package de.renvidex.vektoris3D20.geometry;

import de.renvidex.vektoris3D20.model.PlaneData;

// element describing bounds of a geometric plane
public final class PlaneBounds extends PlaneData {

    /**
     * All edges start at 0; the setters do not check that left <= right or top <= bottom.
     */
    private double left = 0;
    private double top = 0;
    private double right = 0;
    private double bottom = 0;

    public final double getLeft() {
        return left;
    }

    public final void setLeft(double left) {
        this.left = left;
    }

    public final double getTop() {
        return top;
    }

    public final void setTop(double top) {
        this.top = top;
    }

    public final double getRight() {
        return right;
    }

    public final void setRight(double right) {
        this.right = right;
    }

    public final double getBottom() {
        return bottom;
    }

    public final void setBottom(double bottom) {
        this.bottom = bottom;
    }

}
