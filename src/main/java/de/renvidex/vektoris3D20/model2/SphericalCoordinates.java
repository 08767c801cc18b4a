/*
 * Polar coordinates with radius r, angle theta from the +z axis and angle phi in the x–y plane
 * from +x, converted both ways. Every constructor runs normalizeAngles, so theta ends in [0, π]
 * and phi in [0, 2π]. toPoint computes x = r·sinθ·cosφ, y = r·sinθ·sinφ, z = r·cosθ once and
 * caches it, while fromPoint goes the other way and keeps the given point as that cache.
 */
package de.renvidex.vektoris3D20.model2;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Kugelkoordinaten im dreidimensionalen Raum.
 */
public final class SphericalCoordinates {

   // -------------------------------------------------------------------------
   // - Variable für die Speicherung
   // -------------------------------------------------------------------------

   private double radius;
   
   public double theta;

   public double phi;

   /**
    * Null until toPoint first runs, unless fromPoint supplied the original point; once set it is
    * never recomputed, even if the public theta or phi change later.
    */
   private Point3d point = null;


   // -------------------------------------------------------------------------
   // - Konstruktor zum Speichern der Koordinaten
   // -------------------------------------------------------------------------

   public SphericalCoordinates(double radius, double theta, double phi) {
      this.radius = radius;
      this.theta = theta;
      this.phi = phi;
      normalizeAngles();
   }

   private SphericalCoordinates(double radius, double theta, double phi, Point3d point) {
      this.radius = radius;
      this.theta = theta;
      this.phi = phi;
      // The caller's point object itself is stored, so toPoint returns that same instance.
      this.point = point;
      normalizeAngles();
   }

   
   // -------------------------------------------------------------------------
   // - Wandle die Kugelkoordinaten in einen 3d-Vektor um
   // -------------------------------------------------------------------------
   
   public Point3d toPoint() {
       // Example: r 2, theta π/2, phi π/2 gives (0, 2, 0) up to rounding.
       if (point == null) {
           double r1 = radius * Math.sin(theta);
           double x = r1 * Math.cos(phi);
           double y = r1 * Math.sin(phi);
           double z = radius * Math.cos(theta);
           point = new Point3d(x, y, z);
       }
       return point;
   }
   

   // -------------------------------------------------------------------------
   // - Erzeuge einen Stringdarstellung
   // -------------------------------------------------------------------------
   
   @Override
   public String toString() {
       // Angles appear in whole degrees, truncated by the int cast: 1.0 rad shows as 57°.
       return "SphericalCoordinates [r=" + radius + ", theta=" + (int) Math.toDegrees(theta) + "°, phi=" + (int) Math.toDegrees(phi) + "°]";
   }

   
   // -------------------------------------------------------------------------
   // - Erzeuge Kugelkoordinaten aus den kartesischen Koordinaten
   // -------------------------------------------------------------------------
   
   public static SphericalCoordinates fromXYZ(double x, double y, double z) {
       Point3d position = new Point3d(x, y, z);
       return fromPoint(position);
   }
   
   public static SphericalCoordinates fromPoint(Point3d position) {
       double x = position.x;
       double y = position.y;
       double z = position.z;
       double radius = Math.sqrt((x * x) + (y * y) + (z * z));
       // atan of ρ/z only covers (−π/2, π/2); for z < 0 adding π moves it to the lower half: (1,
       // 0, −1) gives atan(−1) + π = 3π/4. For z = 0 and ρ > 0 the quotient is +∞ and theta is
       // π/2.
       double theta = Math.atan(Math.sqrt((x * x) + (y * y)) / z);
       if (position.z < 0) {
           theta += Math.PI;
       }
       
       double phi = 0;
       // atan(y/x) alone fits only x > 0, so x < 0 adds a half turn: (−1, −1) gives π/4 + π =
       // 5π/4. x = 0 picks ±π/2 directly, and with y = 0 too phi stays 0; a negative result such
       // as −π/4 for (1, −1) becomes 7π/4 in normalizeAngles.
       if (x < 0) {
           phi = Math.atan(y / x) + Math.PI;
       } else if (x > 0) {
           phi = Math.atan(y / x);
       } else if (x == 0 && y > 0) {
           phi = (Math.PI / 2);
       } else if (x == 0 && y < 0) {
           phi = -(Math.PI / 2);
       }

       return new SphericalCoordinates(radius, theta, phi, position);
   }
   
   public static SphericalCoordinates fromVector(Vector3d vector) {
       return fromPoint(new Point3d(vector));
   }

   
   // -------------------------------------------------------------------------
   // - Winkel auf Wertebereich begrenzen 
   // -------------------------------------------------------------------------
   
   private void normalizeAngles() {
       // normalizing theta into range [0, PI]; a negative theta points to the other side of the
       // polar axis, hence the half turn of phi: theta -PI/2 with phi 0 becomes PI/2 with phi PI.
       if (theta < 0) {
           theta = -theta;
           phi += Math.PI;
       }
       // Removes whole turns: theta 7 becomes 7 − 2π ≈ 0.72.
       if (theta >= 2 * Math.PI) {
           int turns = (int) Math.floor(theta / (Math.PI * 2));
           theta -= turns * (Math.PI * 2);
       }
       // Reflects across the polar axis: theta 3π/2 with phi 0 becomes π/2 with phi π; phi is
       // shifted before its own normalising below, so the added half turn gets wrapped as well.
       if (theta > Math.PI) {
           theta = Math.PI * 2 - theta;
           phi += Math.PI;
       }
       
       // normalizing phi into range [0, 2*PI]
       if (phi >= 2 * Math.PI) {
           int turns = (int) Math.floor(phi / (Math.PI * 2));
           phi -= turns * (Math.PI * 2);
       }
       if (phi < 0) {
           // phi −1 gives turns 0 and then 2π − 1 ≈ 5.28; phi −7 gives −7 + 2π ≈ −0.72, then ≈
           // 5.57; exactly −2π ends as 2π, not 0.
           int turns = (int) Math.floor(phi / (-(Math.PI * 2)));
           phi += turns * (Math.PI * 2);
           phi = Math.PI * 2 + phi;
       }
   }
   
}
