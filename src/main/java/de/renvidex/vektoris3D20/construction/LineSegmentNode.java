/*
 * Builds a line segment between two end points, each given either as three coordinates or by a
 * point source, and draws it as a segment shape. The order in getSignatures defines the indices
 * createFigure switches on; each case reads its children by position and passes start and end to
 * LineSegment. validateParameters rebuilds the segment through createFigure and rejects it only
 * when both end points are equal.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.geometry2.LineSegment;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.NumberSymbol;
import de.renvidex.vektoris3D20.tree.Symbol;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

/**
 * Sonderkonstruktion: Strecke zwischen zwei Punkten
 * 
 */
public final class LineSegmentNode extends NonTerminal {
  /**
   * Localised type name, title and validation message, loaded once when the class is initialised.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

  public LineSegmentNode(final String initName) {
    super(initName);
  }

  @Override
  protected ArrayList getSignatures() {
    // Each entry's list position is the case index in createFigure; reordering entries would pair
    // casts with the wrong children.
    final ArrayList signatures = new ArrayList();
    // Index 0: both end points as x, y, z numbers.
    signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
    // Indices 1 and 2 mix three coordinates with one point source, with the point last or first
    // respectively.
    signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, PointSource.class});
    signatures.add(new Class[]{PointSource.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
    signatures.add(new Class[]{PointSource.class, PointSource.class});
    return signatures;
  }

  /**
   * Diese Methode erzeugt jeweils das mathematische Modell für die Strecke
   * STR1: (x1,y1,z1,x2,y2,z2)
   * STR2: (x1,y1,z1,P)
   * STR3: (P,x1,y1,z1)
   * STR4: (P, P)
   */
  @Override
  public GeometricObject createFigure() {
    final int index = super.findMatchingSignature();

    final Symbol[] params = this.children;

    switch(index) {
      case 0:
        final double x1 = ((NumberSymbol)params[0]).getNumber().doubleValue();
        final double y1 = ((NumberSymbol)params[1]).getNumber().doubleValue();
        final double z1 = ((NumberSymbol)params[2]).getNumber().doubleValue();
        final double x2 = ((NumberSymbol)params[3]).getNumber().doubleValue();
        final double y2 = ((NumberSymbol)params[4]).getNumber().doubleValue();
        final double z2 = ((NumberSymbol)params[5]).getNumber().doubleValue();
        // For (0, 0, 0, 3, 4, 0) the segment runs from the origin to (3, 4, 0).
        return new LineSegment(this.name, new Point3d(x1, y1, z1), new Point3d(x2, y2, z2));

      case 1:
        final double x1b = ((NumberSymbol)params[0]).getNumber().doubleValue();
        final double y1b = ((NumberSymbol)params[1]).getNumber().doubleValue();
        final double z1b = ((NumberSymbol)params[2]).getNumber().doubleValue();
        // The point is read from its source at build time, so the segment follows later moves of
        // that point.
        final Point p2b = ((PointSource)params[3]).getPoint();
        return new LineSegment(this.name, new Point3d(x1b, y1b, z1b), p2b.getPoint());

      case 2:
        final Point p1c = ((PointSource)params[0]).getPoint();
        final double x2c = ((NumberSymbol)params[1]).getNumber().doubleValue();
        final double y2c = ((NumberSymbol)params[2]).getNumber().doubleValue();
        final double z2c = ((NumberSymbol)params[3]).getNumber().doubleValue();
        return new LineSegment(this.name, p1c.getPoint(), new Point3d(x2c, y2c, z2c));

      case 3://Standard
        final Point p1d = ((PointSource)params[0]).getPoint();
        final Point p2d = ((PointSource)params[1]).getPoint();
        // Both ends come from point sources, and their order sets which is start and which is end.
        return new LineSegment(this.name, p1d.getPoint(), p2d.getPoint());

      default:// initialer Zustand
        // Any index outside 0 to 3 gives no figure.
        return null;

    }
  }

  /** Es müssen Anfangs- und Endpunkt verschieden sein. */
  @Override
  protected void validateParameters() throws ValidationException {
    // Validation checks the segment that createFigure would produce from the current children.
    final LineSegment line = (LineSegment)createFigure();
    // Start and end are compared with equals, so (1, 2, 3, 1, 2, 3) is rejected while a segment of
    // any nonzero length passes.
    if(line.start.equals(line.end)) {
      throw new ValidationException(bundle.getString("NT_LineSegment.validation_message"), describeSignature());
    }
  }

  @Override
  public String getTypeName() {
    return bundle.getString("NT_LineSegment.line_segement");
  }

  @Override
  public String getTitle() {
    return bundle.getString("NT_LineSegment.line_segement");
  }

  @Override
  public Appearance createAppearance(final Color3f col) {
    return AppearanceFactory.createLineAppearance(col);
  }

  @Override
  public Color getColor() {
    // Palette entry 3, the same default as the cylinder and opposite-vector nodes.
    return AppearanceFactory.palette[3];
  }

  @Override
  protected String getImageFileName() {
    return "ico_strecke.png";
  }

  @Override
  public SceneNode createRenderable(final Box2 universeBox, final float unitLength) {
    // The scene appearance uses the model's current colour rather than getColor.
    final Appearance ap = AppearanceFactory.createLineAppearance(new Color3f(this.model.getColor()));
    return new de.renvidex.vektoris3D20.scene.element.SegmentShape(this.createFigure(), ap, universeBox, unitLength);
  }
}
