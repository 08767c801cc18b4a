package de.renvidex.vektoris3D20.model2;

import javax.vecmath.Point3d;

public final class PointPair {

   // -------------------------------------------------------------------------
   // - Konstanten und Variable
   // -------------------------------------------------------------------------
   
   /** Anfangspunkt des Segments */
   public Point3d start;
   
   /** Endpunkt des Segments */
   public Point3d end;

   // -------------------------------------------------------------------------
   // - Konstruktor - erzeugt ein Punkt-Paar
   // -------------------------------------------------------------------------

   /**
    * Erzeugt ein Punkt-Paar für ein Segment.
    * 
    * @param start
    *    Start-Eckpunkt
    *    
    * @param end
    *    End-Eckpunkt
    */
   public PointPair(Point3d start, Point3d end) {
      // Both points are stored by reference with no copy, so moving either point moves the segment
      // too.
      this.start = start;
      this.end = end;
   }
   
}
