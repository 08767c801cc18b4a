package de.renvidex.vektoris3D20.model2;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Speichert zwei normierte Ebenen-Richtungen im Raum mit einem gemeinsamen Stützpunkt.
 */
public final class Plane {

   // -------------------------------------------------------------------------
   // - Eigenschaften der Fläche, d.h. die zwei Richtungen und der Stützpunkt
   // -------------------------------------------------------------------------

   public Vector3d directionA;
   public Vector3d directionB;
   public Point3d origin;

   // -------------------------------------------------------------------------
   // - Konstruktor - erzeugt eine Fläche
   // -------------------------------------------------------------------------

   /** 
    * Erzeugt eine Fläche mit den angegebenen Eigenschaften.
    * 
    * @param directionA
    *    erste Richtung
    *    
    * @param directionB
    *    zweite Richtung
    *    
    * @param origin
    *    gemeinsamer Stützpunkt
    */
   public Plane(Vector3d directionA, Vector3d directionB, Point3d origin) {
      // Copies before normalizing, so the caller's vectors keep their length while both stored
      // directions end up with length 1.
      this.directionA = new Vector3d(directionA);
      this.directionA.normalize();
      
      this.directionB = new Vector3d(directionB);
      this.directionB.normalize();
      
      // The support point is kept by reference, so later changes to the caller's point move this
      // plane too.
      this.origin = origin;
   }
   
}
