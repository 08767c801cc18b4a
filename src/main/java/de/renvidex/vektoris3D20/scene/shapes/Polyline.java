package de.renvidex.vektoris3D20.scene.shapes;

import de.renvidex.vektoris3D20.main.IntersectionUtil;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineStripArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/** Zeichne einen Bogen als Polyline
 * 
 */
public final class Polyline extends BranchGroup{
  
  /** Anzahl der Segmente des Bogens */
  private static int segments = 10;
  
  /** erster Richtungsvektor */
  private Vector3d start;
  /** zweiter Richtungsvektor */
  private Vector3d end;
  /** Mittelpunkt des Bogens */
  private Vector3d center;
  /** Radius des Bogens */
  private double radius;
  /** Erscheinungsbild */
  private Appearance appearance;

  /** Erzeuge den Bogen
   * 
   * @param start erster Richtungsvektor
   * @param end zweiter Richtungsvektor
   * @param center Mittelpunkt
   * @param radius Radius
   * @param appearance Erscheinungsbild
   */
  public Polyline(Vector3d start, Vector3d end, 
                 Vector3d center,
                 double radius,
                 Appearance appearance){
    this.start = start;
    this.end = end;
    this.center = center;
    this.radius = radius;
    this.appearance = appearance;

    // Punkte des Bogens berechnen
    Point3d[] baseCoordinates = IntersectionUtil.sampleArc(start, this.end, this.center, this.radius, segments);

    // Punkte als Linienzug übernehmen
    int[] stripCounts = new int[1];
    // One strip runs through all sampled points, so consecutive points are joined in order.
    stripCounts[0] = baseCoordinates.length;
    LineStripArray lsa = new LineStripArray(baseCoordinates.length,
                                            LineStripArray.COORDINATES,
                                            stripCounts);
    lsa.setCoordinates(0, baseCoordinates);
    this.addChild(new Shape3D(lsa, this.appearance));

    this.setCapability(BranchGroup.ALLOW_DETACH);
  }
}
