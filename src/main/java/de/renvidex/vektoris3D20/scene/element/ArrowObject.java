package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Vector;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.shapes.Axis;
import de.renvidex.vektoris3D20.scene.shapes.Label;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3f;

/**
 * Represents a {@link Vector} and a {@link Label} displaying its name inside
 * the scene.
 * 
 */
public final class ArrowObject extends SceneNode {
	private BranchGroup arrowGroup;

	public ArrowObject(final GeometricObject geometric,
			final Appearance appearance, final Box2 boundingBox,
			final float size) {
		super(geometric, appearance, false, boundingBox, size);

	}

	@Override
	public final BranchGroup createBody() {
		BranchGroup scene = new BranchGroup();
		this.arrowGroup = createArrow(appearance);
		// ALLOW_DETACH lets applyAppearance remove this group while the scene is live.
		arrowGroup.setCapability(BranchGroup.ALLOW_DETACH);
		scene.addChild(arrowGroup);
		return scene;
	}

	@Override
	protected final void applyAppearance(final Appearance appearance) {
		// The arrow is rebuilt rather than restyled, so the old group has to be detached before
		// the new one is added. A vector outside the box has no arrow, and gets none here.
		if (arrowGroup != null) {
			body.removeChild(arrowGroup);
			this.arrowGroup = createArrow(appearance);
			arrowGroup.setCapability(BranchGroup.ALLOW_DETACH);
			body.addChild(arrowGroup);
		}
	}

	@Override
	protected final BranchGroup createInner() {
		Vector u = (Vector) model;
		BranchGroup internal = new BranchGroup();
		Point3d labelPosition = new Point3d(u.start);
		labelPosition.add(u.end);
		labelPosition.scale(0.5);
		// The label sits at the vector's midpoint, shifted by size/100 on each axis.
		double offset = (size / 100.0);
		labelPosition.add(new Point3d(offset, offset, offset));
		Label objLabel = new Label(u.getName(), super.getScaledSize(),
				defaultColor, labelPosition, false);
		internal.addChild(objLabel);
		return internal;
		
	}

	/**
	 * Creates the arrow of the vector, starting at its start point, in the
	 * given appearance
	 * 
	 * @param appearance
	 * @return the arrow
	 */
	private Axis createArrow(final Appearance appearance) {
		// Arrow thickness is 4% of size; with size 10 the radius is 0.4.
		final float AXIS_ARROW_RADIUS = size * 0.04f;
		Axis axis = null;
		Vector u = (Vector) model;
		// Falls Pfeil dicker als Länge, verkleinere den Pfeil
		if (AXIS_ARROW_RADIUS >= u.direction.length()) {
			axis = new Axis(new Vector3f(u.direction), new Vector3f(u.start),
					appearance, AXIS_ARROW_RADIUS / 2f);
		} else {
			axis = new Axis(new Vector3f(u.direction), new Vector3f(u.start),
					appearance, AXIS_ARROW_RADIUS);
		}

		return axis;
	}

	@Override
	protected final boolean isPrebuilt() {
		Vector u = (Vector) model;
		// is any corner in this box?
		return viewerBox.contains(u.start) || viewerBox.contains(u.end);

	}

}
