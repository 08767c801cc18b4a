/*
 * Builds a plane in parametric form, either from nine numbers or from three arrows, for the
 * construction tree. createFigure reads the children according to the signature index from
 * findMatchingSignature, so the order of the lists in getSignatures must match the case numbers.
 * validateParameters, toPlane and createRenderable each rebuild the plane from the current
 * children by calling createFigure. Display texts come from a resource bundle loaded once for the
 * class.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.SurfaceShape;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NumberSymbol;
import de.renvidex.vektoris3D20.geometry2.ParametricPlane;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
import de.renvidex.vektoris3D20.geometry2.Vector;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

/**
 * creates a plane in parametric form ({@link ParametricPlane}).
 */
public final class PlanePFTool extends NonTerminal implements LineProvider {

    /**
     * Shared by all instances; getString throws MissingResourceException if a key used below is
     * absent from the bundle.
     */
    private static ResourceBundle bundle = ResourceBundle
            .getBundle("de/kapieren/vektoris3D20/resources/Language");

    public PlanePFTool(String name) {
        super(name);
    }

    @Override
    protected final ArrayList getSignatures() {
        // Index 0 is nine numbers, index 1 is three arrows; createFigure's cases 0 and 1 depend on
        // this order.
        ArrayList list = new ArrayList();
        list.add(new Class[] {NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class,
                NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class });
        // punkt + 2 parallele
        list.add(new Class[] {FrameSource.class, FrameSource.class, FrameSource.class });
        return list;
    }

    @Override
    public final GeometricObject createFigure() {
        // A value outside 0 and 1 falls to the default branch, which returns null.
        int sigid = super.findMatchingSignature();
        Symbol[] kinder = children;

        switch (sigid) {
            case 0: {
                // Children 0–2 are the support point, 3–5 the first direction and 6–8 the second
                // direction, each as x, y, z.
                double ax = ((NumberSymbol) kinder[0]).getNumber().doubleValue();
                double ay = ((NumberSymbol) kinder[1]).getNumber().doubleValue();
                double az = ((NumberSymbol) kinder[2]).getNumber().doubleValue();
                double vax = ((NumberSymbol) kinder[3]).getNumber().doubleValue();
                double vay = ((NumberSymbol) kinder[4]).getNumber().doubleValue();
                double vaz = ((NumberSymbol) kinder[5]).getNumber().doubleValue();
                double vbx = ((NumberSymbol) kinder[6]).getNumber().doubleValue();
                double vby = ((NumberSymbol) kinder[7]).getNumber().doubleValue();
                double vbz = ((NumberSymbol) kinder[8]).getNumber().doubleValue();
                return new ParametricPlane(this.name, new Vector3d(ax, ay, az), new Vector3d(vax, vay, vaz), new Vector3d(vbx, vby, vbz));
            }
            case 1: {
                // 2 richtungen + start_punkt
                Vector baseFrame = ((FrameSource) kinder[0]).getFrame();
                Vector directionFrame1 = ((FrameSource) kinder[1]).getFrame();
                Vector directionFrame2 = ((FrameSource) kinder[2]).getFrame();
                // Only the direction of the first arrow is used, as the position vector of the
                // support point, so its start point does not matter.
                return new ParametricPlane(this.name, baseFrame.direction, directionFrame1.direction, directionFrame2.direction);
            }
            default:
                return null;
        }
    }

    @Override
    protected final void validateParameters() throws de.renvidex.vektoris3D20.errors.ValidationException {
        // Validation builds the plane from the current children, then checks its two direction
        // vectors.
        ParametricPlane plane = (ParametricPlane) createFigure();

        // beide Richtungsvektoren müssen von Null verschieden sein
        if (plane.getDirection1().length() == 0 || plane.getDirection2().length() == 0) {
            throw new de.renvidex.vektoris3D20.errors.ValidationException(bundle.getString("NT_PlanePF.validation_message1"), super
                    .describeSignature());
        }

        // The cross product is zero exactly when the directions are parallel, e.g. (1,0,0) and
        // (2,0,0) give (0,0,0) and are rejected, so no plane is spanned.
        Vector3d normal = new Vector3d();
        normal.cross(plane.getDirection1(), plane.getDirection2());
        if (normal.length() == 0) {
            throw new de.renvidex.vektoris3D20.errors.ValidationException(bundle.getString("NT_PlanePF.validation_message2"), super
                    .describeSignature());
        }
    }

    @Override
    public final String getTypeName() {
        return bundle.getString("NT_PlanePF.planepf");
    }

    @Override
    public final String getTitle() {
        return bundle.getString("NT_PlanePF.planepf_description");
    }

    @Override
    public final PlaneWrapper toPlane() {
        // The wrapper gets the same name as this tool and a freshly built plane.
        return new PlaneWrapper(this.name, (ParametricPlane) createFigure());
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
        return "ico_ebenepf.png";
    }

    @Override
    public final SceneNode createRenderable(Box2 creationPos,
                    float suggestedSize) {
        // The surface colour comes from the model, not from getColor's palette default.
        Color3f farbe = new Color3f(this.model.getColor());
        Appearance anmutung = AppearanceFactory.createDefaultAppearance(farbe);
        return new SurfaceShape(createFigure(), anmutung, creationPos, suggestedSize);
    }
}
