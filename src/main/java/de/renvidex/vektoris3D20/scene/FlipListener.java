package de.renvidex.vektoris3D20.scene;

import de.renvidex.vektoris3D20.camera.listener.Listener;
import de.renvidex.vektoris3D20.camera.listener.Segment;

import java.util.ArrayList;
import java.util.Iterator;

import javax.vecmath.Vector3d;

/** Orientiere die Elemente neu
 * 
 * Dieser Listener wird direkt an den Orbit gehängt, um beim Ereignis 
 * von <code>setSegment</code> neu auszulösen
 * 
 * @see Orientable
 */
final class FlipListener implements Listener{
	
  /** der aufrufende Manager */
  private SceneManager owner;
	
  /** merke den Besitzer
   * 
   * @param owner der Besitzer
   */
  FlipListener(SceneManager owner){
    this.owner = owner;
  }

  /** Orientiere alle Elemente neu
   * 
   * @param seg das Segment der Beobachtung
   */
  @Override
  public final void setSegment(Segment seg) {
    // Works on a snapshot of the node values rather than the live table.
    for (Iterator iter = new ArrayList(this.owner.nodes.values()).iterator(); iter.hasNext();) {
      SceneNode node = (SceneNode) iter.next();
      if (node instanceof Orientable) {
        Orientable item = (Orientable) node;
        Vector3d normal = item.normal();
        Vector3d toNode = new Vector3d();
        toNode.sub(item.position(), seg.end);
        Vector3d view = new Vector3d();
        // view = start - (position - end), start being the eye and end the center. Example: center
        // at origin, eye (0,0,5), node at (0,0,1) gives view (0,0,4); a normal (0,0,-1) gives dot
        // -4 and is flipped.
        view.sub(seg.start, toNode);
        // zeigt die Normale von der Blickrichtung weg, wird umgedreht
        if (normal.dot(view) < 0.0) {
          item.flip();
        }
      }
    }
  }

  /** nichts zu tun, die Ausrichtung folgt nur dem Segment */
  @Override
  public final void refresh() {
  }
  
}
