/*
 * Scene element that draws a GeometricObject whose model is a Cylinder2 as an arrow from the
 * cylinder center to a tip one height along the axis, plus a name label beside it. isPrebuilt
 * checks whether the center or the tip lies in the viewer box. createBody builds the Arrow and
 * keeps it so applyAppearance can restyle it. createInner builds the label and a short leader line
 * in local coordinates and carries them into place through a chain of rotations and translations
 * derived from the axis.
 */
package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Cylinder2;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.model2.SphericalCoordinates;
import de.renvidex.vektoris3D20.scene.shapes.Arrow;
import de.renvidex.vektoris3D20.scene.shapes.Label;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public final class ArrowElement extends SceneNode
{
 
  private Arrow arrow;

 
  
  public ArrowElement(final GeometricObject object, final Appearance appearance,
      final Box2 bounds, final float scale)
  {
    super(object, appearance, true, bounds, scale);
  }

  
  
  @Override
  public final BranchGroup createBody()
  {
    // The model must be a Cylinder2, or this cast throws ClassCastException; the same holds in
    // createInner and isPrebuilt.
    Cylinder2 cylinder = (Cylinder2) model;
    Vector3d direction = new Vector3d(cylinder.axis);
    // Normalizing before scaling puts the tip exactly one height from the center whatever the axis
    // length; e.g. axis (0,0,2) with height 3 gives direction (0,0,3).
    direction.normalize();
    direction.scale(cylinder.height);

    Point3d tip = new Point3d(cylinder.center);
    tip.add(direction);
    // The Arrow is both returned as the body and kept in the field for later appearance changes.
    arrow = new Arrow(cylinder.radius, cylinder.center, tip, appearance);
    return arrow;
  }

 
  
  /**
   * arrow is only set in createBody, so nothing is done for an arrow outside the bounds.
   */
  @Override
  protected final void applyAppearance(final Appearance newAppearance)
  {
    if (arrow != null)
      arrow.setAppearance(newAppearance);
  }

  
  
  @Override
  protected final BranchGroup createInner()
  {
    Cylinder2 cylinder = (Cylinder2) model;
    BranchGroup labelGroup = new BranchGroup();

    // The leader line reaches a twentieth of size beyond the cylinder radius; e.g. size 10 gives
    // 0.5 units.
    double offset = size / 20.0;

    double labelX = cylinder.radius + offset;
    // Line and label are built along local x, starting at the cylinder surface; the transforms
    // below move them into world position.
    Point3d lineStart = new Point3d(cylinder.radius, 0.0, 0.0);
    Point3d lineEnd = new Point3d(labelX, 0.0, 0.0);
    LineArray line = new LineArray(2, LineArray.COORDINATES);
    line.setCoordinates(0, new Point3d[]{ lineStart, lineEnd });
    Appearance lineAppearance = AppearanceFactory.createLineAppearance(defaultColor);
    labelGroup.addChild(new Shape3D(line, lineAppearance));
    labelGroup.addChild(new Label(model.getName(), getScaledSize(),
        defaultColor, new Point3d(lineEnd), false));

    // -------------
    // rotate 90° around x
    TransformGroup rotateXGroup = new TransformGroup();
    Transform3D rotateX = new Transform3D();
    rotateX.rotX(Math.toRadians(90));
    rotateXGroup.setTransform(rotateX);
    // -------------
    // translate by -r/2, 0, +h/2
    TransformGroup translateGroup = new TransformGroup();
    Transform3D translate = new Transform3D();
    translate.setTranslation(new Vector3d(-cylinder.radius / 2.0, 0.0,
        cylinder.height / 2.0));
    translateGroup.setTransform(translate);
    // -------------
    // angles calculated from the axis vector
    SphericalCoordinates angles = SphericalCoordinates.fromVector(cylinder.axis);
    // -------------
    TransformGroup rotateYGroup = new TransformGroup();
    Transform3D rotateY = new Transform3D();
    rotateY.rotY(angles.theta); // calculated from axis vector
    rotateYGroup.setTransform(rotateY);
    // -------------
    TransformGroup rotateZGroup = new TransformGroup();
    Transform3D rotateZ = new Transform3D();
    rotateZ.rotZ(angles.phi); // calculated from axis vector
    rotateZGroup.setTransform(rotateZ);
    // -------------
    TransformGroup centerGroup = new TransformGroup();
    Transform3D toCenter = new Transform3D();
    toCenter.setTranslation(new Vector3d(cylinder.center));
    centerGroup.setTransform(toCenter);
    // -------------
    rotateXGroup.addChild(labelGroup);
    translateGroup.addChild(rotateXGroup);
    rotateYGroup.addChild(translateGroup);
    rotateZGroup.addChild(rotateYGroup);
    centerGroup.addChild(rotateZGroup);
    BranchGroup root = new BranchGroup();
    root.addChild(centerGroup);
    return root;
  }

 
  
  /**
   * Returns false only when both the center and the tip, one height along the axis as in
   * createBody, lie outside the bounds.
   */
  @Override
  protected final boolean isPrebuilt()
  {
    Cylinder2 cylinder = (Cylinder2) model;
    Point3d top = new Point3d();
    // scaleAdd computes center + axis·(height/|axis|), the same tip createBody uses; e.g. center
    // (1,0,0), axis (0,2,0), height 4 gives (1,4,0).
    top.scaleAdd(cylinder.height / cylinder.axis.length(), cylinder.axis, cylinder.center);
    if ( !viewerBox.contains(cylinder.center)
        && !viewerBox.contains(top) )
    {
      return false;
    }
    return true;
  }
}
