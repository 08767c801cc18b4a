package de.renvidex.vektoris3D20.model2;

import de.renvidex.vektoris3D20.geometry.VectorPair;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Speichert die Abmessungen einer quaderförmigen Box. Die Kanten der Box sind parallel
 * zu den Koordinatenachsen.
 */
public final class Box2 {

   // -------------------------------------------------------------------------
   // - Konstanten und Variable
   // -------------------------------------------------------------------------
   
   /** Eckpunkte der beiden Deckflächen des Quaders */
   public Point3d[][] faceCorners = new Point3d[2][4];
   
   /** Eckpunkte des Quaders in der festgelegten Reihenfolge */
   public Point3d[] corners;
   
   /** Geometrischer Mittelpunkt des Quaders */
   public Point3d center;
   
   public double maxX = 0.0;
   public double minX = 0.0;
   public double maxY = 0.0;
   public double minY = 0.0;
   public double maxZ = 0.0;
   public double minZ = 0.0;


   // -------------------------------------------------------------------------
   // - Konstruktor - erzeugt einen Quader
   // -------------------------------------------------------------------------

   /** 
    * Erzeugt eine Box mit den angegebenen Abmessungen.
    * 
    * @param originX
    *    Position auf der x-Achse, an der die Seite hinten links liegt
    *    
    * @param originY
    *    Position auf der y-Achse, an der die Seite hinten links liegt
    *    
    * @param originZ
    *    Position auf der z-Achse, an der die Seite hinten links liegt
    *    
    * @param sizeX
    *    Ausdehnung des Quaders in Richtung x-Achse
    *    
    * @param sizeY
    *    Ausdehnung des Quaders in Richtung y-Achse
    *    
    * @param sizeZ
    *    Ausdehnung des Quaders in Richtung z-Achse
    */
   public Box2(double originX, double originY, double originZ, double sizeX, double sizeY, double sizeZ) {
      
      // -- Bestimme die acht Eckpunkte des Quaders
      
      Point3d p1 = new Point3d(originX,         originY,         originZ + sizeZ);
      // p1 to p4 form the face at originZ + sizeZ and p5 to p8 the face at originZ, each walked in
      // the same order: origin, +x, +x+y, +y.
      Point3d p2 = new Point3d(originX + sizeX, originY,         originZ + sizeZ);
      Point3d p3 = new Point3d(originX + sizeX, originY + sizeY, originZ + sizeZ);
      Point3d p4 = new Point3d(originX,         originY + sizeY, originZ + sizeZ);
      Point3d p5 = new Point3d(originX,         originY,         originZ);
      Point3d p6 = new Point3d(originX + sizeX, originY,         originZ);
      Point3d p7 = new Point3d(originX + sizeX, originY + sizeY, originZ);
      Point3d p8 = new Point3d(originX,         originY + sizeY, originZ);
      
      // -- Speichere die Eckpunkte in zwei Varianten
      
      faceCorners = new Point3d[][] {
            {p1, p2, p3, p4},
            {p5, p6, p7, p8}
         };
         
      // Holds the same Point3d objects as faceCorners, so a change to one corner shows in both
      // arrays.
      corners = new Point3d[] {p1, p2, p3, p4, p5, p6, p7, p8};
         
      // Order matters: computeBounds reads faceCorners and computeCenter reads corners, so both
      // arrays must be filled first.
      computeBounds();
      computeCenter();
   }
   

   // -------------------------------------------------------------------------
   // - Prüfe, ob der Quader einen Punkt im Raum enthält
   // -------------------------------------------------------------------------

   public boolean contains(Point3d p) {
      // All bounds are inclusive, so points on a face, edge or corner count as contained.
      if (p.x <= maxX && p.x >= minX && p.y <= maxY && p.y >= minY && p.z <= maxZ && p.z >= minZ) 
         return true;
      else 
         return false;
   }
   

   // -------------------------------------------------------------------------
   // - Liefere die sechs Flächen des Quaders (Stützvektor und Normale)
   // -------------------------------------------------------------------------
   
   public VectorPair[] getFaces() {
      // Index order is shared with getFaceCorners: 0 = maxZ, 1 = minZ, 2 = maxX, 3 = minX, 4 =
      // maxY, 5 = minY. The first vector is a point on the face's plane, the second its outward
      // unit normal.
      VectorPair[] faces = new VectorPair[6];
      for (int i = 0; i < faces.length; i++) 
         faces[i] = new VectorPair();
      faces[0].setFirst(new Vector3d(0, 0, maxZ));
      faces[0].setSecond(new Vector3d(0, 0, 1));
      faces[1].setFirst(new Vector3d(0, 0, minZ));
      faces[1].setSecond(new Vector3d(0, 0, -1));
      faces[2].setFirst(new Vector3d(maxX, 0, 0));
      faces[2].setSecond(new Vector3d(1,  0, 0));
      faces[3].setFirst(new Vector3d(minX, 0, 0));
      faces[3].setSecond(new Vector3d(-1, 0, 0));
      faces[4].setFirst(new Vector3d(0, maxY, 0));
      faces[4].setSecond(new Vector3d(0, 1, 0));
      faces[5].setFirst(new Vector3d(0, minY, 0));
      faces[5].setSecond(new Vector3d(0, -1, 0));
      return faces;
    }

   // -------------------------------------------------------------------------
   // - Bestimme die Eckpunkte für die angegebene Seite des Quaders
   // -------------------------------------------------------------------------

   public Point3d[] getFaceCorners(int face) {
      // Every call builds new points, so callers may alter the result. The four corners run around
      // the face's edge, each differing from its neighbour in one coordinate.
      switch (face) {
         case 0:
            return new Point3d[] {
               new Point3d(maxX, minY, maxZ),
               new Point3d(maxX, maxY, maxZ),
               new Point3d(minX, maxY, maxZ),
               new Point3d(minX, minY, maxZ)
            };
         case 1:
            return new Point3d[] {
               new Point3d(maxX, minY, minZ),
               new Point3d(maxX, maxY, minZ),
               new Point3d(minX, maxY, minZ),
               new Point3d(minX, minY, minZ)
            };
         case 2:
            return new Point3d[] {
               new Point3d(maxX, minY, maxZ),
               new Point3d(maxX, maxY, maxZ),
               new Point3d(maxX, maxY, minZ),
               new Point3d(maxX, minY, minZ)
            };
         case 3:
            return new Point3d[] {
               new Point3d(minX, minY, maxZ),
               new Point3d(minX, maxY, maxZ),
               new Point3d(minX, maxY, minZ),
               new Point3d(minX, minY, minZ)
            };
         case 4:
            return new Point3d[] {
               new Point3d(maxX, maxY, minZ),
               new Point3d(maxX, maxY, maxZ),
               new Point3d(minX, maxY, maxZ),
               new Point3d(minX, maxY, minZ)
            };
         case 5:
            return new Point3d[] {
               new Point3d(maxX, minY, minZ),
               new Point3d(maxX, minY, maxZ),
               new Point3d(minX, minY, maxZ),
               new Point3d(minX, minY, minZ)
            };
      }
      // Any index outside 0..5 yields null.
      return null;
   }

   
   // -------------------------------------------------------------------------
   // - Bestimme die maximalen Werte für die x,y und z-Koordinate aller 
   // -         Eckpunkte. Diese Werte bestimmen den Quader im Raum.
   // -------------------------------------------------------------------------
   
   private void computeBounds() {
      // Start from the first corner, so a box away from the origin does not reach back to 0.
      minX = maxX = faceCorners[0][0].x;
      minY = maxY = faceCorners[0][0].y;
      minZ = maxZ = faceCorners[0][0].z;
      for (int i = 0; i < faceCorners.length; i++)
         for (int j = 0; j < faceCorners[i].length; j++) {
            Point3d p = faceCorners[i][j];
            if (p.x < minX)
               minX = p.x;
            else if (p.x > maxX)
               maxX = p.x;
               
            if (p.y < minY)
               minY = p.y;
            else if (p.y > maxY)
               maxY = p.y;
            
            if (p.z < minZ)
               minZ = p.z;
            else if (p.z > maxZ)
               maxZ = p.z;
         }
   }

   
   // -------------------------------------------------------------------------
   // - Bestimme den Mittelpunkt des Quaders - durch Mittelwertbildung der 
   // -    Koordinaten der acht Eckpunkte
   // -------------------------------------------------------------------------

   private void computeCenter() {
      center = new Point3d();

      for (Point3d p : corners) {
         center.add(p);
      }
      
      // Mean of the eight corners, i.e. origin plus half the size: origin (-1, -1, -1) with size 2
      // gives (0, 0, 0).
      center.scale(1 / 8.0);
   }
   
}
