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

   public Vector3d normalA;
   public Vector3d normalB;
   public Point3d origin;

   // -------------------------------------------------------------------------
   // - Konstruktor - erzeugt eine Fläche
   // -------------------------------------------------------------------------

   /** 
    * Erzeugt eine Fläche mit den angegebenen Eigenschaften.
    * 
    * @param normalA
    *    erste Richtung
    *    
    * @param normalB
    *    zweite Richtung
    *    
    * @param origin
    *    gemeinsamer Stützpunkt
    */
   public Plane(Vector3d normalA, Vector3d normalB, Point3d origin) {
      // Copies before normalizing, so the caller's vectors keep their length while both stored
      // directions end up with length 1.
      this.normalA = new Vector3d(normalA);
      this.normalA.normalize();
      
      this.normalB = new Vector3d(normalB);
      this.normalB.normalize();
      
      // The support point is kept by reference, so later changes to the caller's point move this
      // plane too.
      this.origin = origin;
   }
   
}
