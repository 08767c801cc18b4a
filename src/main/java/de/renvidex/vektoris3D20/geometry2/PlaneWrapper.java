/*
 * Bundles one plane in four representations, built from whichever one the caller supplies. Each
 * constructor stores its argument and fills the other three fields through ElementConverter,
 * chaining through an intermediate form where no direct conversion is used. As a result, all four
 * fields describe the plane as derived at construction time. isSameAs then requires each of the
 * four to match its counterpart, using that form's own isSameAs.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.parser.convert.ElementConverter;

/**
 * Provides different encodings (forms) of a plane as attributes.
 */
public final class PlaneWrapper extends GeometricObject {

    public PlaneEquation coordinateForm;
    public NormalFormPlane normalForm;
    public ParametricPlane parametricForm;
    /**
     * The fields are public and are not kept in step. Assigning one after construction leaves the
     * other three describing the earlier plane.
     */
    public Plane equationForm;

    public PlaneWrapper(String name, PlaneEquation coordinateForm) {
        super(name);
        this.coordinateForm = coordinateForm;
        this.normalForm = ElementConverter.toNormalForm(coordinateForm);
        this.parametricForm = ElementConverter.toParametricForm(ElementConverter.toNormalForm(coordinateForm));
        // The equation form is reached in three steps, coordinate to normal to parametric to
        // equation. The earlier conversions are recomputed here rather than taken from normalForm
        // or parametricForm.
        this.equationForm = ElementConverter.toEquationForm(ElementConverter.toParametricForm(ElementConverter.toNormalForm(coordinateForm)));
    }

    public PlaneWrapper(String name, NormalFormPlane normalForm) {
        super(name);
        this.normalForm = normalForm;
        this.coordinateForm = ElementConverter.toCoordinateForm(normalForm);
        this.parametricForm = ElementConverter.toParametricForm(normalForm);
        this.equationForm = ElementConverter.toEquationForm(ElementConverter.toParametricForm(normalForm));
    }

    /**
     * Create a PlaneWrapper from the parametric form.
     */
    public PlaneWrapper(String name, ParametricPlane parametricForm) {
        super(name);
        this.parametricForm = parametricForm;
        this.normalForm = ElementConverter.toNormalForm(parametricForm);
        this.coordinateForm = ElementConverter.toCoordinateForm(parametricForm);
        this.equationForm = ElementConverter.toEquationForm(parametricForm);
    }

    public PlaneWrapper(String name, Plane equationForm) {
        super(name);
        this.equationForm = equationForm;
        // Both the coordinate and the normal forms are derived from the parametric form of the
        // equation, which is converted again on each of these lines.
        this.coordinateForm = ElementConverter.toCoordinateForm(ElementConverter.toParametricForm(equationForm));
        this.normalForm = ElementConverter.toNormalForm(ElementConverter.toParametricForm(equationForm));
        this.parametricForm = ElementConverter.toParametricForm(equationForm);
    }

    @Override
    public final boolean isSameAs(GeometricObject otherObject) {
        if (otherObject instanceof PlaneWrapper) {
            PlaneWrapper other = (PlaneWrapper) otherObject;
            // The name and all four forms must agree for true. The first mismatch stops the
            // remaining comparisons.
            if (super.getName().equals(other.getName())
                    && coordinateForm.isSameAs(other.coordinateForm)
                    && normalForm.isSameAs(other.normalForm)
                    && parametricForm.isSameAs(other.parametricForm)
                    && equationForm.isSameAs(other.equationForm)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        return "Ebene";
    }

    @Override
    public final Element describe() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
