package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.shapes.Label;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.PointArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3d;

/**
 * Represents a {@link Point} and a {@link Label} displaying its name inside the
 * scene.
 * 
 */
public final class PointObject extends SceneNode {
	private Shape3D pointShape;

	public PointObject(final GeometricObject geometric,
			final Appearance appearance, final Box2 boundingBox,final float size) {
		super(geometric, appearance, false ,boundingBox,size);
	}

	@Override
	public final BranchGroup createBody() {
		Point point = (Point) model;
		BranchGroup internal = new BranchGroup();
		PointArray shape = new PointArray(1, PointArray.COORDINATES);
		shape.setCoordinate(0, point.getPoint());
		// Kept so applyAppearance can swap the look later; it is null until createBody has run.
		this.pointShape = new Shape3D(shape, appearance);
		pointShape
				.setCapability(javax.media.j3d.Shape3D.ALLOW_APPEARANCE_WRITE);
		internal.addChild(pointShape);
		return internal;

	}

	@Override
	public final void applyAppearance(final Appearance appearance) {
		// Skips the call when the point lies outside the box and createBody never ran.
		if (pointShape != null)
			pointShape.setAppearance(appearance);

	}

	@Override
	protected final BranchGroup createInner() {
		Point point = (Point) model;
		BranchGroup internal = new BranchGroup();
		// The label sits beside the point, shifted by size/100 on each axis; with size 50 it moves
		// by 0.5 in x, y and z.
		Point3d labelPosition = new Point3d(point.getPoint());
		double offset = (size / 100.0);
		labelPosition.add(new Point3d(offset, offset, offset));
		Label objLabel = new Label(point.getName(), super.getScaledSize(),
				defaultColor, labelPosition, false);
		internal.addChild(objLabel);
		return internal;
	}

	@Override
	protected final boolean isPrebuilt() {
		Point point = (Point) model;
		// The point counts as inside only when it lies in the viewer box.
		return viewerBox.contains(point.getPoint());

	}

}
