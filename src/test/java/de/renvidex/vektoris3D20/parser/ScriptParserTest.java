/*
 * Parses scripts with ScriptParser, with the second argument false, and checks the elements of the
 * resulting GeometryMath document. SCRIPT makes elements depend on each other: Q uses the variable
 * a, w is built from v, F uses w, S intersects g with E, and k uses P and a^2. Reading an
 * element's figure therefore follows references through the document. The failure helper returns
 * the ParserException that a bad script raises, and the tests then check its message and detail
 * text.
 */
package de.renvidex.vektoris3D20.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.renvidex.vektoris3D20.construction.LineProvider;
import de.renvidex.vektoris3D20.errors.ParserException;
import de.renvidex.vektoris3D20.errors.SyntaxException;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.geometry2.PlaneEquation;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Sphere2;
import de.renvidex.vektoris3D20.geometry2.Vector;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.junit.Test;

public class ScriptParserTest {

    private static final String SCRIPT = "# Testskript\n"
            + "a=2[0,5]\n"
            + "P:Punkt(1,2,3)\n"
            + "Q:Punkt(a,0,-a)\n"
            + "v:Vektor(0,0,1)\n"
            + "w:Gegenvektor(v)\n"
            + "g:Gerade(1,1,0,v)\n"
            + "E:EbeneKF(0,0,2,2*a)\n"
            + "F:EbeneNF(0,0,2,w)\n"
            + "S:Schnittpunkt(g,E)\n"
            + "k:Kugel(P,a^2)\n";

    private static GeometryMath parse(String script) throws Exception {
        return new ScriptParser().parse(script, false);
    }

    @Test
    public void scriptBecomesDocumentWithFigures() throws Exception {
        GeometryMath doc = parse(SCRIPT);

        // a = 2, so Q = (a, 0, -a) = (2,0,-2).
        assertEquals(new Point3d(2, 0, -2), ((Point) doc.getElement("Q").createFigure()).getPoint());
        // w is the opposite of v = (0,0,1).
        assertEquals(new Vector3d(0, 0, -1), ((Vector) doc.getElement("w").createFigure()).direction);
        // g durch (1,1,0) in z-Richtung schneidet 2z = 4 in (1,1,2)
        assertEquals(new Point3d(1, 1, 2), ((Point) doc.getElement("S").createFigure()).getPoint());

        PlaneWrapper e = ((LineProvider) doc.getElement("E")).toPlane();
        // E reads 2z = 4. Both its normal and its stored position are (0,0,2), and that point
        // satisfies 2 · 2 = 4.
        assertEquals(new Vector3d(0, 0, 2), e.normalForm.getNormal());
        assertEquals(new Vector3d(0, 0, 2), e.normalForm.getPosition());

        PlaneEquation f = ((LineProvider) doc.getElement("F")).toPlane().coordinateForm;
        // Read as the point (0,0,2) with normal w = (0,0,-1), F is -z = -2, which matches A = 0, C
        // = -1 and constant -2.
        assertEquals(0, f.getCoefficientA(), 1e-12);
        assertEquals(-1, f.getCoefficientC(), 1e-12);
        assertEquals(-2, f.getConstant(), 1e-12);

        Sphere2 k = (Sphere2) doc.getElement("k").createFigure();
        assertEquals(new Point3d(1, 2, 3), k.getCenter());
        // The second argument a^2 = 4 is taken as the radius.
        assertEquals(4, k.getRadius(), 1e-12);
    }

    @Test
    public void expressionsUseVariablesAndFunctions() throws Exception {
        GeometryMath doc = parse("a=4[0,5]\nb=1\nP:Punkt(-b,sqrt(a),sin(pi/2)*3)\n");
        // b = 1, sqrt(4) = 2 and sin(pi/2) · 3 = 3 give (-1,2,3).
        assertEquals(new Point3d(-1, 2, 3), ((Point) doc.getElement("P").createFigure()).getPoint());
    }

    /**
     * Any other exception fails the test as an AssertionError, and so does a script that parses
     * without error.
     */
    private static ParserException failure(String script) {
        try {
            parse(script);
        } catch (ParserException e) {
            return e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("no error for " + script);
        return null;
    }

    @Test
    public void errorsNameTheProblemAndTheLine() {
        ParserException e = failure("P:Punkt(1,2,3)\nX:Punk(1,2,3)\n");
        assertTrue(e instanceof ValidationException);
        assertEquals("Unbekannter Elementtyp: 'Punk'", e.getMessage());
        // The detail repeats the line in normalized form, with ", " between arguments.
        assertEquals("X:Punk(1, 2, 3)", e.getDetail());

        e = failure("P:Punkt(1,2,3)\ng:Gerade(P,R)\n");
        assertEquals("Unbekannter Bezeichner: 'R'", e.getMessage());
        assertEquals("g:Gerade(P, R)", e.getDetail());

        // P uses v, which is defined after it. The error is the cycle, not an unknown name, so
        // references are resolved across the whole script regardless of line order.
        e = failure("P:Punkt(v)\nv:Vektor(P)\n");
        assertEquals("Die Elemente verweisen zyklisch aufeinander", e.getMessage());

        e = failure("v:Vektor(1,0,0)\nk:Kugel(v,v)\n");
        assertEquals("Die Parameter passen zu keiner zul\u00e4ssigen Form dieses Elements", e.getMessage());
        // In this detail the arguments are replaced by their element type names.
        assertEquals("k:Kugel(Vektor, Vektor)", e.getDetail());

        e = failure("a=1\nP:Punkt(2*,a,0)\n");
        assertTrue(e instanceof SyntaxException);
        // For a syntax error, the detail is the broken expression in quotes.
        assertEquals("'2*'", e.getDetail());

        e = failure("a=1\nP:Punkt(2*b,a,0)\n");
        // The undefined b inside an expression is reported as an invalid variable definition.
        assertEquals("Keine g\u00fcltige Variablendefinition", e.getMessage());
    }
}
