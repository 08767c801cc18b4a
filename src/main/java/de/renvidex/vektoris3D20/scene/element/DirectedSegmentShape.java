/*
 * Draws a Line model as a segment clipped to viewerBox and labels it at one of the clip points.
 * Both createBody and createInner intersect the line with the faces of viewerBox. When no points
 * come back, the returned group is empty and shape stays null, which applyAppearance checks for.
 * The drawn segment's ends are offset from the two clip points, and isPrebuilt always reports
 * true.
 */
package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.geometry.Line3D;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.main.IntersectionUtil;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.model2.PointPair;
import de.renvidex.vektoris3D20.scene.shapes.Label;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Line;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Darstellung einer Geraden, beschnitten auf den Darstellungsbereich.
 */
public final class DirectedSegmentShape extends SceneNode {

    public DirectedSegmentShape(final GeometricObject newObject, final Appearance appearance, final Box2 globalSettings, final float size) {
        super(newObject, appearance, false, globalSettings, size);
    }

    /** Rot. */
    private static Color3f redColor = new Color3f(Color.RED);

    /** Blau. */
    private static Color3f blueColor = new Color3f(Color.BLUE);

    /**
     * Das Linienmodell.
     */
    private Shape3D shape;

    @Override
    public final BranchGroup createBody() {
        final Line line = (Line) this.model;
        GeometryUtils.createAppearance(this.blueColor);
        GeometryUtils.createAppearance(this.redColor);
        final BranchGroup bg = new BranchGroup();
        final Line3D segment = new Line3D();
        segment.setStart(line.getSupport());
        segment.setEnd(line.getDirection());

        // Schnittpunkte der Geraden mit dem Darstellungsbereich
        final Point3d[] intersectedFaces = IntersectionUtil.intersectFaces(segment, viewerBox);
        // A non-empty result must hold at least two points, since both index 0 and index 1 are
        // read.
        if (intersectedFaces.length > 0) {
            final PointPair pp = new PointPair(intersectedFaces[0], intersectedFaces[1]);

            final Vector3d pointDiff = new Vector3d();
            pointDiff.sub(pp.end, pp.start);
            PointPair drawnPair = null;

            // The comparison is exact. Only clip points that coincide exactly skip the offsetting;
            // drawnPair then stays null and the unchanged pair is drawn.
            final boolean equal = pointDiff.x == 0 && pointDiff.y == 0 && pointDiff.z == 0;

            if (!equal) {

                // newEnd is offset from the far point along pointDiff, and newStart from the near
                // point along the reversed vector, so the two offsets point away from each other.
                final Point3d newEnd = IntersectionUtil.offsetPoint(pp.end, pointDiff, 0.5);

                // Richtungsvektor umdrehen
                pointDiff.scale(-1);
                final Point3d newStart = IntersectionUtil.offsetPoint(pp.start, pointDiff, 0.5);

                // newStart derives from pp.start and starts the new pair. This keeps
                // the original direction.
                drawnPair = new PointPair(newStart, newEnd);

            }

            if (drawnPair == null) {
                drawnPair = pp;
            }

            final LineArray linearray = new LineArray(2, LineArray.COORDINATES);

            final Point3d p1 = drawnPair.start;

            final Point3d p2 = drawnPair.end;

            linearray.setCoordinate(0, p1);
            linearray.setCoordinate(1, p2);

            this.shape = new Shape3D(linearray, appearance);

            // Without ALLOW_APPEARANCE_WRITE, Java 3D rejects setAppearance once the shape is
            // live, and applyAppearance relies on that call.
            this.shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);

            bg.addChild(this.shape);

        }

        return bg;
    }

    @Override
    public final void applyAppearance(final Appearance appearance) {
        if (this.shape != null) {
            this.shape.setAppearance(appearance);
        }
    }

    @Override
    protected final BranchGroup createInner() {
        final Line line = (Line) this.model;
        final BranchGroup bg = new BranchGroup();
        final Line3D segment = new Line3D();
        segment.setStart(line.getSupport());
        segment.setEnd(line.getDirection());

        // Beschriftung an einem zufällig gewählten Schnittpunkt
        final Point3d[] intersectedFaces = IntersectionUtil.intersectFaces(segment, viewerBox);
        if (intersectedFaces.length > 0) {
            // Math.random() lies in [0, 1), so rounding gives 0 below 0.5 and 1 from 0.5 up (0.73
            // gives 1). The label lands on either of the first two clip points and can move each
            // time this method runs.
            final int index = (int) Math.round(Math.random());
            final Point3d point = new Point3d(intersectedFaces[index]);

            final Label label = new Label(line.getName(), super.getScaledSize(), SceneNode.defaultColor, point, false);
            bg.addChild(label);
        }

        return bg;
    }

    @Override
    protected final boolean isPrebuilt() {
        // Always true, wherever the line lies.
        return true;
    }
}
