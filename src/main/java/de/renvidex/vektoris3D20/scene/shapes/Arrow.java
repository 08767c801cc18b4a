package de.renvidex.vektoris3D20.scene.shapes;

import com.sun.j3d.utils.geometry.Cone;
import com.sun.j3d.utils.geometry.Primitive;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/** Ein Kreiskegel mit der Grundfläche um <code>base</code> und der Spitze in
 * <code>tip</code>
 */
public final class Arrow extends BranchGroup {

  /** der Kegel */
  private Cone cone;

  /** Baue den Kegel
   * 
   * @param radius Radius der Grundfläche
   * @param base Mittelpunkt der Grundfläche
   * @param tip Spitze
   * @param appearance Erscheinungsbild
   */
  public Arrow(double radius, Point3d base, Point3d tip, Appearance appearance) {
    Vector3d axis = new Vector3d();
    axis.sub(tip, base);
    // der Kegel von Java3D steht um die y-Achse, mittig zwischen Grundfläche und Spitze
    this.cone = new Cone((float) radius, (float) axis.length(),
        Primitive.GENERATE_NORMALS | Primitive.ENABLE_APPEARANCE_MODIFY, 36, 1, appearance);
    Point3d middle = new Point3d();
    middle.interpolate(base, tip, 0.5);
    TransformGroup tg = new TransformGroup(alignY(axis, middle));
    tg.addChild(this.cone);
    this.addChild(tg);
    this.setCapability(BranchGroup.ALLOW_DETACH);
  }

  /** Setze das Erscheinungsbild
   * 
   * @param appearance das neue Erscheinungsbild
   */
  public void setAppearance(Appearance appearance) {
    this.cone.setAppearance(appearance);
  }

  /** Drehe die y-Achse in die Richtung <code>axis</code> und verschiebe nach
   * <code>position</code>
   * 
   * @param axis Richtung
   * @param position Verschiebung
   * @return die Transformation
   */
  static Transform3D alignY(Vector3d axis, Point3d position) {
    Transform3D t = new Transform3D();
    Vector3d y = new Vector3d(0, 1, 0);
    Vector3d dir = new Vector3d(axis);
    if (dir.length() > 0) {
      dir.normalize();
      Vector3d rot = new Vector3d();
      rot.cross(y, dir);
      if (rot.length() > 1e-9) {
        rot.normalize();
        t.setRotation(new AxisAngle4d(rot, y.angle(dir)));
      } else if (dir.y < 0) {
        // entgegengesetzt zur y-Achse: halbe Drehung um x
        t.rotX(Math.PI);
      }
    }
    t.setTranslation(new Vector3d(position));
    return t;
  }
}
