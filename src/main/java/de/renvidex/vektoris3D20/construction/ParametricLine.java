/*
 * Builds a Line figure for a tree node from one of six child patterns: six numbers, three numbers
 * with a frame source on either side, two frame sources, two point sources, or a point source with
 * a frame source. getSignatures fixes the pattern order, findMatchingSignature picks an index, and
 * createFigure switches on that index through the FORM constants. validateParameters and
 * createRenderable each call createFigure again, so the line is rebuilt from the current children
 * on every call rather than stored.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Vector;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.DirectedSegmentShape;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.NumberSymbol;
import de.renvidex.vektoris3D20.tree.Symbol;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

/**
 * Parametric form line. Node.
 */
public class ParametricLine extends NonTerminal {

    /**
     * Shared by every instance and loaded once when the class is initialised; getBundle throws
     * MissingResourceException at that point if the base name cannot be found, and every text
     * lookup below depends on it.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

    /**
     * Each FORM constant is the index of a pattern in the list built by getSignatures, so
     * reordering that list or inserting an entry requires renumbering these cases to match.
     */
    private static final int FORM1 = 0;
    private static final int FORM2 = 1;
    private static final int FORM2B = 2;
    private static final int FORM3 = 3;
    private static final int FORM4 = 4;
    private static final int FORM5 = 5;

    public ParametricLine(String name) {
        super(name);
    }

    @Override
    protected final ArrayList getSignatures() {
        // The order of additions is the contract with the FORM constants: 0 is six numbers, 1 is
        // three numbers then a frame, 2 is a frame then three numbers, 3 is two frames, 4 is two
        // points, and 5 is a point then a frame.
        ArrayList signatures = new ArrayList();
        // Point + Vector
        signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
        signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, FrameSource.class});
        signatures.add(new Class[]{FrameSource.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
        // Two vectors
        signatures.add(new Class[]{FrameSource.class, FrameSource.class});
        // Two points.
        signatures.add(new Class[]{PointSource.class, PointSource.class});
        signatures.add(new Class[]{PointSource.class, FrameSource.class});
        return signatures;
    }

    @Override
    public final GeometricObject createFigure() {
        // The switch has no default, so any index that is not one of the six FORM values leaves l
        // null, and null is returned.
        final int signum = super.findMatchingSignature();

        Symbol[] c = children;
        double x1 = 0, y1 = 0, z1 = 0, x2 = 0, y2 = 0, z2 = 0;
        Line l = null;

        switch (signum) {
            case FORM1:
                x1 = ((NumberSymbol) c[0]).getNumber().doubleValue();
                y1 = ((NumberSymbol) c[1]).getNumber().doubleValue();
                z1 = ((NumberSymbol) c[2]).getNumber().doubleValue();
                x2 = ((NumberSymbol) c[3]).getNumber().doubleValue();
                y2 = ((NumberSymbol) c[4]).getNumber().doubleValue();
                z2 = ((NumberSymbol) c[5]).getNumber().doubleValue();
                // The first three numbers form the first vector and the last three form the
                // second; for example, children 1,2,3,0,0,1 give (1,2,3) and (0,0,1).
                l = new Line(name, new Vector3d(x1, y1, z1), new Vector3d(x2, y2, z2));
                break;
            case FORM2:
                x1 = ((NumberSymbol) c[0]).getNumber().doubleValue();
                y1 = ((NumberSymbol) c[1]).getNumber().doubleValue();
                z1 = ((NumberSymbol) c[2]).getNumber().doubleValue();
                Vector v2 = ((FrameSource) c[3]).getFrame();
                // Only the direction field of the frame is read; the three number children supply
                // the first vector.
                l = new Line(name, new Vector3d(x1, y1, z1), v2.direction);
                break;
            case FORM2B:
                Vector v2b = ((FrameSource) c[0]).getFrame();
                x1 = ((NumberSymbol) c[1]).getNumber().doubleValue();
                y1 = ((NumberSymbol) c[2]).getNumber().doubleValue();
                z1 = ((NumberSymbol) c[3]).getNumber().doubleValue();
                // Unlike FORM2, the frame's direction is passed as the first vector and the
                // numbers as the second, following the child order.
                l = new Line(name, v2b.direction, new Vector3d(x1, y1, z1));
                break;
            case FORM3:
                Vector v31 = ((FrameSource) c[0]).getFrame();
                Vector v32 = ((FrameSource) c[1]).getFrame();
                l = new Line(name, v31.direction, v32.direction);

                break;
            case FORM4:
                Point p41 = ((PointSource) c[0]).getPoint();
                Point p42 = ((PointSource) c[1]).getPoint();
                Vector3d delta = new Vector3d();
                // The second vector is p2 minus p1: for p1=(1,0,0) and p2=(3,2,0), delta is
                // (2,2,0); if both points coincide, delta is (0,0,0).
                delta.sub(p42.getPoint(), p41.getPoint());
                // The first point's coordinates are copied into a new Vector3d instead of handing
                // over the Point3d returned by getPoint.
                l = new Line(name, new Vector3d(p41.getPoint()), delta);
                break;
            case FORM5:
                Point p51 = ((PointSource) c[0]).getPoint();
                Vector v52 = ((FrameSource) c[1]).getFrame();
                l = new Line(name, new Vector3d(p51.getPoint()), v52.direction);
                break;
        }
        return l;
    }

    /**
     * Never a 0-vector.
     */
    @Override
    protected final void validateParameters() throws ValidationException {
        // Rebuilds the line and rejects it only when getDirection has length exactly 0, so a
        // direction of length 1e-12 still passes; the message text comes from the bundle, and the
        // matched signature's description is attached.
        Line l = (Line) createFigure();
        double len = l.getDirection().length();
        if (len == 0) {
            throw new ValidationException(bundle.getString("NT_ParametricalLine.validation_message"), super.describeSignature());
        }
    }

    @Override
    public final String getTypeName() {
        return bundle.getString("NT_ParametricalLine.line");
    }

    @Override
    public final String getTitle() {
        return bundle.getString("NT_ParametricalLine.parametrical_line");
    }

    @Override
    public final Appearance createAppearance(Color3f color) {
        return AppearanceFactory.createLineAppearance(color);
    }

    @Override
    public final Color getColor() {
        return AppearanceFactory.palette[3];
    }

    @Override
    protected final String getImageFileName() {
        return "ico_gerade.png";
    }

    @Override
    public final SceneNode createRenderable(Box2 modelBounds, float scale) {
        // The colour comes from the node's model rather than from a parameter, and createFigure
        // runs again so the drawn segment reflects the current children.
        Appearance appearance = AppearanceFactory.createLineAppearance(new Color3f(super.model.getColor()));
        return new DirectedSegmentShape(createFigure(), appearance, modelBounds, scale);
    }
}
