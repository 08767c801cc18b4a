/*
 * Turns circle, point, line and sphere models into solid scene nodes for a viewer. A circle
 * becomes a torus, a point a small sphere, a line a tube clipped to the viewer's box, and a sphere
 * is shown as itself. Thicknesses come from computeLineWidth, so they scale with the viewer's
 * distance, and each node created starts hidden.
 */
package de.renvidex.vektoris3D20.main.view.shapes;

import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.scene.element.CylinderObject;
import de.renvidex.vektoris3D20.scene.element.SphereObject;
import de.renvidex.vektoris3D20.scene.element.TubeShape;
import de.renvidex.vektoris3D20.geometry.Line3D;
import de.renvidex.vektoris3D20.geometry2.Circle;
import de.renvidex.vektoris3D20.geometry2.Cone2;
import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Sphere2;
import de.renvidex.vektoris3D20.geometry2.Torus;
import de.renvidex.vektoris3D20.main.IntersectionUtil;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

/**
 * A model shape group.
 * <p>
 * Circles, points, lines and spheres are drawn as thin solids, initially hidden.
 */
public final class ModelShapeFactory extends ShapeGroup
{
	static private Appearance appearance = AppearanceFactory.createEmissiveAppearance(new Color3f(Color.RED));

	public ModelShapeFactory(Viewer3D viewer)
	{
		super(viewer);
	}

	@Override
	public final SceneNode createChild(GeometricObject model)
	{
		SceneNode shape = null;
		if (model instanceof Circle) {
			Circle circle = (Circle) model;
			Torus torus = new Torus(model.getName(), circle.center, circle.normal, circle.radius, computeLineWidth());
			shape = new CylinderObject(torus, appearance, viewer.getBox(), viewer.getDistance());
		} else
			if (model instanceof Point) {
				Point point = (Point) model;
				// A point outside the viewer's box gets no shape, so createChild returns null for
				// it.
				if (viewer.getBox().contains(point.getPoint())) {
					Sphere2 pointSphere = new Sphere2(model.getName(), point.getPoint(), computeLineWidth());
					shape = new SphereObject(pointSphere, appearance, viewer.getBox(), viewer.getDistance());
				}
			} else
				if (model instanceof Line) {
					Line line = (Line) model;
					// The support point is stored as start and the direction as end;
					// intersectFaces clips this Line3D against the box.
					Line3D scaledLine = new Line3D();
					scaledLine.setStart(line.getSupport());
					scaledLine.setEnd(line.getDirection());
					// clip the line to the bounding box
					Point3d[] endpoints = IntersectionUtil.intersectFaces(scaledLine, viewer.getBox());
					// A tube is made only when the line crosses the box in exactly two points;
					// otherwise no shape is made.
					if (endpoints.length == 2) {
						Cone2 cone = new Cone2(model.getName(), endpoints[0], endpoints[1], computeLineWidth());
						shape = new TubeShape(cone, appearance, viewer.getBox(), viewer.getDistance());
					}
				} else
					if (model instanceof Sphere2) {
						Sphere2 sphere = (Sphere2) model;
						shape = new SphereObject(sphere, appearance, viewer.getBox(), viewer.getDistance());
					}
		// Null results pass through unchanged, and ShapeGroup leaves them out.
		if (shape != null)
			shape.setVisible(false);
		return shape;
	}

	private double computeLineWidth()
	{
		// The width is 0.4 percent of the viewer distance; for example, a distance of 50 gives 50
		// * 0.04 / 10 = 0.2.
		return (viewer.getDistance() * 0.04) / 10;
	}
}
