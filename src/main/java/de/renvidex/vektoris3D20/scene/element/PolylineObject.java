/*
 * Draws a polyline as one connected strip through all its points and labels it at the midpoint of
 * its first segment. createBody stores the shape in lineShape so that applyAppearance can swap its
 * appearance, which the ALLOW_APPEARANCE_WRITE capability permits on a live shape. isPrebuilt
 * counts the polyline as inside when any of its points lies in the viewer box.
 */
package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Polyline;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.shapes.Label;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineStripArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3d;

/**
 * Represents a {@link Polyline} and a {@link Label} displaying its name inside
 * the scene.
 * 
 */
public final class PolylineObject extends SceneNode {

	private Shape3D lineShape;

	public PolylineObject(final GeometricObject geometric,
			final Appearance appearance, final Box2 boundingBox,final float size) {
		super(geometric, appearance, false  ,boundingBox,size);
	}

	@Override
	public final BranchGroup createBody() {
		Polyline polyLine = (Polyline) model;
		BranchGroup internal = new BranchGroup();
		// One strip whose vertex count equals the number of points, so consecutive points are
		// joined; four points, for example, give three segments.
		LineStripArray shape = new LineStripArray(polyLine.points.length,
				GeometryArray.COORDINATES, new int[] { polyLine.points.length });
		shape.setCoordinates(0, polyLine.points);
		Shape3D sceneElement = new Shape3D(shape, appearance);
		sceneElement.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		this.lineShape = sceneElement;
		internal.addChild(sceneElement);
		return internal;
	}

	@Override
	public final void applyAppearance(final Appearance appearance) {
		// lineShape stays null when the polyline lies outside the box, since createBody never ran.
		if (this.lineShape != null)
			this.lineShape.setAppearance(appearance);

	}

	@Override
	protected final BranchGroup createInner() {
		Polyline polyLine = (Polyline) model;
		BranchGroup internal = new BranchGroup();
		// Reads points[0] and points[1], so the polyline needs at least two points here.
		Point3d labelPosition = new Point3d(polyLine.points[0]);
		labelPosition.add(polyLine.points[1]);
		labelPosition.scale(0.5);
		Label objLabel = new Label(polyLine.getName(), super.getScaledSize(),
				defaultColor, labelPosition, false);
		internal.addChild(objLabel);
		return internal;

	}

	@Override
	protected final boolean isPrebuilt() {
		Polyline polyLine = (Polyline) model;
		boolean isVisible = false;
		// An empty points array leaves isVisible false; once it is true, || skips further contains
		// calls, though the loop still runs to the end.
		for (Point3d point : polyLine.points) {
			isVisible = isVisible || viewerBox.contains(point);
		}
		return isVisible;

	}

}
