package de.renvidex.vektoris3D20.scene.shapes;

import de.renvidex.vektoris3D20.model.primitives.GeometryData;
import de.renvidex.vektoris3D20.model.primitives.Torus;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TriangleStripArray;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/** Ein Torus um <code>center</code>, dessen Ring senkrecht zu <code>axis</code>
 * liegt. Das Netz liefert {@link Torus}.
 */
public final class Ring extends BranchGroup {

  /** die Fläche */
  private Shape3D shape;

  /** Baue den Torus
   * 
   * @param center Mittelpunkt
   * @param axis Achse
   * @param majorRadius Radius bis zur Mitte der Röhre
   * @param minorRadius Radius der Röhre
   * @param appearance Erscheinungsbild
   */
  public Ring(Point3d center, Vector3d axis, double majorRadius, double minorRadius, Appearance appearance) {
    GeometryData data = new GeometryData();
    data.flags = 2;
    new Torus((float) minorRadius, (float) majorRadius, 16, 32).fillStripVertices(data);
    TriangleStripArray strips = new TriangleStripArray(data.vertexCount,
        GeometryArray.COORDINATES | GeometryArray.NORMALS, data.stripVertexCounts);
    strips.setCoordinates(0, data.coordinates);
    strips.setNormals(0, data.normals);
    this.shape = new Shape3D(strips, appearance);
    this.shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
    // der Torus des Netzes liegt um die y-Achse
    TransformGroup tg = new TransformGroup(Arrow.alignY(axis, center));
    tg.addChild(this.shape);
    this.addChild(tg);
    this.setCapability(BranchGroup.ALLOW_DETACH);
  }

  /** Setze das Erscheinungsbild
   * 
   * @param appearance das neue Erscheinungsbild
   */
  public void setAppearance(Appearance appearance) {
    this.shape.setAppearance(appearance);
  }
}
