/*
 * Builds a point for the construction tree, either at the origin, from three numbers, or at the
 * end of an arrow, and exposes it through PointSource. createFigure picks the case from the
 * signature index that findMatchingSignature returns for the lists in getSignatures. getPoint and
 * createRenderable rebuild the point from the current children each time.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.PointObject;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NumberSymbol;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Vector;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

public final class PointTool extends NonTerminal implements PointSource {
    private static ResourceBundle bundle = ResourceBundle
            .getBundle("de/kapieren/vektoris3D20/resources/Language");

    public PointTool(String name) {
        super(name);
    }

    @Override
    protected final ArrayList getSignatures() {
        ArrayList list = new ArrayList();
        // The empty signature lets a point be created without children; its order here must match
        // the case numbers in createFigure.
        list.add(new Class[] {});
        list.add(new Class[] {NumberSymbol.class, NumberSymbol.class, NumberSymbol.class });
        list.add(new Class[] {FrameSource.class });
        return list;
    }

    @Override
    public final GeometricObject createFigure() {
        int sigid = this.findMatchingSignature();
        Symbol[] kinder = this.children;

        switch (sigid) {
            case 0:
                // A default Point3d is (0,0,0), so a point without parameters sits at the origin.
                return new Point(this.name, new Point3d());
            case 1: {
                double x = ((NumberSymbol) kinder[0]).getNumber().doubleValue();
                double y = ((NumberSymbol) kinder[1]).getNumber().doubleValue();
                double z = ((NumberSymbol) kinder[2]).getNumber().doubleValue();
                return new Point(this.name, new Point3d(x, y, z));
            }
            case 2: {
                // Endpunkt eines Pfeils
                Vector pfeil = ((FrameSource) kinder[0]).getFrame();
                // The point is the arrow's end point, e.g. an arrow from (1,1,0) with direction
                // (0,0,2) gives (1,1,2).
                return new Point(this.name, pfeil.end);
            }
            default:
                return null;
        }
    }

    /**
     * Every parameter combination is accepted, so no ValidationException is ever thrown here.
     */
    @Override
    protected final void validateParameters() {
    }

    @Override
    public final String getTypeName() {
        return bundle.getString("NT_Point.point");
    }

    @Override
    public final String getTitle() {
        return bundle.getString("NT_Point.point");
    }

    /* Methoden für PointSource */
    @Override
    public final Point getPoint() {
        // Other tools read points through this method, so each call recomputes from this tool's
        // children.
        return (Point) createFigure();
    }

    @Override
    public final Appearance createAppearance(Color3f color) {
        return AppearanceFactory.createPointAppearance(color);
    }

    @Override
    public final Color getColor() {
        return AppearanceFactory.palette[6];
    }

    @Override
    protected final String getImageFileName() {
        return "ico_punkt.png";
    }

    @Override
    public final SceneNode createRenderable(Box2 pos, float size) {
        // The point colour is taken from the model, not from the palette entry returned by
        // getColor.
        Color3f farbe = new Color3f(this.model.getColor());
        Appearance anmutung = AppearanceFactory.createPointAppearance(farbe);
        return new PointObject(this.getPoint(), anmutung, pos, size);
    }
}
