/*
 * Builds a construction node that places a geometry2.CoordinateLines object at one location. The
 * location is taken either from a point source or from the end of a frame source.
 * findMatchingSignature chooses between the two single-child signatures, and createFigure builds
 * the geometry object from the chosen child. createRenderable calls createFigure again on each use
 * and wraps the result in a BoxEdgesElement drawn with a line appearance.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.BoxEdgesElement;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Vector;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;

public final class CoordinateLines extends NonTerminal {

	private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

	public CoordinateLines(String name) {
		super(name);
	}

	/**
	 * Zwei Signaturen: die Koordinatenlinien werden entweder an einem Punkt 
	 * oder am Endpunkt eines Vektors angetragen.
	 */
	@Override
	protected final ArrayList getSignatures() {
		ArrayList signatures;
		signatures = new ArrayList();
		{
			Class[] signature;
			signature = new Class[1];
			// ein Punkt
			signature[0] = PointSource.class;
			signatures.add(signature);
		}
		{
			Class[] signature;
			signature = new Class[1];
			// ein Vektor
			signature[0] = FrameSource.class;
			signatures.add(signature);
		}
		return signatures;
	}

	@Override
	public final GeometricObject createFigure() {

		Symbol childSymbol;
		int signatureIndex;
		// Index 0 means the child is a point source, and index 1 means it is a frame source,
		// following the order in getSignatures.
		signatureIndex = super.findMatchingSignature();

		switch (signatureIndex) {
		case 0:
			Point point;
			childSymbol = children[0];
			point = ((PointSource) childSymbol).getPoint();
			// The fully qualified name is required because this class has the same simple name as
			// the geometry type.
			return new de.renvidex.vektoris3D20.geometry2.CoordinateLines(super.name, point.getPoint());
		case 1:
			Vector frame;
			childSymbol = children[0];
			frame = ((FrameSource) childSymbol).getFrame();
			// The frame's end point is used here, not its start or its direction.
			return new de.renvidex.vektoris3D20.geometry2.CoordinateLines(super.name, frame.end);
		}

		// Reached only when neither single-child signature matched.
		return null;
	}
	
	/**
	 * No input is rejected, because both signatures always yield a location.
	 */
	@Override
	protected final void validateParameters() {
		
	}

	@Override
	public final String getTypeName() {
		// The key uses the NT_Cone prefix, and getTitle reads the same entry, so the title and
		// type name are identical.
		return bundle.getString("NT_Cone.coordinate_lines");
	}

	@Override
	public final String getTitle() {
		return bundle.getString("NT_Cone.coordinate_lines");
	}

	@Override
	public final Appearance createAppearance(Color3f color3f) {
		return AppearanceFactory.createLineAppearance(color3f);
	}

	@Override
	public final Color getColor() {
		return AppearanceFactory.palette[2];
	}

	@Override
	protected final String getImageFileName() {
		return "ico_koordinatenlinien.png";
	}

	@Override
	public final SceneNode createRenderable(Box2 worldBox, float extensionRatio) {
		Appearance appearance;
		appearance = AppearanceFactory.createLineAppearance(new Color3f(model.getColor())) ;
		return new BoxEdgesElement(this.createFigure(), appearance, worldBox, extensionRatio);
	}
}
