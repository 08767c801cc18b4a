/*
 * Stores an ordered array of points forming a chain of straight segments. It renders them as the
 * name with a script label, followed by the points in brackets. isSameAs and describe both walk
 * the public points array, so the array order is the order of the chain.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.element.symbol.Script;
import de.renvidex.vektoris3D20.element.symbol.SquareBracket;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createPointLabel;

import java.util.ArrayList;
import java.util.Arrays;

import javax.vecmath.Point3d;

/**
 * A Polyline consists of points which are joined by straight lines.
 *
 */
public final class Polyline extends GeometricObject {

  public Point3d[] points;

  public Polyline(String name, Point3d[] points) {
    super(name);
    this.points = points;
  }

  @Override
  public final boolean isSameAs(GeometricObject otherObject) {
    if (otherObject instanceof Polyline) {
      Polyline other = (Polyline) otherObject;
      // The length check lets arrays of different sizes fail before the element-wise
      // Arrays.equals, which compares each pair of points with Point3d equality.
      if (this.points.length == other.points.length && super.getName().equals(other.getName())) {
        return Arrays.equals(this.points, other.points);
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public final String getTypeName() {
    return "Polygonzug";
  }

  @Override
  public final Element describe() {
    ArrayList<Element> es = new ArrayList<Element>();
    // A separator is added after every point except the last. Three points give five elements: P0,
    // comma, P1, comma, P2. An empty array gives an empty Row inside the bracket.
    for (int i = 0; i < this.points.length; i++) {
      es.add(createPointLabel(this.points[i]));
      if (i < this.points.length - 1) {
        es.add(createLabel(", "));
      }
    }
    Element[] elems = new Element[es.size()];
    es.toArray(elems);
    return new Row(
            new Script(
                    createLabel(super.getName() + ":"),
                    createLabel("Polygonzug")
            ),
            new SquareBracket(
                    new Row(elems)
            )
    );
  }

}
