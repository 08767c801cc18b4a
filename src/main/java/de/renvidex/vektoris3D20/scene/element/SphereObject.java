/*
 * Draws a sphere as a translated primitive, adds a labelled guide line from its surface, and
 * decides whether it may reach the viewer box. createBody keeps the primitive in the sphere field
 * for applyAppearance, which acts only once createBody has run. isPrebuilt compares the sphere
 * with the ball around the viewer box rather than with the box itself.
 */
package de.renvidex.vektoris3D20.scene.element;

import com.sun.j3d.utils.geometry.Sphere;

import de.renvidex.vektoris3D20.main.IntersectionUtil;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Sphere2;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.model2.SphericalCoordinates;
import de.renvidex.vektoris3D20.scene.shapes.Label;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Represents a sphere and a label in the scene.
 * 
 */
public final class SphereObject extends SceneNode {

	private Sphere sphere;

	public SphereObject(final GeometricObject geometric,
			final Appearance appearance, final Box2 boundingBox, final float size) {
		super(geometric, appearance, true, boundingBox, size);
	}

	@Override
	public final BranchGroup createBody() {
		Sphere2 sphereModel = (Sphere2) model;
		BranchGroup internal = new BranchGroup();

		TransformGroup location = new TransformGroup();
		Transform3D tPosition = new Transform3D();
		tPosition.setTranslation(new Vector3d(sphereModel.getCenter()));
		location.setTransform(tPosition);
		// The primitive is built at the origin and moved by the enclosing TransformGroup;
		// ENABLE_APPEARANCE_MODIFY is what lets applyAppearance change it later, and 80 sets the
		// number of tessellation divisions.
		this.sphere = new Sphere((float) sphereModel.getRadius(),Sphere.GENERATE_NORMALS | Sphere.ENABLE_APPEARANCE_MODIFY,80,appearance);
		location.addChild(sphere);
		internal.addChild(location);
		return internal;
	}

	@Override
	protected final void applyAppearance(final Appearance appearance) {
		if (sphere != null)
			sphere.setAppearance(appearance);

	}

	@Override
	protected final BranchGroup createInner() {
		// This local sphere hides the field and refers to the model, not to the primitive.
		Sphere2 sphere = (Sphere2) model;
		BranchGroup internal = new BranchGroup();

		// Radius Hilfslinie
		Point3d centreMark = new SphericalCoordinates(sphere.getRadius(),
				Math.toRadians(45), Math.toRadians(45)).toPoint();
		centreMark.add(sphere.getCenter());
		// The guide line starts at centreMark and ends at a point that IntersectionUtil derives
		// from the line through the centre and centreMark and a length of size/20; the label sits
		// at that end.
		Point3d radiusEnd = IntersectionUtil.offsetPoint(centreMark,
				IntersectionUtil.lineThroughPoints(sphere.getCenter(),
						centreMark).getEnd(), this.size / 20f);
		LineArray shape = new LineArray(2, LineArray.COORDINATES);
		shape.setCoordinates(0, new Point3d[] { centreMark, radiusEnd });
		Appearance appearance = AppearanceFactory
				.createLineAppearance(defaultColor);
		internal.addChild(new Shape3D(shape, appearance));
		Label label = new Label(model.getName(), super.getScaledSize(),
				defaultColor, new Point3d(radiusEnd), false);
		internal.addChild(label);
		return internal;
	}

	@Override
	protected final boolean isPrebuilt() {
		Sphere2 sphere = (Sphere2) model;
		boolean sphereAtCorner = false;

		Point3d[] corners = viewerBox.corners;
		Point3d c = viewerBox.center;
		// max becomes the distance from viewerBox.center to the farthest box corner.
		double max = 0d;
		for (Point3d p : corners) {
			double d = p.distance(c);
			if( d> max)
				max = d;
		}
		// The sphere reaches into the ball around the box when its centre lies closer than max
		// plus its radius; spheres farther away cannot touch the box.
		sphereAtCorner = sphere.getCenter().distance(c) <= max + sphere.getRadius();

		// With a 2×2×2 box at the origin, max is √3 ≈ 1.732; a sphere of radius 0.5 at (2,0,0)
		// passes because 2 ≤ 2.232, even though its nearest point, at x = 1.5, lies outside the
		// box.
		return sphereAtCorner || viewerBox.contains(sphere.getCenter());
	}
}
