/*
 * Draws a NormalCylinder model as a rod that starts at the cylinder's center and runs height units
 * along its normal, with a name label on a short arm beside it. createBody builds the rod and
 * keeps it in the rod field so applyAppearance can restyle it later. createInner builds the label
 * in a local frame and places it through a chain of transforms taken from the center, the normal's
 * spherical angles and half the height. isPrebuilt checks the same two rod end points against
 * viewerBox.
 */
package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.model2.SphericalCoordinates;
import de.renvidex.vektoris3D20.scene.shapes.Label;
import de.renvidex.vektoris3D20.scene.shapes.Rod;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.NormalCylinder;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Darstellung eines Zylinders entlang seiner Normalen.
 */
public final class ArrowShape extends SceneNode {

    public ArrowShape(final GeometricObject model, final Appearance appearance, final Box2 bounds,
                      final float size) {
        super(model, appearance, true, bounds, size);
    }

    /**
     * Der Stab vom Mittelpunkt in Richtung der Normalen.
     */
    private Rod rod;

    @Override
    public final BranchGroup createBody() {
        final NormalCylinder cylinder = (NormalCylinder) this.model;

        // The normal is normalized before scaling, so only its direction matters: normal (0,0,2)
        // with height 3 gives head vector (0,0,3), and center (1,1,0) then gives end (1,1,3). A
        // zero normal has no direction and yields NaN coordinates.
        final Vector3d headVector = new Vector3d(cylinder.normal);
        headVector.normalize();
        headVector.scale(cylinder.height);
        final Point3d end = new Point3d(cylinder.center);
        end.add(headVector);

        rod = new Rod(cylinder.radius, cylinder.center, end, appearance, 50);

        return rod;
    }

    @Override
    protected final void applyAppearance(final Appearance appearance) {
        // rod stays null when the cylinder lies outside viewerBox, since createBody never ran.
        if (rod != null) {
            rod.setAppearance(appearance);
        }
    }

    @Override
    protected final BranchGroup createInner() {
        final NormalCylinder cylinder = (NormalCylinder) this.model;
        final BranchGroup bg = new BranchGroup();
        // The arm length scales with size. Size 10 gives 0.5, so with radius 1 the arm runs from x
        // = 1 to x = 1.5 in the local frame, starting one radius out from the axis.
        final double labelDistance = size / 20.0;
        final Point3d from = new Point3d(cylinder.radius, 0, 0);
        final Point3d to = new Point3d(cylinder.radius + labelDistance, 0, 0);
        final LineArray labelArm = new LineArray(2, LineArray.COORDINATES);
        labelArm.setCoordinates(0, new Point3d[] {from, to });
        final Appearance laa = AppearanceFactory.createLineAppearance(SceneNode.defaultColor);
        bg.addChild(new Shape3D(labelArm, laa));
        bg.addChild(new Label(model.getName(), super.getScaledSize(), SceneNode.defaultColor, new Point3d(to), false));

        final TransformGroup pitchTg = new TransformGroup();
        final Transform3D t = new Transform3D();
        // Turning about x leaves the arm's points on the x axis in place. It only turns any label
        // geometry that lies off that axis.
        t.rotX(Math.toRadians(90));
        pitchTg.setTransform(t);

        final TransformGroup transformGroup = new TransformGroup();
        final Transform3D trans = new Transform3D();
        // Height 4 gives an offset of 2 along local z, which is half the rod's length.
        trans.setTranslation(new Vector3d(0, 0, cylinder.height / 2));
        transformGroup.setTransform(trans);

        final SphericalCoordinates normalSc = SphericalCoordinates.fromVector(cylinder.normal);

        final TransformGroup rollTg = new TransformGroup();
        final Transform3D t3 = new Transform3D();
        t3.rotY(normalSc.theta);
        rollTg.setTransform(t3);

        final TransformGroup yawTg = new TransformGroup();
        final Transform3D t2 = new Transform3D();
        t2.rotZ(normalSc.phi);
        yawTg.setTransform(t2);

        final TransformGroup translateTg = new TransformGroup();
        final Transform3D trans2 = new Transform3D();
        trans2.setTranslation(new Vector3d(cylinder.center));

        translateTg.setTransform(trans2);

        // Verschiebung -> Gieren -> Rollen -> halbe Höhe -> Kippen -> Beschriftung
        translateTg.addChild(yawTg);
        // Java 3D applies the innermost transform first. Label points are therefore pitched,
        // lifted by half the height, rotated by theta about y, then by phi about z, and finally
        // moved to the center.
        yawTg.addChild(rollTg);
        rollTg.addChild(transformGroup);
        transformGroup.addChild(pitchTg);
        pitchTg.addChild(bg);

        final BranchGroup rootBg = new BranchGroup();
        rootBg.addChild(translateTg);
        return rootBg;

    }

    @Override
    protected final boolean isPrebuilt() {
        final NormalCylinder cylinder = (NormalCylinder) this.model;
        // Top is the rod's end, height units from the center along the normal, as in createBody.
        // It is prebuilt when either this point or the center is inside viewerBox.
        final Point3d top = new Point3d();
        // scaleAdd sets top to factor times normal plus center. The factor height/|normal| makes
        // the step exactly height long: normal (0,3,0) with height 6 gives factor 2 and top =
        // center + (0,6,0).
        top.scaleAdd(cylinder.height / cylinder.normal.length(), cylinder.normal, cylinder.center);
        return viewerBox.contains(cylinder.center) || viewerBox.contains(top);
    }
}
