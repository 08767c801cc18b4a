/*
 * Stores a radius, a polar angle theta and an azimuth phi, with an optional origin point. Both
 * constructors normalize the angles, folding theta into [0, π] and moving phi into the range from
 * 0 to 2π. toString prints the radius and both angles cut to whole degrees.
 */
package de.renvidex.vektoris3D20.camera;

import javax.vecmath.Point3f;

public final class SphericalCoordinates
{

  float radius;

  public float theta;

  public float phi;

  Point3f origin = null;

 
  
  public SphericalCoordinates(final float radius, final float theta,
      final float phi)
  {
    this.radius = radius;
    this.theta = theta;
    this.phi = phi;
    normalize();
  }

 
  
  public SphericalCoordinates(final float radius, final float theta,
      final float phi, final Point3f origin)
  {
    this.radius = radius;
    this.theta = theta;
    this.phi = phi;
    this.origin = origin;
    normalize();
  }

 
  
  @Override
  public final String toString()
  {
    return new StringBuilder().append("SphericalCoordinates [r=").append(
        String.valueOf(radius)).append(", theta=").append(
        String.valueOf((int) Math.toDegrees(theta))).append("\ufffd, phi=").append(
        String.valueOf((int) Math.toDegrees(phi))).append("\ufffd]").toString();
  }

 
  
  private void normalize()
  {
    // Taking the absolute value first means the loop-free reduction below only has to handle
    // non-negative theta.
    theta = Math.abs(theta);
    if ( theta >= (float) (2 * Math.PI) )
    {
      theta -= (int) Math.floor(theta / (float) (2 * Math.PI)) * (float) (2 * Math.PI);
    }
    // Example: theta 4 becomes 2π − 4 ≈ 2.28 and phi gains π, which describes the same direction
    // with theta at most π.
    if ( theta > Math.PI )
    {
      theta = (float) (2 * Math.PI) - theta;
      phi += (float) Math.PI;
    }
    if ( phi >= (float) (2 * Math.PI) )
    {
      phi -= (int) Math.floor(phi / (float) (2 * Math.PI)) * (float) (2 * Math.PI);
    }
    // Example: phi −1 gives floor(0.16) = 0, so phi becomes 2π − 1 ≈ 5.28.
    if ( phi < 0.0f )
    {
      phi += (int) Math.floor(phi / -(float) (2 * Math.PI)) * (float) (2 * Math.PI);
      phi = (float) (2 * Math.PI) + phi;
    }
  }
}
