/*
 * Callback interface that takes a Segment and a refresh request.
 */
package de.renvidex.vektoris3D20.camera.listener;

public interface Listener
{
  
  void setSegment(final Segment segment);
  
  void refresh();
}
