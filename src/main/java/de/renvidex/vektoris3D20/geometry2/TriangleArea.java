/*
 * Stores a triangular surface as three public vertices kept as given. It compares them in order
 * and renders them as a list under a script label of the name and type.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.element.symbol.Script;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createPointLabel;

import javax.vecmath.Point3d;

/**
 * A triangular surface in 3D space.
 *
 */
public final class TriangleArea extends GeometricObject {

  public Point3d vertex1;
  public Point3d vertex2;
  public Point3d vertex3;

  public TriangleArea(String name, Point3d vertex1, Point3d vertex2, Point3d vertex3) {
    super(name);
    this.vertex1 = vertex1;
    this.vertex2 = vertex2;
    this.vertex3 = vertex3;
  }

  @Override
  public final boolean isSameAs(GeometricObject otherObject) {
    if (otherObject instanceof TriangleArea) {
      TriangleArea other = (TriangleArea) otherObject;
      // The comparison is order-sensitive. The same triangle with vertex1 and vertex2 exchanged is
      // reported as different, as is any vertex that is off by the smallest amount.
      if (super.getName().equals(other.getName())
              && vertex1.equals(other.vertex1)
              && vertex2.equals(other.vertex2)
              && vertex3.equals(other.vertex3)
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
    return "Dreiecksfläche";
  }

  @Override
  public final Element describe() {
      // Unlike the other shapes, the bracket here is written as the literal text labels "= [ " and
      // " ]" rather than a SquareBracket element. The type label comes from getTypeName.
      return new Row(
            new Script(
                createLabel(super.getName()),
                createLabel(getTypeName())
            ),
            createLabel("= [ "),
            createPointLabel(this.vertex1),
            createLabel(", "),
            createPointLabel(this.vertex2),
            createLabel(", "),
            createPointLabel(this.vertex3),
            createLabel(" ]")
      );
  }
}
