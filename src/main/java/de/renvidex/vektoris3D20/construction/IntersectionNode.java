/*
 * Computes the single intersection point of a line with another line or with a plane, and offers
 * it as a point source. createFigure picks the case from the matched signature and lets
 * GeometryUtils intersect; a Point result is wrapped in a new Point carrying this node's name, and
 * any other result becomes a Point with null coordinates. validateParameters rejects that null
 * marker, while getPoint and createRenderable recompute the intersection on every call.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.scene.element.PointObject;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.Symbol;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;

/**
 * Sonderkonstruktion: Schnittpunkt zweier Elemente
 * 
 */
public final class IntersectionNode extends NonTerminal implements PointSource {

  static {
    ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");
  }

  public IntersectionNode(final String initName) {
    super(initName);
  }

  @Override
  protected ArrayList getSignatures() {
    final ArrayList signatures = new ArrayList();
    // Index 0 intersects two lines. Index 1 intersects the first line with the plane taken from
    // the second argument's toPlane().
    signatures.add(new Class[]{ParametricLine.class, ParametricLine.class});
    signatures.add(new Class[]{ParametricLine.class, LineProvider.class});
    return signatures;
  }

  /**
   * Es wird der Schnittpunkt der beiden vorgegebenen Elemente konstruiert:
   * Gerade-Gerade oder Ebene-Gerade.
   */
  @Override
  public GeometricObject createFigure() {
    final int index = super.findMatchingSignature();

    final Symbol[] params = this.children;

    GeometricObject intersObject;
    Line l1, l2;

    switch(index) {
      case 0: // Gerade-Gerade
        // Each child line is rebuilt from its own node, so the intersection follows later edits of
        // the input lines.
        l1 = (Line)((ParametricLine)params[0]).createFigure();
        l2 = (Line)((ParametricLine)params[1]).createFigure();
        intersObject = GeometryUtils.intersectLines(l1, l2);
        // A null result and any result that is not a Point both end up as a Point with null
        // coordinates, which keeps the return type the same for getPoint.
        if(intersObject != null && (intersObject instanceof Point)) {
          // Re-wrapped under this node's name with the computed coordinates.
          return new Point(name, ((Point)intersObject).getPoint());
        } else {
          return new Point(name, null);
        }
      case 1: // Ebene-Gerade
        l1 = (Line)((ParametricLine)params[0]).createFigure();
        // Only the coordinate form of the plane returned by toPlane() is used here.
        intersObject = GeometryUtils.intersectPlaneLine(((LineProvider)params[1]).toPlane().coordinateForm, l1);
        if(intersObject != null && (intersObject instanceof Point)) {
          return new Point(name, ((Point)intersObject).getPoint());
        } else {
          return new Point(name, null);
        }
      default:
        // An index outside 0 and 1 returns null, and getPoint passes that on unchanged.
        return null;
    }
  }

  @Override
  protected void validateParameters() throws ValidationException {
    // Reuses createFigure; null coordinates are the only condition checked, so any Point result is
    // accepted.
    final Point test = ((Point)createFigure());
    if(test.getPoint() == null) {
      throw new ValidationException("Die beiden angegebenen Elemente m\u00fcssen genau einen Schnittpunkt haben", describeSignature());
    }
  }

  @Override
  public String getTypeName() {
    return "Schnittpunkt";
  }

  @Override
  public String getTitle() {
    return "Schnittpunkt";
  }

  /** @return der Schnittpunkt */
  @Override
  public Point getPoint() {
    // Recomputed on every call instead of cached, so dependent nodes see the current intersection.
    return (Point)createFigure();
  }

  @Override
  public Appearance createAppearance(final Color3f col) {
    return AppearanceFactory.createPointAppearance(col);
  }

  @Override
  public Color getColor() {
    // Palette entry 6 sets the point apart from the construction nodes that use entry 3.
    return AppearanceFactory.palette[6];
  }

  @Override
  protected String getImageFileName() {
    return "ico_schnittpunkt.gif";
  }

  @Override
  public SceneNode createRenderable(final Box2 universeBox, final float unitLength) {
    final Appearance ap = AppearanceFactory.createPointAppearance(new Color3f(this.model.getColor()));
    // Rendering goes through getPoint, so the drawn point and the one offered to other nodes come
    // from the same computation.
    return new PointObject(getPoint(), ap, universeBox, unitLength);
  }

}
