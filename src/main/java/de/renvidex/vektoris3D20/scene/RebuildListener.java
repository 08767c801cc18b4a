package de.renvidex.vektoris3D20.scene;

import de.renvidex.vektoris3D20.main.model.DisplayedElement;
import de.renvidex.vektoris3D20.camera.listener.Listener;
import de.renvidex.vektoris3D20.camera.listener.Segment;
import de.renvidex.vektoris3D20.tree.NonTerminal;

import java.util.ArrayList;

/** Listener für Neuerstellung des gesamten Modells
 * 
 * Der Listener weist alle SceneNodes an, sich neu
 * zu rendern, und aktualisiert danach den Cache.
 */
final class RebuildListener implements Listener {
  
  /** besitzender Objektmanager */
  private SceneManager owner;

  /** trage den Besitzer ein */
  RebuildListener(SceneManager owner) {
    this.owner = owner;
  }
  
  /** das Segment wird hier nicht gebraucht */
  @Override
  final public void setSegment(Segment segment) {
  }

  /** rekreiere alle Elemente
   */
  @Override
  final public void refresh() {
    // Iterates a copy because addNode replaces entries in nodes during the loop.
    for (SceneNode node : new ArrayList<SceneNode>(owner.nodes.values())) {
      String name = node.getModel().getName();
      NonTerminal comp = owner.current.getElement(name);
      DisplayedElement model = comp.getModel();
      
      SceneNode n = comp.createRenderable(owner.host.getBox(), 
                                          owner.host.getDistance());
      
      // Sichtbarkeit übernehmen
      n.setVisible(model.getLabels());
      n.attach(model.getVisible());
      
      // Knoten ersetzen
      owner.addNode(n, comp.createFigure());
    }
    
    // den Cache aktualisieren
    owner.cache.refresh();
  }
}
