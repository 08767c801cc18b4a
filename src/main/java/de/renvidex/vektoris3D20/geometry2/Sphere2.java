/*
 * Stores a sphere as a center point and a radius. It renders the equation as a bracket around x
 * minus the center, followed by = and the formatted radius. isSameAs compares name, center and
 * radius exactly. describe picks one of two layouts based on the center's distance from the
 * origin.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.OpenBracket;
import de.renvidex.vektoris3D20.element.symbol.Row;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createBoxedLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.createVectorLabel;
import static de.renvidex.vektoris3D20.main.view.widgets.LabelFactory.formatNumber;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * A sphere in 3D space, given by its center and radius.
 */
public class Sphere2 extends GeometricObject {

  private Point3d center;
  /**
   * No sign or zero check is made; the value is stored and shown as given.
   */
  private double radius;

  /**
   * The parameter named position becomes the center, and the point is kept rather than copied.
   */
  public Sphere2(String name, Point3d position, double radius) {
    super(name);
    this.center = position;
    this.radius = radius;
  }

  /**
   *
   * @return the center of the sphere
   */
  public final Point3d getCenter() {
    return this.center;
  }

  /**
   *
   * @return the radius of the sphere
   */
  public final double getRadius() {
    return this.radius;
  }

  @Override
  public final boolean isSameAs(GeometricObject otherObject) {
    if (otherObject instanceof Sphere2) {
      Sphere2 other = (Sphere2) otherObject;
      if (super.getName().equals(other.getName())
              && center.equals(other.center)
              && radius == other.radius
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
    return "Kugel";
  }

  @Override
  public final Element describe() {
    // a sphere centered at the origin is shown without the center vector
    if(new Vector3d(center).length() != 0) {
        // The check is exact. A center of (0,0,0) has length 0 and takes the short branch, while
        // (0,0,1e-9) has a non-zero length and is shown as x − (0,0,1e-9).
        return
                new Row(
                        createLabel(super.getName() + ":"),
                        new OpenBracket(
                                new Row(
                                        createBoxedLabel("x"),
                                        createLabel("-"),
                                        createVectorLabel(new Vector3d(this.center))
                                )
                        ),
                        createLabel("="),
                        createLabel(formatNumber(radius))
                );
    } else {
        return
                new Row(
                        createLabel(super.getName() + ":"),
                        new OpenBracket(
                                        createBoxedLabel("x")
                        ),
                        createLabel("="),
                        createLabel(formatNumber(radius))
                );

    }
  }

}
