/*
 * Zooms the orbit camera on wheel turns: each notch changes the distance by the viewer distance
 * divided by 6.666, about 15% of it.
 */
package de.renvidex.vektoris3D20.camera;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class WheelHandler implements MouseWheelListener
{
  
  private OrbitBehavior orbit;

  
  
  WheelHandler(OrbitBehavior behavior)
  {
    orbit = behavior;
  }

  
  
  @Override
  public final void mouseWheelMoved(final MouseWheelEvent event)
  {
      double distance = (orbit.getDistance() + event.getWheelRotation() * orbit.viewer.getDistance() / 6.666);
       
      orbit.setDistance( distance );
  }
}
