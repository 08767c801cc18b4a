/*
 * Stores a plane as three coefficients and a constant, all plain doubles, and inherits the plane
 * id and display name from PlaneData.
 */
package de.renvidex.vektoris3D20.geometry;

import de.renvidex.vektoris3D20.model.PlaneData;

// element describing a geometric plane in coordinate form
public final class PlaneBounds extends PlaneData {

    /**
     * All coefficients start at 0.
     */
    private double coefficientA = 0;
    private double coefficientB = 0;
    private double coefficientC = 0;
    private double constant = 0;

    public final double getCoefficientA() {
        return coefficientA;
    }

    public final void setCoefficientA(double coefficientA) {
        this.coefficientA = coefficientA;
    }

    public final double getCoefficientB() {
        return coefficientB;
    }

    public final void setCoefficientB(double coefficientB) {
        this.coefficientB = coefficientB;
    }

    public final double getCoefficientC() {
        return coefficientC;
    }

    public final void setCoefficientC(double coefficientC) {
        this.coefficientC = coefficientC;
    }

    public final double getConstant() {
        return constant;
    }

    /**
     * Each setter changes one value on its own; nothing checks the four values against each other,
     * so a plane with all coefficients at zero can be stored.
     */
    public final void setConstant(double constant) {
        this.constant = constant;
    }

}
