/*
 * Wraps a single named location in space. It is compared by name and exact coordinates and
 * rendered as its name followed by a point label.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createPointLabel;

import javax.vecmath.Point3d;

/**
 * A coordinate triple for a point in 3D space.
 */
public class Point extends GeometricObject {

  /**
   * Both getPoint and getCoordinates return this same instance, not a copy, so changes made
   * through either one alter this point.
   */
  private Point3d location;

  public Point(String name, Point3d location) {
    super(name);
    this.location = location;
  }

  /**
   * Return the three 3D coordinates
   *
   * @return the coordinates as a Point3d
   */
  public final Point3d getPoint() {
    return this.location;
  }

  @Override
  public final boolean isSameAs(GeometricObject otherObject) {
    if (otherObject instanceof Point) {
      Point other = (Point) otherObject;
      if (super.getName().equals(other.getName())
              && location.equals(other.location)) {
        return true;
      }
      else{
        return false;
      }
    }
    else{
      return false;
    }
  }

  /**
   * @return the coordinates as Point3d
   */
  public final Point3d getCoordinates() {
    return this.location;
  }

  @Override
  public final String getTypeName() {
    return "Punkt";
  }

  @Override
  public final Element describe() {
    // No separator label is placed between the name and the point label.
    return new Row(
            createLabel(super.getName()),
            createPointLabel(location)
    );
  }
}
