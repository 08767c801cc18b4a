/*
 * Holds a plane as a base point plus two direction vectors and renders it as x = base +
 * r·direction1 + s·direction2. The vectors are stored as given and returned by the getters.
 * isSameAs and describe read the same three fields, so the order of the two directions matters to
 * both.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createBoxedLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createVectorLabel;

import javax.vecmath.Vector3d;

/**
 * A plane in parametric form
 */
public class ParametricPlane extends GeometricObject implements PlaneForm {

  private Vector3d base;
  private Vector3d direction1;
  /**
   * Stored without checks, so whether the two directions actually span a plane is up to the
   * caller.
   */
  private Vector3d direction2;

  public ParametricPlane(String name, Vector3d base, Vector3d direction1, Vector3d direction2) {
    super(name);
    this.base = base;
    this.direction1 = direction1;
    this.direction2 = direction2;
  }

  /**
   *Returns the base of this plane.
   * @return the base point
   */
  public final Vector3d getBase() {
    return this.base;
  }

  /**
   * Returns the first direction of this plane.
   * @return the parametric direction
   */
  public final Vector3d getDirection1() {
    return this.direction1;
  }

  /**
   * Returns the second direction of this plane.
   * @return the parametric direction
   */
  public final Vector3d getDirection2() {
    return this.direction2;
  }

  @Override
  public final boolean isSameAs(GeometricObject otherObject) {
    if (otherObject instanceof ParametricPlane) {
      ParametricPlane other = (ParametricPlane) otherObject;
      // Directions are compared by position. The same plane with direction1 and direction2
      // swapped, or with one direction scaled by 2, is not reported as the same.
      if (super.getName().equals(other.getName())
              && base.equals(other.base)
              && direction1.equals(other.direction1)
              && direction2.equals(other.direction2)) {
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
    // The parameter labels r and s are fixed and are paired with direction1 and direction2 in that
    // order, matching the constructor's argument order.
    return new Row(
            createLabel(super.getName()),
            createLabel(": "),
            createBoxedLabel("x"),
            createLabel("="),
            createVectorLabel(this.base),
            createLabel("+"),
            createLabel("r"),
            createVectorLabel(this.direction1),
            createLabel("+"),
            createLabel("s"),
            createVectorLabel(this.direction2)
    );
  }
}
