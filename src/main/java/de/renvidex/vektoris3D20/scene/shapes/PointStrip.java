package de.renvidex.vektoris3D20.scene.shapes;

import de.renvidex.vektoris3D20.model2.FaceSorter;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TriangleFanArray;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

/** Die gefüllte Fläche des Ebenenpolygons, als Fächer über die geordneten
 * Eckpunkte. Die Normalen lassen sich im lebenden Baum lesen und schreiben.
 */
public final class PointStrip extends BranchGroup {

  /** die Fläche */
  private Shape3D shape;

  /** Baue die Fläche
   * 
   * @param polygon das Polygon mit mindestens drei geordneten Eckpunkten
   * @param appearance Erscheinungsbild
   */
  public PointStrip(FaceSorter polygon, Appearance appearance) {
    Point3d[] corners = polygon.corners;
    TriangleFanArray fan = new TriangleFanArray(corners.length,
        GeometryArray.COORDINATES | GeometryArray.NORMALS, new int[]{corners.length});
    fan.setCoordinates(0, corners);
    // Normale aus den ersten drei Eckpunkten
    Vector3d a = new Vector3d(), b = new Vector3d(), n = new Vector3d();
    a.sub(corners[1], corners[0]);
    b.sub(corners[corners.length - 1], corners[0]);
    n.cross(a, b);
    n.normalize();
    Vector3f normal = new Vector3f(n);
    for (int i = 0; i < corners.length; i++) {
      fan.setNormal(i, normal);
    }
    fan.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
    fan.setCapability(GeometryArray.ALLOW_NORMAL_READ);
    fan.setCapability(GeometryArray.ALLOW_NORMAL_WRITE);
    fan.setCapability(GeometryArray.ALLOW_COUNT_READ);
    this.shape = new Shape3D(fan, appearance);
    this.shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
    this.shape.setCapability(Shape3D.ALLOW_GEOMETRY_READ);
    this.addChild(this.shape);
    this.setCapability(BranchGroup.ALLOW_DETACH);
  }

  /** @return die Fläche */
  public Shape3D getShape() {
    return this.shape;
  }

  /** Setze das Erscheinungsbild
   * 
   * @param appearance das neue Erscheinungsbild
   */
  public void setAppearance(Appearance appearance) {
    this.shape.setAppearance(appearance);
  }
}
