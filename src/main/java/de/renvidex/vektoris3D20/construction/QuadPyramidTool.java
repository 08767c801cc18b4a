/*
 * Builds a four-sided pyramid from five points, the first four forming the base and the fifth the
 * apex, and draws it as a PyramidObject. There is a single signature, so createFigure has only one
 * working case. validateParameters rebuilds the pyramid and rejects it if the base points repeat
 * or do not lie in one plane; the apex is not checked. Error messages and names are fixed German
 * texts.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.PyramidObject;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Plane;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.QuadPyramid;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

public final class QuadPyramidTool extends NonTerminal {
    static {
        ResourceBundle
                .getBundle("de/kapieren/vektoris3D20/resources/Language");
    }

    public QuadPyramidTool(String name) {
        super(name);
    }

    /**
     * presents all acceptable parameters for the new pyramid.
     */
    @Override
    protected final ArrayList getSignatures() {
        ArrayList list = new ArrayList();
        // Children 0–3 are the base points and child 4 is the apex, in that order.
        list.add(new Class[] {PointSource.class, PointSource.class, PointSource.class, PointSource.class,
                PointSource.class });
        return list;
    }

    /**
     * build a pyramid from parameters
     */
    @Override
    public final GeometricObject createFigure() {
        int sigid = this.findMatchingSignature();
        Symbol[] kinder = this.children;

        switch (sigid) {
            case 0: {
                Point xA = ((PointSource) kinder[0]).getPoint();
                Point xB = ((PointSource) kinder[1]).getPoint();
                Point xC = ((PointSource) kinder[2]).getPoint();
                Point xD = ((PointSource) kinder[3]).getPoint();
                Point xS = ((PointSource) kinder[4]).getPoint();
                // Each Point is unwrapped to its Point3d before being passed to QuadPyramid.
                return new QuadPyramid(this.name, xA.getPoint(), xB.getPoint(), xC.getPoint(), xD.getPoint(), xS.getPoint());
            }
            default:
                return null;
        }
    }

    /**
     * checks that the four base points are distinct and lie in one plane.
     */
    @Override
    protected final void validateParameters() throws de.renvidex.vektoris3D20.errors.ValidationException {
        // The checks run on the built figure's four base vertices, not on the children directly.
        QuadPyramid figure = (QuadPyramid) createFigure();
        Point3d[] allpoints = new Point3d[] {figure.vertex1,
                figure.vertex2, figure.vertex3, figure.vertex4 };
        Point3d[] distinct = GeometryUtils.uniquePoints(allpoints);

        // A shorter result from uniquePoints means at least one base point repeats, e.g. A equal
        // to C, which raises the first error.
        if (allpoints.length - distinct.length > 0) {
            throw new de.renvidex.vektoris3D20.errors.ValidationException("Die vier Definitionspunkte der Grundfläche müssen verschieden sein.",
                    super.describeSignature());
        }

        // auf fehlerhaftes wird geprüft, aber nicht korrigiert.
        Point3d[] xpkt = new Point3d[] {figure.vertex1,
                figure.vertex2, figure.vertex3, figure.vertex4 };
        // The same four base points are deduplicated again to choose how the planarity test runs.
        Point3d[] uniquePoints = GeometryUtils.uniquePoints(xpkt);
        boolean inplanar = true;
        if (uniquePoints.length < 3) {
            inplanar = false;
        }
        else if (uniquePoints.length == 3) {
            inplanar = true;
        }
        else {
            // The reference plane goes through the first three base points; the remaining points
            // are tested against it.
            Plane ebb = new Plane("p", xpkt[0], xpkt[1],
                    xpkt[2]);
            PlaneWrapper ebene = new PlaneWrapper("q", ebb);

            // With four base points this loop runs once, for index 3, and stops early once a point
            // fails.
            for (int i = 3; i < xpkt.length; i++) {
                if (inplanar == false)
                    break;

                Point3d tocheck = xpkt[i];
                Point punkt0 = new Point("r", tocheck);
                // For example a base (0,0,0), (1,0,0), (0,1,0), (1,1,1) fails here, because the
                // fourth point lies off the plane z = 0.
                if (GeometryUtils.isPointOnPlane(ebene.coordinateForm, punkt0) == false) {
                    // wenn einer der Punkte nicht in der Ebene ist, dann ist die Fläche nicht planar
                    inplanar = false;
                }
            }
        }

        // Only coplanarity and distinctness are enforced; whether the base forms a simple
        // quadrilateral is not checked.
        if (inplanar == false) {
            throw new de.renvidex.vektoris3D20.errors.ValidationException("Die vier Definitionspunkte der Grundfläche müssen in einer Ebene liegen.",
                    super.describeSignature());
        }
    }

    // ------------------

    @Override
    public final String getTypeName() {
        return "Viereckspyramide";
    }

    @Override
    public final String getTitle() {
        return "Pyramide";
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
        return "ico_viereckspyramide.gif";
    }

    /**
     * create a renderer for this quad pyramid
     */
    @Override
    public final SceneNode createRenderable(Box2 pos, float size) {
        // The pyramid is drawn with the emissive appearance, using the model's colour rather than
        // the palette default.
        Color3f farbe = new Color3f(this.model.getColor());
        Appearance anmutung = AppearanceFactory.createEmissiveAppearance(farbe);
        return new PyramidObject(this.createFigure(), anmutung, pos, size);
    }
}
