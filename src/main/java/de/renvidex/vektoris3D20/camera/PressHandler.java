package de.renvidex.vektoris3D20.camera;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressHandler extends MouseAdapter
{
  
  private OrbitBehavior orbit;

  
  
  PressHandler(OrbitBehavior behavior)
  {
    orbit = behavior;
  }

  
  
  @Override
  public final void mousePressed(final MouseEvent event)
  {
    // Snapshot taken on press. Every later drag is measured against it, not against the previous
    // drag event.
    orbit.mouseX = event.getX();
    orbit.mouseY = event.getY();
    orbit.mouseButton = event.getButton();
    // pitch, yaw and distance at press time
    orbit.dragStartPitch = orbit.getPitch();
    orbit.dragStartYaw = orbit.getYaw();
    orbit.dragStartDistance = orbit.getDistance();
    // rotation per pixel: 3*PI across the width, 2*PI across the height
    orbit.yawPerPixel = 3 * Math.PI * 1.0 / orbit.canvas.getWidth();
    orbit.pitchPerPixel = 2 * Math.PI * 1.0 / orbit.canvas.getHeight();
  }
}
