package de.renvidex.vektoris3D20.scene.shapes;

import java.awt.Font;

import javax.media.j3d.Appearance;
import javax.media.j3d.Billboard;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Font3D;
import javax.media.j3d.FontExtrusion;
import javax.media.j3d.Material;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/** Schreibe einen Textblock
 * 
 */
public final class Label extends BranchGroup{

	/** zu schreibender Text */
	private String text;
	/** Schriftgröße */
	private int fontSize;
	/** Ort des Text */
	private Point3d position;
	/** Textfarbe */
	private Color3f color;
	/** Text zentriert ausrichten? */
	private boolean centered;

	/** erzeuge einen Text
	 * 
	 * @param text anzuzeigender Text
	 * @param fontSize Größe des Fonts
	 * @param color Textfarbe
	 * @param position Stelle des Text
	 * @param centered Text zentriert ausrichten?
	 */
	public Label(String text, int fontSize, Color3f color, Point3d position, boolean centered) {
		this.text = text;
		this.fontSize = fontSize;
		this.color = color;
		this.position = position;
		this.centered = centered;

		this.addChild(this.buildLabel(this.color, this.position));
		this.setPickable(false);
	}

	/** baue den Text
	 * 
	 * @param color Textfarbe
	 * @param position Ort des Text
	 * @return die TransformGroup mit dem Text
	 */
	private TransformGroup buildLabel(Color3f color, Point3d position) {
		TransformGroup bg = new TransformGroup();
		try {
			bg.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
			bg.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
			// Billboard hinzufügen
			Billboard bb = new Billboard(bg, Billboard.ROTATE_ABOUT_POINT, new Point3f(position));
			// Outside a radius of 300 around the origin the billboard no longer acts.
			bb.setSchedulingBounds(new BoundingSphere(new Point3d(),300));
			bg.addChild(bb);

			// Translation der Transformgroup hinzufügen
			Transform3D trans = new Transform3D();
			// The translation is a child of the rotating group, so the text is rotated about
			// position rather than moved with it.
			trans.setTranslation(new Vector3f(position));
			TransformGroup translationGroup = new TransformGroup(trans);
			bg.addChild(translationGroup);

			// Skalierung des Textes hinzufügen
			TransformGroup scaleGroup = new TransformGroup();
			Transform3D scale = new Transform3D();
			// Glyphs come from a 12-point font and are scaled by fontSize/2300; fontSize 23 gives
			// 0.01.
			scale.setScale(this.fontSize/2300d);
			scaleGroup.setTransform(scale);
			Text3D text3d;
			if (centered) {
				text3d = new Text3D(new Font3D(new Font("dialog", Font.PLAIN, 12), new FontExtrusion()), this.text, new Point3f(), 
						Text3D.ALIGN_CENTER, Text3D.PATH_RIGHT);
			}else {
				 text3d = new Text3D(new Font3D(new Font("dialog", Font.PLAIN, 12), new FontExtrusion()), this.text);			
			}

			// Befüllung des Appearances
			Appearance ap = new Appearance();
			PolygonAttributes pa = new PolygonAttributes();
			// Without culling, the flat text stays visible from behind as well.
			pa.setCullFace(PolygonAttributes.CULL_NONE);
			ap.setPolygonAttributes(pa);
			Material m = new Material();
			m.setEmissiveColor(color);
			m.setDiffuseColor(color);
			// Glanzfarbe etwas heller
			m.setSpecularColor(new Color3f(color.get().brighter()));
			m.setShininess(10f);
			ap.setMaterial(m);

			scaleGroup.addChild(new Shape3D(text3d, ap));
			translationGroup.addChild(scaleGroup);
		} catch (Exception e) {
			// Any failure is only printed; bg is still returned, possibly without text.
			e.printStackTrace();
		}

		return bg;
	}
}
