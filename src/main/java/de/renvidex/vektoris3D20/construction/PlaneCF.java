/*
 * Builds a plane in coordinate form from four number children, which are passed in order to
 * PlaneEquation. toPlane wraps the same equation in a PlaneWrapper so other nodes can use it as a
 * plane, for example PerpendicularBase, which reads its coordinate form. validateParameters
 * rebuilds the equation and rejects it only when coefficients A, B and C are all zero; the fourth
 * value is never checked.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.geometry2.PlaneEquation;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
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

/**
 * Coordinate form plane. Node.
 */
public final class PlaneCF extends NonTerminal implements LineProvider {

    private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

    private static final int FORM1 = 0;

    public PlaneCF(String name) {
        super(name);
    }

    @Override
    protected final ArrayList getSignatures() {
        ArrayList signatures = new ArrayList();
        // There is one signature only, four numbers in child order, so index 0 is the only value
        // createFigure handles.
        signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
        return signatures;
    }

    @Override
    public final GeometricObject createFigure() {
        final int signum = super.findMatchingSignature();
        PlaneEquation e = null;
        Symbol[] c = children;

        switch (signum) {
            case FORM1:

                final double x = ((NumberSymbol) c[0]).getNumber().doubleValue();
                final double y = ((NumberSymbol) c[1]).getNumber().doubleValue();
                final double z = ((NumberSymbol) c[2]).getNumber().doubleValue();
                final double d = ((NumberSymbol) c[3]).getNumber().doubleValue();
                // The four children are passed unchanged and in order; no scaling or normalising
                // happens here.
                e = new PlaneEquation(name, x, y, z, d);

                break;
        }

        return e;
    }

    /**
     * A plane equation whose coefficients a, b and c are all 0 is invalid!
     * @throws ValidationException if the coefficients a, b and c are all 0
     */
    @Override
    protected final void validateParameters() throws ValidationException {
        PlaneEquation e = (PlaneEquation) createFigure();
        // All 0
        if (e.getCoefficientA() == 0 && e.getCoefficientB() == 0 && e.getCoefficientC() == 0) {
            throw new ValidationException(bundle.getString("NT_PlaneCF.validation_message"), super.describeSignature());
        }
    }

    @Override
    public final String getTypeName() {
        return bundle.getString("NT_PlaneCF.planecf");
    }

    @Override
    public final String getTitle() {
        return bundle.getString("NT_PlaneCF.planecf_description");
    }

    @Override
    public final PlaneWrapper toPlane() {
        PlaneEquation e = (PlaneEquation) createFigure();
        // The equation is rebuilt on each call, so the wrapper reflects the current children.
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
        return "ico_ebenekf.png";
    }

    @Override
    public final SceneNode createRenderable(Box2 modelBounds, float scale) {
        // The surface is drawn with the model's colour and a freshly built figure.
        Appearance appearance = AppearanceFactory.createDefaultAppearance(new Color3f(super.model.getColor()));
        return new SurfaceShape(createFigure(), appearance, modelBounds, scale);
    }
}
