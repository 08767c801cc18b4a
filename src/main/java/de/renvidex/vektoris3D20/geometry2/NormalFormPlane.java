/*
 * Holds a plane as a base point and a normal vector, and renders it as the equation [x − position]
 * · normal = 0 for display. The constructor keeps the given vectors as they are, and the getters
 * hand them back. isSameAs compares by name and exact vector values, and describe builds a Row of
 * labels from the same two fields.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.element.symbol.SquareBracket;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createBoxedLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createVectorLabel;

import javax.vecmath.Vector3d;

/**
 * A plane in normal form.
 */
public class NormalFormPlane extends GeometricObject implements PlaneForm {

  private Vector3d position;
  /**
   * Kept as given, without normalizing. Its length and sign are part of the object's identity in
   * isSameAs.
   */
  private Vector3d normal;

  public NormalFormPlane(String name, Vector3d position, Vector3d normal) {
    super(name);
    this.position = position;
    this.normal = normal;
  }

  /**
   *
   * @return the base point
   */
  public final Vector3d getPosition() {
    return this.position;
  }

  /**
   *
   * @return the normal vector
   */
  public final Vector3d getNormal() {
    return this.normal;
  }

  @Override
  public final boolean isSameAs(GeometricObject otherObject) {
    if (otherObject instanceof NormalFormPlane) {
      NormalFormPlane other = (NormalFormPlane) otherObject;
      // Components are compared exactly. A plane with position (0,0,0) and normal (0,0,2) holds
      // the same set of points as one with normal (0,0,1), yet the two are not reported as the
      // same here.
      if (super.getName().equals(other.getName())
              && position.equals(other.position)
              && normal.equals(other.normal)
              ) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public final String getTypeName() {
    return "Ebene";
  }

  @Override
  public final Element describe() {
    return
            new Row(
                  createLabel(super.getName() + ": "),
                  new SquareBracket(
                     new Row(
                        createBoxedLabel("x"),
                        createLabel("-"),
                        createVectorLabel(this.position)
                     )
                  ),
                  createLabel("‧"),
                  createVectorLabel(normal),
                  createLabel("= 0")
            );
  }
}
