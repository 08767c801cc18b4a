package de.renvidex.vektoris3D20.scene;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.main.model.DisplayedElement;
import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.construction.PointSource;

import java.util.ArrayList;
import java.util.Hashtable;

/** Verwalte alle SceneEntities<br>
 * Der SceneManager legt für die Elemente des Modells die SceneNodes
 * im Viewer3D an, ersetzt geänderte und entfernt nicht mehr
 * vorhandene. Punktquellen können zusätzlich im {@link ModelCache}
 * geführt werden.
 */
public final class SceneManager {
	
  /** die SceneNodes, nach Elementname */
  public Hashtable<String, SceneNode> nodes = new Hashtable<String, SceneNode>();

  /** die Figuren zu den Knoten in {@link #nodes}, nach Elementname */
  public Hashtable<String, GeometricObject> models = new Hashtable<String, GeometricObject>();

  /** Punktquellen im Cache führen? */
  public boolean cacheEnabled = false;
  
  /** der Viewer */
  public Viewer3D host;
  /** das aktuelle Modell */
  GeometryMath current;
  /** Cache für Punktquellen */
  public ModelCache cache;

  /** Arbeite dem host zu
   * 
   * @param host der Viewer
   */
  public SceneManager(Viewer3D host) {
		this.host = host;
		this.cache = new ModelCache(this.host);

		// die Listener anmelden
		this.host.getOrbit().addListener(new FlipListener(this));
		this.host.addListener(new RebuildListener(this));
	}

	/** Erfrage das Scene-Element <code>name</code>
	 * 
	 * @param name der Name im MathModel
	 * @return das Element oder <code>null</code>, wenn name nicht
	 *  in der Scene ist
	 */
	public final SceneNode getNode(String name) {
		return nodes.get(name);
	}

	/** Gleiche die Szene mit dem Modell ab
	 * 
	 * @param element das Modell
	 * @param hide alle Elemente verbergen?
	 */
	public final void update(GeometryMath element, boolean hide) {
		ArrayList names;
		ArrayList pointNames = new ArrayList();

		// transferiere das Coremodell
		current = element;

		// erzeuge Kopie der Node-Namen
		names = new ArrayList(this.nodes.keySet());

		// names holds the node names from before this update; names still in the model are removed
		// from it at the end, leaving only stale ones.
		NonTerminal[] items = current.getSortedElements();
		for (int i = 0, c = items.length; i < c; i++) {
			NonTerminal item = items[i];

			// Figur geändert oder neu?
			if (!item.createFigure().isSameAs(models.get(item.getName()))) {
				DisplayedElement model = item.getModel();
				// ja, Node neu erstellen und Sichtbarkeit beachten!!!
				SceneNode newNode = item.createRenderable(this.host.getBox(), this.host.getDistance());

				// Sichtbarkeit korrigieren
				newNode.setVisible((model.getLabels())&& (!hide));
				// Visibility and attachment are set before addNode puts the node into the viewer;
				// hide overrides the model's visibility without changing it.
				newNode.attach(model.getVisible());

				// Element aufnehmen (enthält auch die Modelfigur)
				this.addNode(newNode, item.createFigure());
			} else {
				// nichts lief verkehrt, nur Sichtbarkeit prüfen
				DisplayedElement model = item.getModel();

				this.nodes.get(item.getName()).setVisible((model.getLabels())&& (!hide));
			}

			// Punktquellen zusätzlich im Cache führen
			if (item instanceof PointSource) {
				if (this.cacheEnabled == true) {
					this.cache.addItem((PointSource) item);
					pointNames.add(item.getName());
				}
			}

		}

		// behalte nun beobachtete Punkte
		String[] names2 = new String[pointNames.size()];

		pointNames.toArray(names2);
		// This runs even when caching is off; pointNames is then empty and every cached group is
		// removed.
		this.cache.retainCache(names2);

		// entferne alle Elemente, die nicht enthalten sind
		names.removeAll(element.getElementMap().keySet());
		// The names left belong to nodes whose element is no longer in the model.
		for (Object name:names.toArray()) {		
			this.removeNode((String) name);
		}
	} // update

	// ================================================================
	// Knotenverwaltung
	// ================================================================

	/** Entferne einen Scene-Knoten
	 * 
	 * @param name Name des Elements
	 */
	private void removeNode(String name) {
		if (this.nodes.containsKey(name)) {
			// The node leaves the viewer before its table entries are dropped, so nothing stays
			// rendered without an entry.
			this.host.removeContent(this.nodes.get(name).getOuter());
			this.nodes.remove(name);
			this.models.remove(name);
		}
	}

	/** Nimm ein Scene-Element auf
	 * 
	 * @param sen das Scene-Element
	 * @param model das unveränderliche Modell
	 */
	final void addNode(SceneNode sen, GeometricObject model) {
		String name = sen.getModel().getName();
		// existiert bereits ein Objekt unter diesem Namen?
		if (this.nodes.containsKey(name)) {
			// alter Eintrag muss ordentlich gelöscht werden
			this.removeNode(name);
		}

		// explizit die geteilte Geometrie in den Baum einspeichern
		this.nodes.put(name, sen);
		// nodes and models always change together and share the element name as key.
		this.models.put(name, model);
		this.host.addContent(sen.getOuter());
	}

} // class SceneManager
