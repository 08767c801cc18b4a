/*
 * Represents a plane as a coordinate equation, A times the first coordinate plus B times the
 * second plus C times the third equals a constant. It implements the same PlaneForm type as Plane.
 * The four numbers are private, can only be read through the getters and are set once by the
 * constructor.
 */
package de.renvidex.vektoris3D20.geometry2;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createAxisLabel1;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createAxisLabel2;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createAxisLabel3;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.formatNumber;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.tree.GeometricObject;

public class PlaneEquation extends GeometricObject implements PlaneForm {

    private double coefficientA;
    private double coefficientB;
    private double coefficientC;
    private double constant;

    public PlaneEquation(String name, double coefficientA, double coefficientB, double coefficientC, double constant) {
        super(name);
        this.coefficientA = coefficientA;
        this.coefficientB = coefficientB;
        this.coefficientC = coefficientC;
        this.constant = constant;
    }

    public final double getConstant() {
        return this.constant;
    }

    public final double getCoefficientA() {
        return this.coefficientA;
    }

    public final double getCoefficientB() {
        return this.coefficientB;
    }

    public final double getCoefficientC() {
        return this.coefficientC;
    }

    @Override
    public final boolean isSameAs(GeometricObject arg) {
        if (arg instanceof PlaneEquation) {
            PlaneEquation plane = (PlaneEquation) arg;
            // The coefficients and the constant are compared with ==, not as ratios. The equations
            // 1,2,3 = 4 and 2,4,6 = 8 therefore do not match, even though they describe the same
            // plane.
            return (super.getName().equals(plane.getName()) &&
                    this.coefficientA == plane.coefficientA &&
                    this.coefficientB == plane.coefficientB &&
                    this.coefficientC == plane.coefficientC &&
                    this.constant == plane.constant);
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        // Plane returns the same word, so getFullName cannot tell a three-point plane from an
        // equation.
        return "Ebene";
    }

    @Override
    public final Element describe() {
        // Each coefficient is written with formatNumber, followed by its axis label. A "+" is
        // placed between the terms whatever their sign, and terms with a zero coefficient are
        // kept. For A=2, B=-1, C=0 and constant 5 the row shows the formatted 2, axis 1, "+", the
        // formatted -1, axis 2, "+", the formatted 0, axis 3, "=" and the formatted 5.
        return new Row(new Element[]{
                    createLabel(getName() + ": "),
                    createLabel(formatNumber(coefficientA)), createAxisLabel1(), createLabel("+"),
                    createLabel(formatNumber(coefficientB)), createAxisLabel2(), createLabel("+"),
                    createLabel(formatNumber(coefficientC)), createAxisLabel3(), createLabel("="),
                    createLabel(formatNumber(constant))});
    }
}
