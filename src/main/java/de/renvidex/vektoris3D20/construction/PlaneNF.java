/*
 * Builds a plane in normal form from two vectors given by its children: six numbers, three numbers
 * with a frame source before or after them, or two frame sources. The FORM constants are indices
 * into the list from getSignatures, and createFigure switches on the index returned by
 * findMatchingSignature. validateParameters rebuilds the plane and rejects it when getNormal has
 * length exactly zero. toPlane wraps the same kind of object in a PlaneWrapper for nodes that need
 * a plane.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.geometry2.NormalFormPlane;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
import de.renvidex.vektoris3D20.geometry2.Vector;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.SurfaceShape;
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
 * Normal form plane. Node.
 */
public final class PlaneNF extends NonTerminal implements LineProvider {

    private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

    /**
     * The index order must follow getSignatures: 0 is six numbers, 1 is three numbers then a
     * frame, 2 is a frame then three numbers, and 3 is two frames.
     */
    private static final int FORM1 = 0;
    private static final int FORM2 = 1;
    private static final int FORM2B = 2;
    private static final int FORM3 = 3;

    public PlaneNF(String name) {
        super(name);
    }

    /**
     * Signatures:
     * Point, Vector
     * Vector, Vector
     */
    @Override
    protected final ArrayList getSignatures() {
        // These are the same four patterns, in the same order, as the first four signatures of
        // ParametricLine, and frame sources contribute only their direction.
        ArrayList signatures = new ArrayList();
        signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
        signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, FrameSource.class});
        signatures.add(new Class[]{FrameSource.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
        signatures.add(new Class[]{FrameSource.class, FrameSource.class});
        return signatures;
    }

    /**
     * Creates the plane from the matched signature.
     * @return NF plane.
     */
    @Override
    public final GeometricObject createFigure() {
        final int signum = super.findMatchingSignature();
        NormalFormPlane e = null;
        Symbol[] c = super.children;
        // x2, y2 and z2 are filled only by FORM1; the other cases take the second vector from a
        // frame.
        double x = 0, y = 0, z = 0, x2 = 0, y2 = 0, z2 = 0;
        Vector v2;
        Vector v31 = null, v32 = null;

        switch (signum) {
            case FORM1:
                x = ((NumberSymbol) c[0]).getNumber().doubleValue();
                y = ((NumberSymbol) c[1]).getNumber().doubleValue();
                z = ((NumberSymbol) c[2]).getNumber().doubleValue();
                x2 = ((NumberSymbol) c[3]).getNumber().doubleValue();
                y2 = ((NumberSymbol) c[4]).getNumber().doubleValue();
                z2 = ((NumberSymbol) c[5]).getNumber().doubleValue();
                // Children 1,0,0,0,0,2 give the vectors (1,0,0) and (0,0,2), in that order.
                e = new NormalFormPlane(name, new Vector3d(x, y, z), new Vector3d(x2, y2, z2));

                break;
            case FORM2:
                x = ((NumberSymbol) c[0]).getNumber().doubleValue();
                y = ((NumberSymbol) c[1]).getNumber().doubleValue();
                z = ((NumberSymbol) c[2]).getNumber().doubleValue();
                v2 = ((FrameSource) c[3]).getFrame();
                // Only the direction field of the frame is read, and it becomes the second vector.
                e = new NormalFormPlane(name, new Vector3d(x, y, z), v2.direction);

                break;
            case FORM2B:
                v2 = ((FrameSource) c[0]).getFrame();
                x = ((NumberSymbol) c[1]).getNumber().doubleValue();
                y = ((NumberSymbol) c[2]).getNumber().doubleValue();
                z = ((NumberSymbol) c[3]).getNumber().doubleValue();
                // Argument order follows child order, so here the frame's direction is the first
                // vector and the numbers the second, the reverse of FORM2.
                e = new NormalFormPlane(name, v2.direction, new Vector3d(x, y, z));

                break;

            case FORM3:
                v31 = ((FrameSource) c[0]).getFrame();
                v32 = ((FrameSource) c[1]).getFrame();
                e = new NormalFormPlane(name, v31.direction, v32.direction);
                break;
        }

        // Returns null when the index matches none of the four cases, since there is no default
        // branch.
        return e;
    }

    /**
     * 0 on its own is not a normal vector
     */
    @Override
    protected final void validateParameters() throws ValidationException {
        NormalFormPlane e = (NormalFormPlane) createFigure();
        // This is an exact zero check: a normal of (0,0,0) is rejected, while one of (0,0,1e-9)
        // passes.
        double len = e.getNormal().length();
        if (len == 0) {
            throw new ValidationException(bundle.getString("NT_PlaneNF.validation_message"), super.describeSignature());
        }
    }

    @Override
    public final String getTypeName() {
        return bundle.getString("NT_PlaneNF.planenf");
    }

    @Override
    public final String getTitle() {
        return bundle.getString("NT_PlaneNF.planenf_description");
    }

    @Override
    public final PlaneWrapper toPlane() {
        // The plane is rebuilt on each call and wrapped under this node's name.
        NormalFormPlane e = (NormalFormPlane) createFigure();
        return new PlaneWrapper(name, e);
    }

    @Override
    public final Appearance createAppearance(Color3f color) {
        return AppearanceFactory.createDefaultAppearance(color);
    }

    @Override
    public final Color getColor() {
        return AppearanceFactory.palette[9];
    }

    @Override
    protected final String getImageFileName() {
        return "ico_ebenenf.png";
    }

    @Override
    public final SceneNode createRenderable(Box2 modelBounds, float scale) {
        // The surface uses the model's colour and a figure rebuilt from the current children.
        Appearance appearance = AppearanceFactory.createDefaultAppearance(new Color3f(super.model.getColor()));
        return new SurfaceShape(createFigure(), appearance, modelBounds, scale);
    }
}
