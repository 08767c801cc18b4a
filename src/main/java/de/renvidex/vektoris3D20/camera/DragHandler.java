/*
 * Turns mouse drags into orbit camera changes, using the press position, button and start pitch,
 * yaw and distance that PressHandler stores in the shared OrbitBehavior fields.
 */
package de.renvidex.vektoris3D20.camera;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DragHandler extends MouseMotionAdapter
{
  
  private OrbitBehavior orbit;

  
  
  DragHandler(OrbitBehavior behavior)
  {
    orbit = behavior;
  }

  
  
  @Override
  public final void mouseDragged(final MouseEvent event)
  {
    if ( orbit.mouseButton == 1 )
    {
      orbit.setEnable(false);
      // Offsets are measured from the press point, so each event sets absolute angles rather than
      // adding to the previous ones.
      int dx = event.getX() - orbit.mouseX;
      int dy = event.getY() - orbit.mouseY;
      
      orbit.setPitch(orbit.dragStartPitch - dy * orbit.pitchPerPixel);
      orbit.setYaw(orbit.dragStartYaw - dx * orbit.yawPerPixel);
    }
    else
    {
      // dragging with any other button changes the distance
      orbit.setDistance( orbit.dragStartDistance
                            - (orbit.mouseY - event.getY()) * orbit.viewer.getDistance() / 100.0 );
    }
  }
}
