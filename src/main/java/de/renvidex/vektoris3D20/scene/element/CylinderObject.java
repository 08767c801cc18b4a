/*
 * Draws a torus as a ring with a label joined to it by a short guide line, and decides whether the
 * torus reaches the viewer box. createBody builds the Ring and keeps it in ringShape so that
 * applyAppearance can restyle it later; ringShape stays null until createBody runs. createInner
 * places the label on the tube surface, at 45° between the axis and the outward direction from the
 * central circle. isPrebuilt tests the viewer box against an oriented box around the torus, which
 * it builds on the first call and keeps in bounds for later calls.
 */
package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.main.IntersectionUtil;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.NormalFormPlane;
import de.renvidex.vektoris3D20.geometry2.ParametricPlane;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
import de.renvidex.vektoris3D20.geometry2.Torus;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.model2.SphericalCoordinates;
import de.renvidex.vektoris3D20.scene.shapes.Label;
import de.renvidex.vektoris3D20.scene.shapes.Ring;

import javax.media.j3d.Appearance;
import javax.media.j3d.BoundingBox;
import javax.media.j3d.BoundingPolytope;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Represents a {@link Torus} and a label in the scene.
 * 
 */
public final class CylinderObject extends SceneNode {

	private Ring ringShape;
	/**
	 * Oriented box around the torus in world coordinates; it is null until the first isPrebuilt
	 * call fills it, and is reused unchanged after that.
	 */
	private BoundingPolytope bounds;


	public CylinderObject(final GeometricObject geometric,
			final Appearance appearance, final Box2 boundingBox, final float size) {
		super(geometric, appearance, true, boundingBox, size);
	}

	@Override
	public final BranchGroup createBody() {
		Torus torus = (Torus) model;
		BranchGroup internal = new BranchGroup();
		this.ringShape = new Ring(torus.center, torus.axis,
				torus.majorRadius, torus.minorRadius, appearance);

		internal.addChild(ringShape);
		return internal;
	}

	@Override
	protected final void applyAppearance(final Appearance appearance) {
		// Skips the call when the ring lies outside the box and createBody never ran.
		if (ringShape != null)
			ringShape.setAppearance(appearance);
	}

	@Override
	protected final BranchGroup createInner() {
		Torus torus = (Torus) model;
		BranchGroup internal = new BranchGroup();
		// HilfsKreis
		NormalFormPlane normalForm = new NormalFormPlane(null, new Vector3d(
				torus.center), torus.axis);
		PlaneWrapper plane = new PlaneWrapper(null, normalForm);
		ParametricPlane pl = plane.parametricForm;
		// direction2 of the plane through the centre with its normal along the axis is
		// perpendicular to the axis; scaled to majorRadius, it takes centreMark to a point on the
		// ring's central circle.
		Vector3d radius = new Vector3d(pl.getDirection2());
		radius.normalize();
		radius.scale(torus.majorRadius);
		Point3d centreMark = new Point3d(radius);
		centreMark.add(torus.center);
		// div is minorRadius/√2, so moving div along the axis and div outward reaches the tube
		// surface at 45°; for minorRadius 2, div ≈ 1.414 in each direction, and the distance from
		// centreMark is exactly 2.
		double diAx = torus.minorRadius * torus.minorRadius / 2d;
		double div = Math.sqrt(diAx);
		Vector3d eigenS = new Vector3d(torus.axis);
		eigenS.normalize();
		eigenS.scale(div);

		Point3d label = new Point3d(centreMark);
		label.add(eigenS);
		// radius still has length majorRadius here, so it is normalized again before being
		// rescaled to div.
		radius.normalize();
		radius.scale(div);
		label.add(radius);
		// Radius Hilfslinie
		Point3d radiusEnd = IntersectionUtil.offsetPoint(label,
				IntersectionUtil.lineThroughPoints(centreMark, label)
						.getEnd(), this.size / 20f);
		LineArray shape = new LineArray(2, LineArray.COORDINATES);
		shape.setCoordinates(0, new Point3d[] { label, radiusEnd });
		Appearance appearance = AppearanceFactory
				.createLineAppearance(SceneNode.defaultColor);
		internal.addChild(new Shape3D(shape, appearance));
		Label objLabel = new Label(model.getName(), super.getScaledSize(),
				defaultColor, new Point3d(radiusEnd), false);
		internal.addChild(objLabel);
		return internal;
	}

	@Override
	protected final boolean isPrebuilt() {
		if (this.bounds == null) {
			// The local box spans ±(majorRadius + minorRadius) in x and y and ±minorRadius in z,
			// which fits a ring lying in the xy plane; for radii 3 and 1 that is (-4,-4,-1) to
			// (4,4,1).
			Torus torus = (Torus) model;
			// bounding Box einbauen
			this.bounds = new BoundingPolytope(new BoundingBox(new Point3d(-torus.majorRadius
					- torus.minorRadius, -torus.majorRadius - torus.minorRadius,
					-torus.minorRadius), new Point3d(torus.majorRadius
					+ torus.minorRadius, torus.majorRadius + torus.minorRadius,
					torus.minorRadius)));
			Transform3D mTrans = new Transform3D();
			mTrans.setTranslation(new Vector3d(torus.center));
			Transform3D mRotZ = new Transform3D();
			SphericalCoordinates sph = SphericalCoordinates.fromXYZ(-torus.axis.y,
					torus.axis.x, torus.axis.z);
			mRotZ.rotZ(sph.phi);
			Transform3D mRotY = new Transform3D();
			mRotY.rotX(sph.theta);
			Transform3D mLay = new Transform3D();
			mLay.rotX(Math.toRadians(90d)); // im uhrzeigersinn!
			// m = translation · rotZ · rotX, so a point is first tilted about x by theta, then
			// turned about z by phi, then moved to the centre.
			Transform3D m = new Transform3D(mTrans);
			m.mul(mRotZ);
			m.mul(mRotY);

			this.bounds.transform(m);
		}
		BoundingBox box = new BoundingBox(new Point3d(this.viewerBox.minX,
				this.viewerBox.minY, this.viewerBox.minZ),
				new Point3d(this.viewerBox.maxX, this.viewerBox.maxY,
						this.viewerBox.maxZ));
		// True when the viewer box overlaps the oriented box around the ring, not the ring
		// surface itself.
		return box.intersect(bounds);
	}
}
