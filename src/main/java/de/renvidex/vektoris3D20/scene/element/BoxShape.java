/*
 * Draws a Cuboid model as a solid box and labels it at its upper corner. The cuboid's corner field
 * is used as the middle of the bottom face: the box is centred on it in x and y and rises height
 * units from it in z. createBody, createInner and isPrebuilt all work with these same extents.
 * createBody stores the box in a field so applyAppearance can restyle it later. isPrebuilt reports
 * whether any of the eight corners lies inside viewerBox.
 */
package de.renvidex.vektoris3D20.scene.element;

import com.sun.j3d.utils.geometry.Box;

import de.renvidex.vektoris3D20.main.IntersectionUtil;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.shapes.Label;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Cuboid;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Darstellung eines Quaders.
 */
public final class BoxShape extends SceneNode {

    public BoxShape(final GeometricObject model, final Appearance appearance, final Box2 bounds,
                    final float size) {
        super(model, appearance, true, bounds, size);
    }

    /**
     * Das Boxmodell.
     */
    private Box box;

    @Override
    public final BranchGroup createBody() {
        final Cuboid cuboid = (Cuboid) this.model;

        final BranchGroup bg = new BranchGroup();

        final TransformGroup transformGroup = new TransformGroup();
        bg.addChild(transformGroup);

        final Transform3D transform = new Transform3D();
        final double tx = cuboid.corner.x ;
        final double ty = cuboid.corner.y ;
        // Box is centred on its own origin, so the group is lifted by half the height to put the
        // bottom at corner.z. Corner (0,0,0) with height 6 gives translation (0,0,3) and z from 0
        // to 6.
        final double tz = cuboid.corner.z + cuboid.height / 2 ;
        transform.setTranslation(new Vector3d(tx, ty, tz));
        transformGroup.setTransform(transform);

        // Box takes half-extents, with depth mapped to x, width to y and height to z. Depth 2 and
        // width 4 give x from -1 to 1 and y from -2 to 2. ENABLE_APPEARANCE_MODIFY is what lets
        // applyAppearance replace the appearance after creation.
        box = new Box(((float) cuboid.depth / 2), ((float) cuboid.width / 2), ((float) cuboid.height / 2),
                Box.GENERATE_NORMALS | Box.ENABLE_APPEARANCE_MODIFY, appearance);

        transformGroup.addChild(box);

        return bg;
    }

    @Override
    protected final void applyAppearance(final Appearance appearance) {
        // box stays null when the cuboid lies outside viewerBox, since createBody never ran.
        if (box != null) {
            box.setAppearance(appearance);
        }
    }

    @Override
    protected final BranchGroup createInner() {
        final Cuboid cuboid = (Cuboid) this.model;
        final BranchGroup bg = new BranchGroup();
        // from and to are the minimum and maximum corners of the same box that createBody draws.
        // With corner (0,0,0), depth 2, width 4 and height 6 they are (-1,-2,0) and (1,2,6).
        final double fx = cuboid.corner.x - cuboid.depth / 2;
        final double fy = cuboid.corner.y - cuboid.width / 2;
        final double fz = cuboid.corner.z;
        final double tx = fx + cuboid.depth;
        final double ty = fy + cuboid.width;
        final double tz = fz + cuboid.height;
        final Point3d from = new Point3d(fx, fy, fz);
        final Point3d to = new Point3d(tx, ty, tz);
        // The label is placed size/20 away from the top corner (0.5 for size 10), with offsetPoint
        // given the end of the line through the two opposite corners. The arm joins the corner to
        // that position.
        final Point3d labelPosition = IntersectionUtil.offsetPoint(to,
            IntersectionUtil.lineThroughPoints(from, to).getEnd(), size / 20.0f);
        final LineArray labelArm = new LineArray(2, LineArray.COORDINATES);
        labelArm.setCoordinates(0, new Point3d[] {to, labelPosition });
        final Appearance laa = AppearanceFactory.createLineAppearance(SceneNode.defaultColor);
        bg.addChild(new Shape3D(labelArm, laa));
        bg.addChild(new Label(model.getName(), super.getScaledSize(), SceneNode.defaultColor, new Point3d(labelPosition),
            false));
        return bg;
    }

    @Override
    protected final boolean isPrebuilt() {
        final Cuboid cuboid = (Cuboid) this.model;
        // The first four corners form the bottom face at corner.z and the last four the top face
        // at corner.z + height. Each set goes round its face in the same order, so together they
        // span exactly the box drawn by createBody.
        final Point3d[] corners = new Point3d[8];
        int i = 0;
        corners[i++] = new Point3d(cuboid.corner.x - cuboid.depth / 2, cuboid.corner.y - cuboid.width / 2,
            cuboid.corner.z);
        corners[i++] = new Point3d(cuboid.corner.x - cuboid.depth / 2, cuboid.corner.y + cuboid.width / 2,
            cuboid.corner.z);
        corners[i++] = new Point3d(cuboid.corner.x + cuboid.depth / 2, cuboid.corner.y + cuboid.width / 2,
            cuboid.corner.z);
        corners[i++] = new Point3d(cuboid.corner.x + cuboid.depth / 2, cuboid.corner.y - cuboid.width / 2,
            cuboid.corner.z);
        corners[i++] = new Point3d(cuboid.corner.x - cuboid.depth / 2, cuboid.corner.y - cuboid.width / 2,
            cuboid.corner.z + cuboid.height);
        corners[i++] = new Point3d(cuboid.corner.x - cuboid.depth / 2, cuboid.corner.y + cuboid.width / 2,
            cuboid.corner.z + cuboid.height);
        corners[i++] = new Point3d(cuboid.corner.x + cuboid.depth / 2, cuboid.corner.y + cuboid.width / 2,
            cuboid.corner.z + cuboid.height);
        corners[i++] = new Point3d(cuboid.corner.x + cuboid.depth / 2, cuboid.corner.y - cuboid.width / 2,
            cuboid.corner.z + cuboid.height);
        boolean forcePreBuild = false;
        // Stops at the first corner inside viewerBox. The result is false only when none of the
        // eight corners is inside.
        for (final Point3d corner : corners) {
            if (viewerBox.contains(corner)) {
                forcePreBuild = true;
                break;
            }
        }
        return forcePreBuild;
    }
}
