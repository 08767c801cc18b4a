/*
 * Holds a line segment's start and end as public Point3d references, stored as passed in.
 */
package de.renvidex.vektoris3D20.camera.listener;

import javax.vecmath.Point3d;

public final class Segment
{
  
  public Point3d start;
  
  public Point3d end;

  
  
  public Segment(final Point3d start, final Point3d end) {
    this.start = start;
    this.end = end;
  }
}
