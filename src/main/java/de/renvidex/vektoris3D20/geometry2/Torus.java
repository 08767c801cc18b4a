/*
 * Stores a torus as a center, an axis vector and its major and minor radii, all public fields kept
 * as given. isSameAs compares every field exactly. describe shows the center, axis and both radii
 * inside a bracket under a script label of the name and type.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.element.symbol.Script;
import de.renvidex.vektoris3D20.element.symbol.SquareBracket;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createPointLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createVectorLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.formatNumber;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * The torus object contains the major radius the minor radius and the axis
 */
public final class Torus extends GeometricObject {

  public double majorRadius;
  public double minorRadius;
  public Point3d  center;
  public Vector3d axis;

  /**
   * The radii come last in the argument list, major before minor, while the fields declare them
   * first. Swapping the two double arguments still compiles.
   */
  public Torus(String name , Point3d center, Vector3d axis, double majorRadius, double minorRadius) {
    super(name);
    this.majorRadius = majorRadius;
    this.minorRadius = minorRadius;
    this.center = center;
    this.axis = axis;
  }

  @Override
  public final boolean isSameAs(GeometricObject otherObject) {
    if (otherObject instanceof Torus) {
      Torus other = (Torus) otherObject;
      if (super.getName().equals(other.getName())
          && center.equals(other.center)
          && axis.equals(other.axis)
          && minorRadius == other.minorRadius
          && majorRadius == other.majorRadius) {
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
    return "Torus";
  }

  @Override
  public final Element describe() {
    return new Row(
        new Script(
            createLabel(super.getName() + ":"),
                createLabel("Torus")            
        ),
        new SquareBracket(
          new Row(
            createPointLabel(this.center),
            createLabel(", "),
            createVectorLabel(this.axis),
            createLabel(", R=" + formatNumber(this.majorRadius) + ", r=" + formatNumber(this.minorRadius))
          )
        )
    );
  }
}
