package de.renvidex.vektoris3D20.scene;

import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.scene.element.PointObject;
import de.renvidex.vektoris3D20.construction.PointSource;
import de.renvidex.vektoris3D20.geometry2.Point;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

/** Der ModelCache hält für Punktquellen unsichtbare PointObjects vor,
 * gruppiert nach dem Namen des Punkts und dessen Koordinaten.
 * 
 * +retainCache: entfernt alle Gruppen, die nicht genannt werden
 * +clear: entfernt alle Gruppen und Objekte aus dem Cache
 *
 */
public final class ModelCache {

	/** Erscheinungbild für Cache-Elemente. */
	private static Appearance defaultAppearance = GeometryUtils.createAppearance(new Color3f(Color.DARK_GRAY));
	/**
	 * Cacheeinträge 
	 * key: Elementename,
	 * value: Hashmap
	 * -- key: Punkt
	 * -- value: das PointObject an diesem Punkt
	 */
	private Hashtable entries = new Hashtable();
	/** der Viewer, in dem die Objekte angezeigt werden */
	private Viewer3D host;

	/** Initialisiere den Cache für den Viewer
	 * 
	 * @param host der Viewer 
	 */
	public ModelCache(Viewer3D host) {
		this.host = host;
	}

	/** Erfrage den Namen und füge im Cache einen Punkt hinzu
	 * 
	 * @param source die Punktquelle 
	 */
	public final void addItem(PointSource source) {
		// Groups are keyed by the point's name, and each group maps coordinates to exactly one
		// PointObject.
		String name = source.getPoint().getName();

		// erst einmal sicher, daß name in entries enthalten ist
		if (entries.containsKey(name) == false) {
			entries.put(name, new HashMap());
		}

		// Punkt erzeugen
		PointObject model = new PointObject(source.getPoint(), defaultAppearance,
				host.getBox(), host.getDistance());
		// Cache objects are built hidden: setVisible(false) detaches the inner group, so only an
		// empty body goes into the scene.
		model.setVisible(false);

		// nur eintragen, wenn der Punkt noch nicht enthalten ist
		if (!((HashMap) entries.get(name)).containsKey(source.getPoint().getPoint())) {
			((HashMap) entries.get(name)).put(source.getPoint().getPoint(), model);
			// A point whose name and coordinates are already cached is not added again; the model
			// built above is then simply dropped.
			this.host.addContent(model.getOuter());
		}
	}

	/** Entferne die Objekte der Gruppe
	 * 
	 * @param group die Gruppe
	 * @param removeName Gruppenname ebenfalls entfernen? <br> 
	 * {@link #retainCache(String[])}
	 */
	private void removeGroup(String group, boolean removeName) {
		// Unknown group names are ignored.
		if (this.entries.containsKey(group)) {
			// erst Objekte aus der 3D-Welt entfernen
			for (Iterator iter = ((HashMap) this.entries.get(group)).values()
					.iterator(); iter.hasNext();) {
				SceneNode item = (SceneNode) iter.next();
				// Objects leave the viewer before the map is cleared; otherwise their outer groups
				// would stay in the 3D world with no entry left to reach them.
				this.host.removeContent(item.getOuter());
			}

			((HashMap) this.entries.get(group)).clear();

			// die Namensgruppe vollständig entfernen?
			if (removeName) {
				// With removeName false the empty group stays registered, which lets clear call
				// this while iterating the key set.
				this.entries.remove(group);
			}
		}
	}

	/** Baue alle Objekte des Cache neu auf
	 */
	public final void refresh() {
		
		// benutze den Gruppen-Index
		for (Iterator titer = entries.keySet().iterator(); titer
				.hasNext();) {
			String groupName = (String) titer.next();
			// bekomme eine Kopie der Werte
			ArrayList vals = new ArrayList(
					((HashMap) entries.get(groupName)).values());

			// Iterates a copy of the values because each entry is removed and put back into the
			// same map inside the loop.
			for (Iterator piter = vals.iterator(); piter.hasNext();) {
				SceneNode item = (SceneNode) piter.next();
				Point p = (Point) item.getModel();
				Point3d coordinates = p.getPoint();

				// Entferne den bisherigen Eintrag
				((HashMap) entries.get(groupName)).remove(coordinates);
				// The old point is reused as key, so the entry is replaced at the same coordinates
				// by an object built with the viewer's current box and distance.
				host.removeContent(item.getOuter());

				// erst die neuen Punkt erzeugen
				PointObject model = new PointObject(item.getModel(),
						defaultAppearance, host.getBox(), host.getDistance());

				// Objekt unsichtbar schalten und eintragen
				model.setVisible(false);
				((HashMap) entries.get(groupName)).put(coordinates, model);
				host.addContent(model.getOuter());
			}
		}
	}

	/** entferne alle Elemente des Cache, die nicht in retainIdx
	 * enthalten sind
	 * 
	 * @param retainIdx Namen der Gruppen, die erhalten bleiben
	 */
	public final void retainCache(String[] retainIdx) {
		ArrayList delEntries = null;

		// neue Arraylist nehmen
		delEntries = new ArrayList(entries.keySet());

		// die zu behaltenden Namen herausnehmen
		delEntries.removeAll(Arrays.asList(retainIdx));

		// entferne nun all diese Elemente
		for (Iterator iter = delEntries.iterator(); iter.hasNext();) {
			String groupName = (String) iter.next();
			// Only names absent from retainIdx are removed; an empty array drops every group.
			removeGroup(groupName, true);
		}
	}

	/** Lösche Gruppen <b>vollständig</b> */
	public final void clear() {
		for (Iterator iter = this.entries.keySet().iterator(); iter.hasNext();) {
			String item = (String) iter.next();
			// removeName is false because removing keys here would break the running key-set
			// iterator; the table is emptied after the loop.
			this.removeGroup(item, false);
		}
		this.entries.clear();
	}

}
