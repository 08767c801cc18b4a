/*
 * Checks that PlaneWrapper turns the coordinate form 2x - y + 3z = 6 into normal, parametric and
 * three-point forms that lie on the same plane. value() gives the left-hand side of the equation,
 * so points on the plane must give 6 and direction vectors 0. The three-point form is then
 * converted back, and the result must be a multiple of the original coefficients and keep the name
 * E.
 */
package de.renvidex.vektoris3D20.tree.parser.convert;

import static org.junit.Assert.assertEquals;

import de.renvidex.vektoris3D20.geometry2.PlaneEquation;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;

import javax.vecmath.Tuple3d;

import org.junit.Test;

public class ElementConverterTest {

    private static double value(PlaneEquation e, Tuple3d p) {
        // The constant is left out, so a point on the plane gives 6 and a direction within the
        // plane gives 0.
        return e.getCoefficientA() * p.x + e.getCoefficientB() * p.y + e.getCoefficientC() * p.z;
    }

    /** every form of a wrapper built from 2x - y + 3z = 6 describes that plane */
    @Test
    public void allFormsDescribeTheSamePlane() {
        PlaneEquation e = new PlaneEquation("E", 2, -1, 3, 6);
        PlaneWrapper w = new PlaneWrapper("E", e);

        assertEquals(6, value(e, w.normalForm.getPosition()), 1e-9);
        assertEquals(6, value(e, w.parametricForm.getBase()), 1e-9);
        assertEquals(0, value(e, w.parametricForm.getDirection1()), 1e-9);
        assertEquals(0, value(e, w.parametricForm.getDirection2()), 1e-9);
        assertEquals(6, value(e, w.equationForm.getPointB()), 1e-9);
        assertEquals(6, value(e, w.equationForm.getPointC()), 1e-9);

        // back from three points to the coordinate form: a multiple of (2,-1,3,6)
        PlaneEquation back = new PlaneWrapper("E", w.equationForm).coordinateForm;
        // k scales the expected coefficients. For example, A = 4 gives k = 2, so B, C and the
        // constant must be -2, 6 and 12.
        double k = back.getCoefficientA() / 2;
        assertEquals(-k, back.getCoefficientB(), 1e-9);
        assertEquals(3 * k, back.getCoefficientC(), 1e-9);
        assertEquals(6 * k, back.getConstant(), 1e-9);
        assertEquals("E", back.getName());
    }
}
