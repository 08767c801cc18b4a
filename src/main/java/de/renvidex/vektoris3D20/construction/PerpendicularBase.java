/*
 * Computes the foot of the perpendicular from a point to a line or a plane and returns it as a
 * Point. The point comes either from three number children or from a point source. The target is
 * either a ParametricLine node, whose createFigure yields a Line, or a LineProvider, whose toPlane
 * result supplies a coordinate form. The node itself implements PointSource, so its getPoint
 * result can feed nodes that accept point sources, and every call recomputes the projection from
 * the current children.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.PointObject;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.NumberSymbol;
import de.renvidex.vektoris3D20.tree.Symbol;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

/**
 * Node: Perpendicular base.
 */
public final class PerpendicularBase extends NonTerminal implements PointSource {

    private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

    /**
     * Create a new base point node.
     * @param name Name of figure.
     */
    public PerpendicularBase(String name) {
        super(name);
    }

    /**
     * Signatures: coordinates or a point, each together with a line or a plane.
     */
    @Override
    protected final ArrayList getSignatures() {
        ArrayList list = new ArrayList();
        // Indices 0 and 1 select projection onto a line, and indices 2 and 3 select projection
        // onto a plane; the case labels in createFigure depend on this exact order.
        list.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, ParametricLine.class});
        list.add(new Class[]{PointSource.class, ParametricLine.class});
        list.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, LineProvider.class});
        list.add(new Class[]{PointSource.class, LineProvider.class});
        return list;
    }

    @Override
    public final GeometricObject createFigure() {
        // There is no default case: an index outside 0 to 3 leaves pBase null, which both
        // createFigure and getPoint then return.
        int signature = super.findMatchingSignature();
        Point pBase = null;
        Point p = null;
        PlaneWrapper plane = null;
        Line line = null;
        double x, y, z;
        Symbol[] c = super.children;

        switch (signature) {
            case 0:
                // Point3d (x,y,z) / line
                x = ((NumberSymbol) c[0]).getNumber().doubleValue();
                y = ((NumberSymbol) c[1]).getNumber().doubleValue();
                z = ((NumberSymbol) c[2]).getNumber().doubleValue();
                // The signature types this child as ParametricLine, but it is reached through
                // NonTerminal.createFigure and cast to Line, which matches what
                // ParametricLine.createFigure builds.
                line = (Line) ((NonTerminal) c[3]).createFigure();
                // The resulting Point carries this node's name, not the line's, so the foot point
                // is labelled as this figure.
                pBase = new Point(super.name, GeometryMath.projectOntoLine(new Point3d(x, y, z), line));
                break;
            case 1:
                // Point (p) / line
                p = ((PointSource) c[0]).getPoint();
                line = (Line) ((NonTerminal) c[1]).createFigure();
                pBase = new Point(super.name, GeometryMath.projectOntoLine(p.getPoint(), line));
                break;
            case 2:
                // Point3d (x,y,z) / plane
                x = ((NumberSymbol) c[0]).getNumber().doubleValue();
                y = ((NumberSymbol) c[1]).getNumber().doubleValue();
                z = ((NumberSymbol) c[2]).getNumber().doubleValue();
                // toPlane returns a PlaneWrapper. Only its coordinate form is used for the projection.
                plane = ((LineProvider) c[3]).toPlane();
                pBase = new Point(super.name, GeometryMath.projectOntoPlane(new Point3d(x, y, z), plane.coordinateForm));
                break;
            case 3:
                // Point (p) / plane
                p = ((PointSource) c[0]).getPoint();
                plane = ((LineProvider) c[1]).toPlane();
                pBase = new Point(super.name, GeometryMath.projectOntoPlane(p.getPoint(), plane.coordinateForm));
                break;

        }

        return pBase;
    }

    /**
     * No constraints on the parameters.
     */
    @Override
    protected final void validateParameters() {
    }

    @Override
    public final String getTypeName() {
        // Type name and title read the same bundle key, so both display identical text.
        return bundle.getString("NT_PerpendicularBade.perpend_base");
    }

    @Override
    public final String getTitle() {
        return bundle.getString("NT_PerpendicularBade.perpend_base");
    }

    @Override
    public final Point getPoint() {
        // Recomputes the projection on each call instead of caching it, so callers see the
        // position for the current children, and a null from createFigure passes straight through.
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
        return "ico_lotpunkt.png";
    }

    @Override
    public final SceneNode createRenderable(Box2 modelBounds, float scale) {
        Appearance appearance = AppearanceFactory.createPointAppearance(new Color3f(super.model.getColor()));
        // getPoint runs a full projection again here, and the point is drawn with the model's
        // colour.
        return new PointObject(getPoint(), appearance, modelBounds, scale);
    }
}
