/*
 * Draws a triangle with a generated normal, shows a short normal line and a label at its centroid,
 * and exposes its orientation through the Orientable methods. createBody keeps the shape in
 * triangleShape. normal and position read the live geometry, and they return zero vectors while
 * the shape is null. flip negates the stored normals in place. The capability bits set in
 * createBody are what allow these later reads and writes. isPrebuilt counts the triangle as inside
 * when any vertex lies in the viewer box.
 */
package de.renvidex.vektoris3D20.scene.element;

import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.NormalGenerator;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.TriangleArea;
import de.renvidex.vektoris3D20.scene.Orientable;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.shapes.Label;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TriangleArray;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

public final class TriangleObject extends SceneNode implements Orientable{
 private Shape3D triangleShape;


	public TriangleObject(final GeometricObject geometric,
			final Appearance appearance, final Box2 boundingBox,final float size) {
		super(geometric, appearance, true,boundingBox,size);
	}

	@Override
	public final BranchGroup createBody() {
		TriangleArea triangle = (TriangleArea) model;
		BranchGroup internal = new BranchGroup();
		// One triangle: vertices 0 to 2.
		TriangleArray triangleGeo = new TriangleArray(3,GeometryArray.COORDINATES
				| GeometryArray.NORMALS);
		triangleGeo.setCoordinate(0,new Point3d( triangle.vertex1));
		triangleGeo.setCoordinate(1, new Point3d(triangle.vertex2));
		triangleGeo.setCoordinate(2, new Point3d(triangle.vertex3));

		// Create the GeometryInfo for the triangle.
		GeometryInfo triangleGeoI = new GeometryInfo(triangleGeo);

		// Use NormalGenerator to generate normals for the triangle.
		NormalGenerator ng = new NormalGenerator();
		ng.generateNormals(triangleGeoI);

		// The normals are copied back into triangleGeo, so the shape keeps this array, whose
		// capabilities are set below, rather than a new one taken from GeometryInfo.
		triangleGeo.setNormals(0, triangleGeoI.getNormals());

		triangleGeo.setCapability(GeometryArray.ALLOW_NORMAL_READ);
		triangleGeo.setCapability(GeometryArray.ALLOW_NORMAL_WRITE);
		// position() and flip() read the coordinates and the vertex count of the live geometry.
		triangleGeo.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
		triangleGeo.setCapability(GeometryArray.ALLOW_COUNT_READ);

		this.triangleShape = new Shape3D(triangleGeo, appearance);
		triangleShape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
		// Lets normal, flip and position call getGeometry on the live shape.
		triangleShape.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
		internal.addChild(triangleShape);
	
		return internal;
	}

	@Override
	public final void applyAppearance(final Appearance appearance) {
		// Skips the call when the triangle lies outside the box and createBody never ran.
		if (triangleShape != null)
			triangleShape.setAppearance(appearance);
	}

	@Override
	protected final BranchGroup createInner() {
		TriangleArea t = (TriangleArea) model;
		BranchGroup internal = new BranchGroup();
		Point3d center = GeometryMath.centroid(new Point3d[] { t.vertex1,
				t.vertex2, t.vertex3 });
		Vector3d edge1 = new Vector3d();
		edge1.sub(t.vertex2, t.vertex1);
		Vector3d edge2 = new Vector3d();
		edge2.sub(t.vertex3, t.vertex1);
		// The normal follows the vertex order. For (0,0,0), (1,0,0) and (0,1,0) it is (0,0,1);
		// with size 30 it is scaled to length 2, which puts normalPoint at (1/3,1/3,2). Collinear
		// vertices give a zero cross product, and normalizing it yields NaN coordinates.
		Vector3d normal = new Vector3d();
		normal.cross(edge1, edge2);
		normal.normalize();
		normal.scale(size / 15d);
		Point3d normalPoint = new Point3d();
		normalPoint.add(center, normal);

		// Line along the normal, starting at the centroid.

		LineArray shape = new LineArray(2, GeometryArray.COORDINATES);
		shape.setCoordinates(0, new Point3d[] { center, normalPoint });
		Appearance appearance = AppearanceFactory
				.createThinLineAppearance(SceneNode.defaultColor);
		Shape3D vector = new Shape3D(shape, appearance);
		internal.addChild(vector);
		Label label = new Label(model.getName(), super.getScaledSize(),
				defaultColor, new Point3d(normalPoint), false);
		internal.addChild(label);
		return internal;
	}

	@Override
	public final Vector3d normal() {
		if(triangleShape == null)
			return new Vector3d();
		// Reads only the normal of vertex 0, which reflects any earlier flip.
		GeometryArray geo = (GeometryArray)triangleShape.getGeometry();
		Vector3f normal = new Vector3f();
		geo.getNormal(0, normal);
		return new Vector3d(normal);
	}

	@Override
	public final void flip() {
		// Needs createBody to have run, since triangleShape is read without a null check. It
		// negates the normal of every valid vertex, so calling it twice restores the original
		// normals.
		GeometryArray geo = (GeometryArray)triangleShape.getGeometry();
		for (int i = 0; i < geo.getValidVertexCount(); i++) {
			Vector3f normal = new Vector3f();
			geo.getNormal(i, normal);
			normal.scale(-1f);
			geo.setNormal(i, normal);
		}
		
	}

	@Override
	protected final boolean isPrebuilt() {
		TriangleArea triangle = (TriangleArea) model;
		return viewerBox.contains(triangle.vertex1) || viewerBox.contains(triangle.vertex2) || viewerBox.contains(triangle.vertex3);
	}

	@Override
	public final Point3d position() {
		if(triangleShape == null)
			return new Point3d();
		GeometryArray geo = (GeometryArray)triangleShape.getGeometry();
		Point3d pos = new Point3d();
		// Returns the coordinate of vertex1 as stored in the geometry, as a new Point3d on each
		// call.
		geo.getCoordinate(0, pos);
		return pos;
	}
}
