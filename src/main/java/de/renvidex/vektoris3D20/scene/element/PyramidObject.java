/*
 * Draws a four-sided pyramid as six triangles with generated normals, labels it at the middle of
 * the edge from vertex1 to the apex, and counts it as inside the viewer box when any of its five
 * corners is. createBody keeps the built shape in pyramidShape so that applyAppearance can restyle
 * it; the field stays null until createBody runs.
 */
package de.renvidex.vektoris3D20.scene.element;

import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;

import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.QuadPyramid;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.shapes.Label;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TriangleArray;
import javax.vecmath.Point3d;

public final class PyramidObject extends SceneNode {

	private Shape3D pyramidShape;

	public PyramidObject(final GeometricObject geometric,
			final Appearance appearance, final Box2 boundingBox,final float size) {
		super(geometric, appearance, true  ,boundingBox,size);
	}

	@Override
	public final BranchGroup createBody() {
		QuadPyramid pyramid = (QuadPyramid) model;
		BranchGroup internal = new BranchGroup();
		// 18 vertices make 6 triangles: four sides, each running from one base edge to the apex,
		// and the base split into two.
		TriangleArray pyramidGeo = new TriangleArray(18,
				GeometryArray.COORDINATES | GeometryArray.NORMALS);

		pyramidGeo
				.setCoordinates(
						0,
						new Point3d[] {
								pyramid.vertex1, pyramid.vertex2, pyramid.apex,
								pyramid.vertex2, pyramid.vertex3, pyramid.apex,
								pyramid.vertex3, pyramid.vertex4, pyramid.apex,
								pyramid.vertex4, pyramid.vertex1, pyramid.apex,
								// base
								pyramid.vertex4, pyramid.vertex3, pyramid.vertex1,
								pyramid.vertex3, pyramid.vertex2, pyramid.vertex1, });

		// The base triangles walk the base in the reverse order of the sides, so NormalGenerator,
		// which works from the winding, turns them to face the other way. The shape uses the new
		// array from info.getGeometryArray(), so pyramidGeo only supplies coordinates and its
		// NORMALS slots are never filled.
		GeometryInfo info = new GeometryInfo(pyramidGeo);
		NormalGenerator ng = new NormalGenerator();
		ng.generateNormals(info);

		this.pyramidShape = new Shape3D(info.getGeometryArray(), appearance);
		pyramidShape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		internal.addChild(pyramidShape);
		return internal;
	}

	@Override
	protected final void applyAppearance(final Appearance appearance) {
		// Skips the call when the pyramid lies outside the box and createBody never ran.
		if (pyramidShape != null)
			pyramidShape.setAppearance(appearance);
	}

	@Override
	protected final BranchGroup createInner() {
		QuadPyramid pyramid = (QuadPyramid) model;
		BranchGroup internal = new BranchGroup();
		Point3d labelPosition = new Point3d(pyramid.vertex1);
		labelPosition.add(pyramid.apex);
		labelPosition.scale(0.5);
		Label objLabel = new Label(pyramid.getName(), super.getScaledSize(),
				defaultColor, labelPosition, false);
		internal.addChild(objLabel);
		return internal;
	}

	@Override
	protected final boolean isPrebuilt() {
		QuadPyramid pyramid = (QuadPyramid) model;
		// is any corner in this box?
		Point3d[] corners = { pyramid.vertex1, pyramid.vertex2,
				pyramid.vertex3, pyramid.vertex4, pyramid.apex };
		// Stops at the first corner found inside; a pyramid that crosses the box with all five
		// corners outside counts as outside.
		boolean corner_is_in = false;
		for (Point3d corner : corners) {
			if (viewerBox.contains(corner)) {
				corner_is_in = true;
				break;
			}
		}
		return corner_is_in;
	}
}
