/*
 * Draws a LineSegment model as a single line between its two end points and labels it at their
 * midpoint. createBody keeps the Shape3D in a field so applyAppearance can restyle it, and
 * isPrebuilt reports whether either end point lies inside viewerBox.
 */
package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.shapes.Label;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.LineSegment;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3d;

/**
 * Darstellung einer Strecke.
 */
public final class SegmentShape extends SceneNode {

    public SegmentShape(final GeometricObject newObject, final Appearance appearance, final Box2 globalSettings, final float size) {
        super(newObject, appearance, false, globalSettings, size);
    }

    /**
     * Das Linienmodell.
     */
    private Shape3D shape;

    @Override
    public final BranchGroup createBody() {
        final LineSegment segment = (LineSegment) this.model;

        final BranchGroup bg = new BranchGroup();

        final LineArray linearray = new LineArray(2, LineArray.COORDINATES);

        // Coordinates are set in order, so the line runs from start at vertex 0 to end at vertex
        // 1.
        linearray.setCoordinate(0, segment.start);
        linearray.setCoordinate(1, segment.end);

        shape = new Shape3D(linearray, appearance);

        // This capability lets applyAppearance call setAppearance after the shape is live.
        shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);

        bg.addChild(shape);

        return bg;
    }

    @Override
    public final void applyAppearance(final Appearance appearance) {
        // shape stays null when the segment lies outside viewerBox, since createBody never ran.
        if (shape != null) {
            shape.setAppearance(appearance);
        }
    }

    @Override
    protected final BranchGroup createInner() {
        final LineSegment segment = (LineSegment) this.model;
        final BranchGroup bg = new BranchGroup();
        // The midpoint is (start + end) / 2: start (0,0,0) and end (2,4,6) give (1,2,3).
        final Point3d center = new Point3d(segment.start);
        center.add(segment.end);
        center.scale(0.5);
        final Label label = new Label(segment.getName(), super.getScaledSize(), SceneNode.defaultColor, center, false);
        bg.addChild(label);
        return bg;
    }

    @Override
    protected final boolean isPrebuilt() {
        final LineSegment segment = (LineSegment) this.model;
        // Prebuilt as soon as either endpoint lies inside viewerBox.
        return viewerBox.contains(segment.start) || viewerBox.contains(segment.end);
    }
}
