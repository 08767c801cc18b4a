package de.renvidex.vektoris3D20.scene.shapes;

import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.Primitive;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/** Ein Stab (Zylinder) von <code>start</code> nach <code>end</code>
 */
public final class Rod extends BranchGroup {

  /** der Zylinder */
  private Cylinder cylinder;

  /** Baue den Stab
   * 
   * @param radius Radius
   * @param start Mittelpunkt der einen Deckfläche
   * @param end Mittelpunkt der anderen Deckfläche
   * @param appearance Erscheinungsbild
   * @param divisions Anzahl der Teilungen um den Umfang
   */
  public Rod(double radius, Point3d start, Point3d end, Appearance appearance, int divisions) {
    Vector3d axis = new Vector3d();
    axis.sub(end, start);
    this.cylinder = new Cylinder((float) radius, (float) axis.length(),
        Primitive.GENERATE_NORMALS | Primitive.ENABLE_APPEARANCE_MODIFY, divisions, 1, appearance);
    Point3d middle = new Point3d();
    middle.interpolate(start, end, 0.5);
    TransformGroup tg = new TransformGroup(Arrow.alignY(axis, middle));
    tg.addChild(this.cylinder);
    this.addChild(tg);
    this.setCapability(BranchGroup.ALLOW_DETACH);
  }

  /** Setze das Erscheinungsbild
   * 
   * @param appearance das neue Erscheinungsbild
   */
  public void setAppearance(Appearance appearance) {
    this.cylinder.setAppearance(appearance);
  }
}
