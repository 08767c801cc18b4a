/*
 * Stores a pyramid as four base vertices and one apex, all public and held as given. isSameAs
 * compares the five points field by field. describe lists them in the same order, vertex1 to
 * vertex4 and then the apex, inside a bracket under a script label of the name and type.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.element.symbol.Script;
import de.renvidex.vektoris3D20.element.symbol.SquareBracket;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createPointLabel;

import javax.vecmath.Point3d;

/**
 * The quadrilateral pyramid object contains the x, y, z coordinates of the 4
 * base vertices and the apex.
 *
 */
public final class QuadPyramid extends GeometricObject {

  public Point3d vertex1;
  public Point3d vertex2;
  public Point3d vertex3;
  /**
   * The base vertices are not checked for being coplanar or distinct. Their order in the
   * constructor is the order used for comparison and display.
   */
  public Point3d vertex4;
  public Point3d apex;

  public QuadPyramid(String name, Point3d vertex1, Point3d vertex2, Point3d vertex3, Point3d vertex4, Point3d apex) {
    super(name);
    this.vertex1 = vertex1;
    this.vertex2 = vertex2;
    this.vertex3 = vertex3;
    this.vertex4 = vertex4;
    this.apex = apex;
  }

  @Override
  public final boolean isSameAs(GeometricObject otherObject) {
    if (otherObject instanceof QuadPyramid) {
      QuadPyramid other = (QuadPyramid) otherObject;
      // Comparison is by position, so the same base listed starting from vertex2 instead of
      // vertex1 is reported as a different pyramid.
      if (super.getName().equals(other.getName())
              && vertex1.equals(other.vertex1)
              && vertex2.equals(other.vertex2)
              && vertex3.equals(other.vertex3)
              && vertex4.equals(other.vertex4)
              && apex.equals(other.apex)) {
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
    return "Viereckspyramide";
  }

  @Override
  public final Element describe() {
    // Each point label is followed by a comma label except the apex, which closes the row.
    return new Row(
            new Script(
                createLabel(super.getName() + ":"),
                    createLabel("Viereckspyramide")
            ),
            new SquareBracket(
            new Row(
                    createPointLabel(vertex1),
                    createLabel(", "),
                    createPointLabel(vertex2),
                    createLabel(", "),
                    createPointLabel(vertex3),
                    createLabel(", "),
                    createPointLabel(vertex4),
                    createLabel(", "),
                    createPointLabel(this.apex)
            )
            )
    );
  }
}
