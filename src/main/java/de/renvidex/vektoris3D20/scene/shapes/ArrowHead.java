package de.renvidex.vektoris3D20.scene.shapes;

import de.renvidex.axes.LineSegment;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.main.IntersectionUtil;
import de.renvidex.vektoris3D20.model2.Plane;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Shape3D;
import javax.media.j3d.TriangleFanArray;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;

/** Ein Bogen mit zwei Schenkeln und gefüllter Fläche
 * 
 */
public final class ArrowHead extends BranchGroup{
  
  /** Die Farbe der Umrandung */
  private static Color3f defaultColor = new Color3f(Color.DARK_GRAY);
  /** Der Radius */
  private double size;
  /** Erscheinungsbild der Fläche */
  private Appearance appearance;
  /** die Ebene mit Ursprung und Richtungen */
  private Plane plane;

  /** Baue die Figur
   * 
   * @param plane die Ebene
   * @param size Radius
   * @param appearance Erscheinungsbild der Fläche
   */
  public ArrowHead(Plane plane, double size, Appearance appearance){
    this.plane = plane;
    this.size = size;
    this.appearance = appearance;

    // Bogen und Schenkel um die Fläche
    Appearance ap = GeometryUtils.createAppearance(defaultColor);
    // The arc runs from directionA to directionB around origin with radius size; the legs are 1.5
    // times the radius, so they reach past the arc, e.g. size 2 gives legs of 3 for unit directions.
    Polyline arc = new Polyline(this.plane.directionA, this.plane.directionB, new Vector3d(this.plane.origin), this.size, ap);
    Vector3d s1 = new Vector3d(this.plane.directionA);
    s1.scale((this.size*3)/2);
    Vector3d s2 = new Vector3d(this.plane.directionB);
    s2.scale((this.size*3)/2);
    Point3d e1 = new Point3d(), e2 = new Point3d();
    e1.add(this.plane.origin, s1);
    e2.add(this.plane.origin, s2);
    LineSegment line1 = new LineSegment(new Point3f(this.plane.origin), new Point3f(e1), ap);
    LineSegment line2 = new LineSegment(new Point3f(this.plane.origin), new Point3f(e2), ap);
    this.addChild(arc);
    this.addChild(line1);
    this.addChild(line2);
    
    // erzeuge die Fläche als Fächer vom Ursprung zu den Bogenpunkten
    Point3d[] baseCoordinates = IntersectionUtil.sampleArc(this.plane.directionA,
                                                                this.plane.directionB,
                                                                new Vector3d(this.plane.origin),
                                                                this.size, 10);
    // The fan needs one vertex more than the arc: origin first, then the arc points, all in a
    // single strip.
    int[] stripCounts = {baseCoordinates.length+1};
    TriangleFanArray tfa = new TriangleFanArray(baseCoordinates.length+1, TriangleFanArray.COORDINATES, stripCounts);
    tfa.setCoordinate(0, this.plane.origin);
    tfa.setCoordinates(1, baseCoordinates);
    
    this.addChild(new Shape3D(tfa, this.appearance));
    
    // Detach capability lets the figure be removed from a live scene.
    this.setCapability(BranchGroup.ALLOW_DETACH);
  }

  
}
