/*
 * Builds an open chain of three to six points taken from PointSource children, keeping the order
 * in which the children are given. getSignatures lists one signature per point count, and
 * createFigure maps the matching index to an array of that many points. No parameters are
 * validated, and the type name and title are fixed texts, not looked up in a resource bundle.
 * createRenderable draws the chain with a line appearance in the model's colour.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.PolylineObject;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Polyline;

import java.awt.Color;
import java.util.ArrayList;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

/**
 * creates polylines from three to six points.
 */
public final class PolylineTool extends NonTerminal {
    public PolylineTool(String name) {
        super(name);
    }

    @Override
    protected final ArrayList getSignatures() {
        // Signature index k requires exactly k+3 points, so index 0 takes three and index 3 takes
        // six.
        ArrayList list = new ArrayList();
        list.add(new Class[] {PointSource.class, PointSource.class, PointSource.class });
        list.add(new Class[] {PointSource.class, PointSource.class, PointSource.class, PointSource.class });
        list.add(new Class[] {PointSource.class, PointSource.class, PointSource.class, PointSource.class,
                PointSource.class });
        list.add(new Class[] {PointSource.class, PointSource.class, PointSource.class, PointSource.class,
                PointSource.class, PointSource.class });
        return list;
    }

    @Override
    public final GeometricObject createFigure() {
        // For example four point children give index 1, which builds a chain p0, p1, p2, p3.
        int sigid = this.findMatchingSignature();
        Symbol[] kinder = this.children;

        // all kinds of parameter combinations inherit from PointSource.

        switch (sigid) {
            case 0: {
                // Each child's Point is unwrapped to its Point3d, and children are read in order,
                // so the chain runs through them as listed.
                Point3d p0 = ((PointSource) kinder[0]).getPoint().getPoint();
                Point3d p1 = ((PointSource) kinder[1]).getPoint().getPoint();
                Point3d p2 = ((PointSource) kinder[2]).getPoint().getPoint();
                return new Polyline(this.name, new Point3d[] {p0, p1, p2 });
            }
            case 1: {
                Point3d p0 = ((PointSource) kinder[0]).getPoint().getPoint();
                Point3d p1 = ((PointSource) kinder[1]).getPoint().getPoint();
                Point3d p2 = ((PointSource) kinder[2]).getPoint().getPoint();
                Point3d p3 = ((PointSource) kinder[3]).getPoint().getPoint();
                return new Polyline(this.name, new Point3d[] {p0, p1, p2, p3 });
            }
            case 2: {
                Point3d p0 = ((PointSource) kinder[0]).getPoint().getPoint();
                Point3d p1 = ((PointSource) kinder[1]).getPoint().getPoint();
                Point3d p2 = ((PointSource) kinder[2]).getPoint().getPoint();
                Point3d p3 = ((PointSource) kinder[3]).getPoint().getPoint();
                Point3d p4 = ((PointSource) kinder[4]).getPoint().getPoint();
                return new Polyline(this.name, new Point3d[] {p0, p1, p2, p3, p4 });
            }
            case 3: {
                Point3d p0 = ((PointSource) kinder[0]).getPoint().getPoint();
                Point3d p1 = ((PointSource) kinder[1]).getPoint().getPoint();
                Point3d p2 = ((PointSource) kinder[2]).getPoint().getPoint();
                Point3d p3 = ((PointSource) kinder[3]).getPoint().getPoint();
                Point3d p4 = ((PointSource) kinder[4]).getPoint().getPoint();
                Point3d p5 = ((PointSource) kinder[5]).getPoint().getPoint();
                return new Polyline(this.name, new Point3d[] {p0, p1, p2, p3, p4, p5 });
            }
            default:
                // Any index outside 0 to 3 returns null.
                return null;
        }
    }

    /**
     * Repeated or collinear points are therefore accepted as they are.
     */
    @Override
    protected final void validateParameters() {
        // nothing
    }

    // ------------------

    @Override
    public final String getTypeName() {
        // A fixed German label, unlike the other tools, which read their names from the resource
        // bundle.
        return "Polygonzug";
    }

    @Override
    public final String getTitle() {
        return "Polygonzug";
    }

    @Override
    public final Appearance createAppearance(Color3f color) {
        return AppearanceFactory.createLineAppearance(color);
    }

    @Override
    public final Color getColor() {
        return AppearanceFactory.palette[6];
    }

    @Override
    protected final String getImageFileName() {
        return "ico_polygonzug.gif";
    }

    @Override
    public final SceneNode createRenderable(Box2 pos, float size) {
        // The renderable uses the same line appearance as createAppearance, built from the model's
        // colour.
        Color3f farbe = new Color3f(this.model.getColor());
        Appearance anmutung = AppearanceFactory.createLineAppearance(farbe);
        // createFigure is called again here, so the rendered chain reflects the children at the
        // moment of rendering.
        return new PolylineObject(this.createFigure(), anmutung, pos, size);
    }
}
