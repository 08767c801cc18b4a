package de.renvidex.vektoris3D20.scene;

import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.vecmath.Color3f;

/** Basiselement, das jedes Szenen-Element haben muss.<br>
 * Das erzeugte Element ist eine BranchGroup <code>outer</code>,
 * an der <code>body</code> hängt. An <code>body</code> hängt
 * <code>inner</code>, das sich zum Verbergen abkoppeln lässt.
 * 
 */
public abstract class SceneNode {

	/** Eine Standardfarbe */
	public static Color3f defaultColor = new Color3f(Color.BLACK);
	/** Das Erscheinungsbild */
	public Appearance appearance;
	/** das G3D-Modell des Elements */
	public GeometricObject model;
	/** innere Wurzel, hängt an <code>outer</code> */
	public BranchGroup body = null;
	/** Darstellungsbereich des Viewers */
	public Box2 viewerBox;
	/** gemeinsame Wurzel, die in den Baum eingespeist wird */
	private BranchGroup outer = null;
	/** Teil von <code>body</code>, der beim Verbergen abgekoppelt wird */
	private BranchGroup inner;
	/** Element sichtbar? */
	private boolean visible = true;
	/** Das Element ist markierbar? */
	private boolean pickable;
	/** die Größe des Screenpoints */
	public float size;

	/** Erzeuge das Element
	 * @param model das G3D-Modell
	 * @param ap das Erscheinungsbild
	 * @param pick ist das Modell klickbar?
	 * @param viewerBox the viewer's display box
	 * @param size Object size on screen
	*/
	public SceneNode(GeometricObject model, Appearance ap, boolean pick, Box2 viewerBox, float size) {
		
		// Einstellungen abspeichern
		this.appearance = ap;
                this.model = model;
		this.pickable = pick;
		this.viewerBox = viewerBox;
		this.size = size;
		
		// createBody and createInner run inside this constructor, before subclass fields are
		// initialized, so they may rely only on the fields set above.
		if (this.isPrebuilt()) {
			// Geometrie erzeugen und festhalten
			this.body = this.createBody();
			this.inner = this.createInner();
		} else {
			// Nur leere Gruppen anlegen
			this.body = new BranchGroup();
			this.inner = new BranchGroup();
		}
		// Detach and child-write capabilities let setVisible remove and re-add inner while body is
		// live.
		this.body.setCapability(BranchGroup.ALLOW_DETACH);
		this.body.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		this.body.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		this.inner.setCapability(BranchGroup.ALLOW_DETACH);
		// Capabilities are set before compile because a compiled or live node no longer accepts
		// capability changes.
		this.inner.compile();

		// und Geometrie anbringen
		this.body.addChild(this.inner);
		this.body.compile();

		// die gemeinsame Wurzel anlegen
		this.outer = new BranchGroup();
		this.outer.setCapability(BranchGroup.ALLOW_DETACH);
		// Requires a non-null model, since its name becomes the name of the outer group.
		this.outer.setName(this.model.getName());
		if (this.pickable) {
			// Pick reporting makes outer appear in pick results when it is pickable.
			this.outer.setCapability(BranchGroup.ENABLE_PICK_REPORTING);
			this.outer.setPickable(true);
		} else {
			// expilizit die Pickbarkeit aus, wegen der Konsistenz
			this.outer.setPickable(false);
		}
		// These capabilities let attach look up, add and remove body after outer is live.
		this.outer.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		this.outer.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		this.outer.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);

		// Rest einbinden
		this.outer.addChild(this.body);
		this.outer.compile();
	} // SceneNode

	/** Gebe das G3D-Modell zurück
	 * 
	 * @return das G3D-Modell
	 */
	public final GeometricObject getModel() {
		return model;
	}

	/** Erstelle die modellspezifische Geometrie und liefere sie
	 * zurück
	 * 
	 * @return BranchGroup mit der Geometrie
	 */
	public abstract BranchGroup createBody();

	/** Aktualisiere das Erscheinungsbild des Modells
	 * 
	 * @param ap das neue Erscheinungsbild
	 */
	protected abstract void applyAppearance(Appearance ap);

	/** Ist das Objekt <i>komplett vorgefertigt</i>?
	 * 
	 * @return Stimmt´s?
	 * @see #createBody()
	 */
	protected abstract boolean isPrebuilt();

	/** erzeuge das Innenleben des Modells */
	protected abstract BranchGroup createInner();

	/** Setze das Erscheinungsbild
	 * 
	 * @param ap der Appearance
	 */
	public final void setAppearance(Appearance ap) {
		this.appearance = ap;
		this.applyAppearance(ap);
	}

	/** Mache das Element sichtbar. Es nimmt nur das Innere
	 * des Knotens heraus bzw. fügt es wieder ein.
	 * 
	 * @param vis das Element sichtbar?
	 */
	public final void setVisible(boolean vis) {
		// Bei Bedarf aus- oder einschalten
		if (vis != this.visible) {
			// The graph is touched only on a real change, so inner is never added twice; body
			// starts with inner attached, matching visible = true.
			if (vis) {
				this.body.addChild(this.inner);
			} else {
				this.body.removeChild(this.inner);
			}
			this.visible = vis;
		}
	}

	/** die Außenseite der Geometrie erfragen
	 * 
	 * @return die BranchGroup, die in den Baum eingespeist werden kann
	 */
	public final BranchGroup getOuter() {
		return this.outer;
	}

	/** Klinke oder trenne das Element vom Baum
	 * 
	 * @param value Element ankoppeln?
	 */
	public final void attach(boolean value) {
		if (value) {
			// Sind wir schon angekoppelt? 
			if (this.outer.indexOfChild(this.body) == -1){
				this.outer.addChild(this.body);
			}
		} else {
			this.outer.removeChild(this.body);
		}
	}

	/** Gebe die Größe des Objekts zurück, skaliert mit 10.
	 * 
	 * @return die Größe des Objekts
	 */
	public final int getScaledSize() {
		final int scale = 10;
		// The fraction is kept until after scaling: size 2.7 gives 27.
		return (int) (this.size * scale);
	}
	
} // class SceneNode
