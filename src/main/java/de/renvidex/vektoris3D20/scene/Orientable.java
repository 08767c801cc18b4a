package de.renvidex.vektoris3D20.scene;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/** Alle SceneEntities, die sich verdrehen lassen,
 * müssen Orientable sein
 */
public interface Orientable {

  public Vector3d normal();
  public Point3d   position();
  /**
   * Called when the normal points away from the viewer; FlipListener decides this from the current
   * orbit segment.
   */
  public void      flip();
  
}
