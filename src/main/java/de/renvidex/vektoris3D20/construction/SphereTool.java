/*
 * Builds a sphere from a radius and a centre given by nothing, by three numbers, by an arrow or by
 * a point. createFigure selects the centre source from the signature index that
 * findMatchingSignature returns for the lists in getSignatures. validateParameters rebuilds the
 * sphere and rejects a negative radius. createRenderable builds it again for display with an
 * emissive appearance in the model's colour.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.SphereObject;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NumberSymbol;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Sphere2;
import de.renvidex.vektoris3D20.geometry2.Vector;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

/**
 * creates a sphere from a center and a radius.
 */
public final class SphereTool extends NonTerminal {
    private static ResourceBundle bundle = ResourceBundle
            .getBundle("de/kapieren/vektoris3D20/resources/Language");

    public SphereTool(String name) {
        super(name);
    }

    @Override
    protected final ArrayList getSignatures() {
        // The list order fixes the case numbers used in createFigure, so signatures must not be
        // reordered independently.
        ArrayList list = new ArrayList();
        // 1 radius
        list.add(new Class[] {NumberSymbol.class });
        // 3 coordinates and 1 radius
        list.add(new Class[] {NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class });

        // An arrow and a radius; only the arrow's direction is used, as the centre.
        list.add(new Class[] {FrameSource.class, NumberSymbol.class });
        // A point and a radius; the point becomes the centre.
        list.add(new Class[] {PointSource.class, NumberSymbol.class });
        return list;
    }

    @Override
    public final GeometricObject createFigure() {
        int sigid = super.findMatchingSignature();
        Symbol[] kinder = this.children;

        switch (sigid) {
            case 0: {
                // With only a radius the centre is the origin, since a default Point3d is (0,0,0).
                double rad = ((NumberSymbol) kinder[0]).getNumber().doubleValue();
                return new Sphere2(this.name, new Point3d(), rad);
            }
            case 1: {
                // Children 0–2 are the centre coordinates, and child 3 is the radius.
                double xk = ((NumberSymbol) kinder[0]).getNumber().doubleValue();
                double yk = ((NumberSymbol) kinder[1]).getNumber().doubleValue();
                double zk = ((NumberSymbol) kinder[2]).getNumber().doubleValue();
                double rad = ((NumberSymbol) kinder[3]).getNumber().doubleValue();
                return new Sphere2(this.name, new Point3d(xk, yk, zk), rad);
            }
            case 2: {
                // Mittelpunkt aus dem Richtungsvektor eines Pfeils
                Vector pfeil = ((FrameSource) kinder[0]).getFrame();
                double rad = ((NumberSymbol) kinder[1]).getNumber().doubleValue();
                // The direction is read as a position vector, so an arrow from (1,1,1) to (3,1,1)
                // gives the centre (2,0,0), not its start or end.
                return new Sphere2(this.name, new Point3d(pfeil.direction), rad);
            }
            case 3: {
                Point punkt = ((PointSource) kinder[0]).getPoint();
                double rad = ((NumberSymbol) kinder[1]).getNumber().doubleValue();
                return new Sphere2(this.name, punkt.getPoint(), rad);
            }
            default:
                // Any other index yields null.
                return null;
        }
    }

    @Override
    protected final void validateParameters() throws de.renvidex.vektoris3D20.errors.ValidationException {
        Sphere2 sphere = (Sphere2) this.createFigure();

        // Only negative radii are rejected: a radius of -1 throws, while 0 passes and gives a
        // sphere with no extent.
        if (sphere.getRadius() < 0) {
            throw new de.renvidex.vektoris3D20.errors.ValidationException(bundle.getString("NT_Sphere.validation_message"),
                    super.describeSignature());
        }
    }

    // ------------------

    @Override
    public final String getTypeName() {
        return bundle.getString("NT_Sphere.sphere");
    }

    @Override
    public final String getTitle() {
        return bundle.getString("NT_Sphere.sphere");
    }

    @Override
    public final Appearance createAppearance(Color3f color) {
        return AppearanceFactory.createEmissiveAppearance(color);
    }

    @Override
    public final Color getColor() {
        return AppearanceFactory.palette[3];
    }

    @Override
    protected final String getImageFileName() {
        return "ico_kugel.png";
    }

    @Override
    public final SceneNode createRenderable(Box2 creationPos,
                    float suggestedSize) {

        // The sphere uses the model's colour, not the palette entry from getColor.
        Color3f farbe = new Color3f(this.model.getColor());
        Appearance anmutung = AppearanceFactory.createEmissiveAppearance(farbe);
        return new SphereObject(this.createFigure(), anmutung, creationPos, suggestedSize);
    }
}
