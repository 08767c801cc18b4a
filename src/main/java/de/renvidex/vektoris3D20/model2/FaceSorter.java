package de.renvidex.vektoris3D20.model2;

import de.renvidex.vektoris3D20.geometry.PlaneBounds;
import de.renvidex.vektoris3D20.main.IntersectionUtil;

import java.util.HashSet;
import java.util.LinkedList;

import javax.vecmath.Point3d;

/**
 * Ordnet die Eckpunkte einer SchnittFläche so, dass die Eckpunkte in der 
 * richtigen Reihenfolge durchlaufen werden. Stimmt die Schnittfläche mit einer
 * Seite des Quaders überein, so werden deren Eckpunkte verwendet.
 */
public final class FaceSorter {

   // -------------------------------------------------------------------------
   // - Konstanten und Variable
   // -------------------------------------------------------------------------
   
   /** Sortierte Eckpunkte der SchnittFläche (Polygon) */
   public Point3d[] corners;
   
   /** Mittelpunkt der SchnittFläche */
   public Point3d centroid;

   private PlaneBounds source;
   private Box2 box;

   // -------------------------------------------------------------------------
   // - Konstruktor - erzeugt eine Sortier-Instanz
   // -------------------------------------------------------------------------

   /** 
    * Erzeugt eine Verwaltungs-Instanz für die angegebene Schnitt-Ebene im Raum.
    * 
    * @param source
    *    ursprüngliche Schnittfläche durch den Quader
    *    
    * @param box
    *    Quader
    */
   public FaceSorter(PlaneBounds source, Box2 box) {
      this.source = source;
      this.box = box;
      
      corners = orderCorners(IntersectionUtil.intersectCubeEdges(this.source, this.box));
      // With no intersection points corners is empty and every centroid coordinate becomes 0.0 /
      // 0, i.e. NaN.
      centroid = average(corners);
   }
   

   // -------------------------------------------------------------------------
   // - Bestimme Mittelwert in Koordinatenrichtungen
   // -- Hilfsmethode für die Berechnung des Mittelpunkts einer Schnittfläche
   // -------------------------------------------------------------------------
   
   private static Point3d average(Point3d[] points) {
       double x = 0, y = 0, z = 0;
       for (Point3d p : points) {
           x += p.x;
           y += p.y;
           z += p.z;
       }
       x /= points.length;
       y /= points.length;
       z /= points.length;
       return new Point3d(x, y, z);
   }
   

   // -------------------------------------------------------------------------
   // - Ordne Eckpunkte
   // -- Ordnet die Eckpunkte der Schnittlinien infolge einer Schnittfläche,
   // -- so dass aufeinanderfolgende Punkte auf derselben Quaderseite liegen.
   // -------------------------------------------------------------------------
   
   private Point3d[] orderCorners(Point3d[] corners) {
       if (corners.length > 0) {
           LinkedList<Point3d> cornerList = new LinkedList<Point3d>();
           for (Point3d c : corners) {
              // A plane through a box corner hits it from several edges, and the hits can differ
              // by a rounding error; such a corner is kept once.
              boolean known = false;
              for (Point3d k : cornerList) {
                 known |= k.epsilonEquals(c, 1e-9);
              }
              if (!known) {
                 cornerList.add(c);
              }
           }
           
           LinkedList<Point3d> ordered = new LinkedList<Point3d>();
           
           // -- Die Schleife durchläuft alle Eckpunkte der Schnittfläche (Polygon)
           
           Point3d current = cornerList.getFirst();
           // The first intersection point always starts the polygon.
           cornerList.removeFirst();
           
           ordered.add(current);
           while (cornerList.size() > 0) {
               // Greedy chain: takes the first remaining point that shares a box face with
               // current, tested by exact equality against the bounds, so the points must carry
               // the bound values exactly.
               boolean found = false;
               for (Point3d otherPoint : cornerList) {
                   if ((current.x == box.maxX && otherPoint.x == box.maxX) 
                         || (current.x == box.minX && otherPoint.x == box.minX) 
                         || (current.y == box.maxY && otherPoint.y == box.maxY) 
                         || (current.y == box.minY && otherPoint.y == box.minY) 
                         || (current.z == box.maxZ && otherPoint.z == box.maxZ) 
                         || (current.z == box.minZ && otherPoint.z == box.minZ)) {
                       
                       ordered.add(otherPoint);
                       cornerList.remove(otherPoint);
                       current = otherPoint;
                       found = true;
                       
                       // Leaving the for-each right after removing from cornerList avoids a
                       // ConcurrentModificationException from the list iterator.
                       break;
                   }
               }
               // A corner kept with a coordinate a rounding error off the bound shares fewer faces.
               // If no remaining point shares a face with current, the next one continues the
               // chain, so the loop always ends.
               if (!found) {
                   current = cornerList.removeFirst();
                   ordered.add(current);
               }
           }
           // Sized by the ordered points, which leave out corners found twice.
           Point3d[] faceCorners = new Point3d[ordered.size()];
           ordered.toArray(faceCorners);
           return matchBoxFace(faceCorners);
       } else {
           return new Point3d[0];
       }
   }
   

   // -------------------------------------------------------------------------
   // - Gleiche eine Schnittfläche mit den sechs Flächen des Quaders ab und 
   // -    wähle genau eine passende aus.
   // -------------------------------------------------------------------------

   private Point3d[] matchBoxFace(Point3d[] faceCorners) {
       // Only a four-point section can coincide with a box side; then the box's own corner order
       // replaces the chained order.
       if (faceCorners.length == 4) {
           HashSet<Point3d> first = toSet(faceCorners);
           for (int i = 0; i <= 5; i++) {
               // Set comparison ignores order and relies on Point3d value equality, so coordinates
               // must match the bounds exactly.
               if (first.equals(toSet(box.getFaceCorners(i)))) {
                   return box.getFaceCorners(i);
               }
           }
           return faceCorners;
       } else {
           return faceCorners;
       }
   }
   

   // -------------------------------------------------------------------------
   // - Wandle ein Array in eine HashSet um.
   // -------------------------------------------------------------------------
   
   private static HashSet<Point3d> toSet(Point3d[] points) {
       // Duplicate points collapse into one entry.
       HashSet<Point3d> set = new HashSet<Point3d>();
       
       for (Point3d p : points)
          set.add(p);
       
       return set;
   }
}
