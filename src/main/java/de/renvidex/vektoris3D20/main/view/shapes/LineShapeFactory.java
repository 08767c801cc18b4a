/*
 * Builds the scene nodes for a viewer's curve group: each ShapePair model becomes a CurveElement
 * sized to the viewer's box and distance, and any other model yields null, which ShapeGroup skips
 * when it builds its children.
 */
package de.renvidex.vektoris3D20.main.view.shapes;

import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.scene.element.CurveElement;
import de.renvidex.vektoris3D20.geometry2.ShapePair;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;

/**
 * Shape group drawing its models as curves.
 */
public final class LineShapeFactory extends ShapeGroup
{
	/**
	 * Built once when the class loads and shared by every curve this class creates.
	 */
	static private Appearance appearance = AppearanceFactory.createLineAppearance(new Color3f(Color.RED));

	public LineShapeFactory(Viewer3D viewer)
  {
		super(viewer);
  }

	@Override
  public final SceneNode createChild(GeometricObject model)
  {
		if (model instanceof ShapePair) {
			ShapePair line = (ShapePair) model;
			return new CurveElement(line, appearance, viewer.getBox(), viewer.getDistance()); 
		} else
			return null;
  }
}
