/*
 * Builds a construction node for a box described by a base point and three extents. It accepts six
 * numbers, a point or frame source plus three numbers, three numbers at the origin, or two
 * opposite corner points. findMatchingSignature selects the variant, and createFigure turns it
 * into a geometry2.Cuboid. validateParameters builds it to reject any negative extent, and
 * createRenderable builds it again for a BoxShape. For the two-point variant, the base point and
 * extents are derived from the corners' coordinate differences.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.BoxShape;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.NumberSymbol;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Vector;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

public final class Cuboid extends NonTerminal {

	/**
	 * Localized type name, title and validation message are read from this bundle, loaded once at
	 * class initialization.
	 */
	private static ResourceBundle bundle = ResourceBundle
			.getBundle("de/kapieren/vektoris3D20/resources/Language");

	public Cuboid(String name) {
		super(name);
	}

	@Override
	protected final ArrayList getSignatures() {
		ArrayList signatures;
		signatures = new ArrayList();
		{
			// Index 0: base x, y and z, followed by width, depth and height in that order.
			Class[] signature;
			signature = new Class[6];
			// Quader mit Ausgangspunkt und drei Abmessungen
			signature[0] = NumberSymbol.class;
			signature[1] = NumberSymbol.class;
			signature[2] = NumberSymbol.class;
			signature[3] = NumberSymbol.class;
			signature[4] = NumberSymbol.class;
			signature[5] = NumberSymbol.class;
			signatures.add(signature);
		}
		{
			Class[] signature;
			signature = new Class[4];
			signature[0] = PointSource.class;
			signature[1] = NumberSymbol.class;
			signature[2] = NumberSymbol.class;
			signature[3] = NumberSymbol.class;
			signatures.add(signature);
		}
		{
			// Index 2: the frame's direction vector is turned into the base point.
			Class[] signature;
			signature = new Class[4];
			signature[0] = FrameSource.class;
			signature[1] = NumberSymbol.class;
			signature[2] = NumberSymbol.class;
			signature[3] = NumberSymbol.class;
			signatures.add(signature);
		}
		{
			Class[] signature;
			signature = new Class[3];
			// Quader am Koordinatenursprung mit drei Abmessungen
			signature[0] = NumberSymbol.class;
			signature[1] = NumberSymbol.class;
			signature[2] = NumberSymbol.class;
			signatures.add(signature);
		}
		{
			// Index 4: two opposite corners, whose coordinate differences supply the extents.
			Class[] signature;
			signature = new Class[2];
			// Beliebiger Quader als Abbild zweier gegenüberliegender Punkte 
			signature[0] = PointSource.class;
			signature[1] = PointSource.class;
			signatures.add(signature);
		}
		return signatures;
	}

	@Override
	public final GeometricObject createFigure() {

		Symbol childSymbol;
		int signatureIndex;
		// The case numbers match the insertion order in getSignatures, so the two must change
		// together.
		signatureIndex = super.findMatchingSignature();

		switch (signatureIndex) {
		case 0:
			double xOrigin, yOrigin, zOrigin;
			double width, depth, height;
			childSymbol = children[0];
			xOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
			childSymbol = children[1];
			yOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
			childSymbol = children[2];
			zOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
			childSymbol = children[3];
			width = ((NumberSymbol) childSymbol).getNumber().doubleValue();
			childSymbol = children[4];
			depth = ((NumberSymbol) childSymbol).getNumber().doubleValue();
			childSymbol = children[5];
			height = ((NumberSymbol) childSymbol).getNumber().doubleValue();

			return new de.renvidex.vektoris3D20.geometry2.Cuboid(this.name,
					new Point3d(xOrigin, yOrigin, zOrigin), width, depth, height);

		case 1:
			Point basePoint;
			childSymbol = children[0];
			basePoint = ((PointSource) childSymbol).getPoint();
			childSymbol = children[1];
			width = ((NumberSymbol) childSymbol).getNumber().doubleValue();
			childSymbol = children[2];
			depth = ((NumberSymbol) childSymbol).getNumber().doubleValue();
			childSymbol = children[3];
			height = ((NumberSymbol) childSymbol).getNumber().doubleValue();
			return new de.renvidex.vektoris3D20.geometry2.Cuboid(this.name,
					basePoint.getPoint(), width, depth, height);
		case 2:
			Vector frame;
			childSymbol = children[0];
			frame = ((FrameSource) childSymbol).getFrame();
			childSymbol = children[1];
			width = ((NumberSymbol) childSymbol).getNumber().doubleValue();
			childSymbol = children[2];
			depth = ((NumberSymbol) childSymbol).getNumber().doubleValue();
			childSymbol = children[3];
			height = ((NumberSymbol) childSymbol).getNumber().doubleValue();
			// The frame's direction vector, not its end, is converted into the base point.
			return new de.renvidex.vektoris3D20.geometry2.Cuboid(this.name,
					new Point3d(frame.direction), width, depth, height);
		case 3:
			childSymbol = children[0];
			width = ((NumberSymbol) childSymbol).getNumber()
					.doubleValue();
			childSymbol = children[1];
			depth = ((NumberSymbol) childSymbol).getNumber()
					.doubleValue();
			childSymbol = children[2];
			height = ((NumberSymbol) childSymbol).getNumber()
					.doubleValue();
			// new Point3d() is (0,0,0), so this variant sits at the origin.
			return new de.renvidex.vektoris3D20.geometry2.Cuboid(this.name,
					new Point3d(), width, depth, height);
		case 4:

			Point point_A0, point_A1;
			childSymbol = children[0];
			point_A0 = ((PointSource) childSymbol).getPoint();
			childSymbol = children[1];
			point_A1 = ((PointSource) childSymbol).getPoint();

			// Länge entlang y achse des koordinatensystems
			double yLength = Math.abs(point_A0.getCoordinates().getY()
					- point_A1.getPoint().getY());

			// Länge entlang x achse des koordinatensystems
			double xLength = Math.abs(point_A0.getCoordinates().getX()
					- point_A1.getPoint().getX());

			// Länge entlang z achse des koordinatensystems
			double zLength = Math.abs(point_A0.getCoordinates().getZ()
					- point_A1.getPoint().getZ());

			// For x and y, the base coordinate is the smaller corner value plus half the extent,
			// which is the middle between the corners. For example, corners (0,0,0) and (4,2,6)
			// give xLength 4 and yLength 2, so x = 0 + 2 = 2 and y = 0 + 1 = 1.
			double x = point_A0.getPoint().x < point_A1.getPoint().x ? point_A0
					.getPoint().x : point_A1.getPoint().x;
			x = x + (xLength / 2.0);

			double y = point_A0.getPoint().y < point_A1.getPoint().y ? point_A0
					.getPoint().y : point_A1.getPoint().y;
			y = y + (yLength / 2.0);

			// z takes the smaller corner value with no half-extent added. In the example above
			// this gives z = 0 and a base point of (2,1,0).
			double z = point_A0.getPoint().z < point_A1.getPoint().z ? point_A0
					.getPoint().z : point_A1.getPoint().z;
					
			Point3d mittelLinienPunkt = new Point3d(x, y,  z);
			
			// yLength, xLength and zLength go into the slots that case 0 fills with width, depth
			// and height. In the example above, the first is 2, the second 4 and the third 6. All
			// three are absolute differences, so this variant never fails validation.
			return new de.renvidex.vektoris3D20.geometry2.Cuboid(this.name, mittelLinienPunkt, yLength, xLength,
					zLength);
		}

		return null;
	}

	@Override
	protected final void validateParameters() throws ValidationException {
		de.renvidex.vektoris3D20.geometry2.Cuboid cuboid = (de.renvidex.vektoris3D20.geometry2.Cuboid) createFigure();

		boolean negativeExtent;
		// Each extent is tested in turn, and testing stops at the first negative one. Zero is
		// accepted, and all three failures share one message.
		negativeExtent = cuboid.width < 0.0;
		if (!negativeExtent) {
			negativeExtent = cuboid.depth < 0.0;
			if (!negativeExtent) {
				negativeExtent = cuboid.height < 0.0;
			}
		}

		if (negativeExtent) {
			throw new ValidationException(bundle
					.getString("NT_Cuboid.validation_message"), super
					.describeSignature());
		}
	}

	@Override
	public final String getTypeName() {
		return bundle.getString("NT_Cuboid.cuboid");
	}

	@Override
	public final String getTitle() {
		return bundle.getString("NT_Cuboid.cuboid");
	}

	@Override
	public final Appearance createAppearance(Color3f color3f) {
		return AppearanceFactory.createEmissiveAppearance(color3f);
	}

	@Override
	public final Color getColor() {
		return AppearanceFactory.palette[3];
	}

	@Override
	protected final String getImageFileName() {
		return "ico_quader.png";
	}

	@Override
	public final SceneNode createRenderable(Box2 worldBox, float extensionRatio) {
		Appearance appearance;
		appearance = AppearanceFactory.createEmissiveAppearance(new Color3f(model.getColor()));
		// The figure is rebuilt on each call, so the rendered box follows the children at render
		// time.
		return new BoxShape(this.createFigure(), appearance, worldBox, extensionRatio);    
	}

}
