/*
 * Builds an arrow along vector v from start point c: a line from the local origin up the y axis,
 * capped by a flat triangular head with an outline. The direction is turned into two angles, which
 * become X and Y rotations, plus a translation to c in one TransformGroup. The head hangs under a
 * Billboard so it turns toward the viewer.
 */
package de.renvidex.vektoris3D20.scene.shapes;

import de.renvidex.vektoris3D20.camera.SphericalCoordinates;

import javax.media.j3d.Appearance;
import javax.media.j3d.Billboard;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TriangleArray;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

public final class Axis extends BranchGroup {

	/**
	 * The constructor always overwrites this default.
	 */
	private float thickness = (float)0.2;
	private Shape3D line;

	/**
	 * Erstelle einen neuen Vektor
	 * 
	 * @param v Richtung und Länge
	 * @param c Startpunkt
	 * @param ap Erscheinungsbild
	 * @param thickness Größe der Spitze
	 * 
	 */
	public Axis(Vector3f v, Vector3f c, Appearance ap, float thickness) {
		TransformGroup bgarrow, billboardGroup;
		Transform3D t1, t2, t3;

		this.thickness = thickness;
		// A zero-length v adds no geometry, which also avoids dividing by l = 0 in acos.
		if (v.length()!=0) {

			// 1. Ausgangsvektor
			Point3f punkt = new Point3f(v.x, v.y, v.z); 

			// 2. Länge und Winkel des Vektors
			float l = (float) Math.sqrt(punkt.x*punkt.x + punkt.y*punkt.y + punkt.z*punkt.z);
			// eta ist der Winkel zur y-Achse
			float eta = (float) Math.acos(punkt.y/l);
			float theta;

			float z2 = punkt.z;
			float x2 = punkt.x;

			// Theta is the angle in the x-z plane measured from +z; for example, v = (1,0,-1)
			// gives atan(-1) + PI = 3PI/4, and a vector along y gives 0.
			if ( z2 < 0)
				theta = (float) (Math.atan(x2/z2) + Math.PI);
			else if ( z2 > 0)
				theta = (float) Math.atan(x2/z2);
			else if ( z2 == 0 && x2 > 0)
				theta =  (float) Math.PI/2;
			else if ( z2 == 0 && x2 < 0)
				theta =  (float) -Math.PI/2;
			else
				theta = 0;

			SphericalCoordinates sph = new SphericalCoordinates(l, eta, theta, punkt);

			// drehen und verschieben
			t1 = new Transform3D();
			t1.rotX(sph.theta);
			
			t2 = new Transform3D();
			t2.rotY(sph.phi);
			
			t3 = new Transform3D();
			t3.setTranslation(c);

			// The product is t3·t2·t1, so a point is rotated about X first, then about Y, and then
			// moved to c.
			Transform3D ba = new Transform3D();
			ba.mul(t3, t2);
			ba.mul(t1);
			
			bgarrow = new TransformGroup(ba);
			this.addChild(bgarrow);

			// Bau der geometrischen Figur
			float length = v.length();
			LineArray la1 = new LineArray(2, LineArray.COORDINATES);
			la1.setCoordinate(0, new Point3f(0, 0, 0));
			// The line stops half a head size short of the tip, inside the head: length 5 with
			// thickness 0.2 ends at 4.9.
			la1.setCoordinate(1, new Point3f(0, length-thickness/2, 0));
			this.line = new Shape3D(la1, ap);
			this.line.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
			float height = v.length();
			BranchGroup ph = new BranchGroup();

			TriangleArray ta = new TriangleArray(3, TriangleArray.COORDINATES);
			LineArray la2 = new LineArray(6, LineArray.COORDINATES);

			// The head base is 0.6 times the thickness wide and one thickness long; for thickness
			// 0.2 the corners sit at (±0.06, height−0.2).
			float x = thickness*(float)0.3;

			Point3f p1 = new Point3f(0, 0, 0);
			Point3f p2 = new Point3f(x, -thickness, 0);
			Point3f p3 = new Point3f(-x, -thickness, 0);
			Point3f p4 = new Point3f(0, height, 0);

			p1.add(p4);
			p2.add(p4);
			p3.add(p4);

			ta.setCoordinate(0, p1);
			ta.setCoordinate(1, p2);
			ta.setCoordinate(2, p3);

			la2.setCoordinate(0, p1);			
			la2.setCoordinate(1, p2);
			la2.setCoordinate(2, p2);
			la2.setCoordinate(3, p3);
			la2.setCoordinate(4, p3);
			la2.setCoordinate(5, p1);

			ph.addChild(new Shape3D(ta, ap));
			ph.addChild(new Shape3D(la2, ap));

			bgarrow.addChild(this.line);

			// The billboard only acts while the view lies within this sphere around the origin.
			BoundingSphere bs = new BoundingSphere(new Point3d(), 10000.0);
			billboardGroup = new TransformGroup();
			// The billboard writes billboardGroup's transform, which needs both capabilities.
			billboardGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
			billboardGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			Billboard bb = new Billboard(billboardGroup);
			bb.setSchedulingBounds(bs);

			billboardGroup.addChild(bb);
			bgarrow.addChild(billboardGroup);

			billboardGroup.addChild(ph);
		}
		this.setCapability(BranchGroup.ALLOW_DETACH);
	}

}
