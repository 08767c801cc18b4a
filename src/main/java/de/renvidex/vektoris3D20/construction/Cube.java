/*
 * Builds a construction node for a cube given by a base point and an edge length. It accepts four
 * numbers, a point source plus a number, or a single number placed at the origin.
 * findMatchingSignature selects one of those three signatures from the current children, and
 * createFigure turns it into a geometry2.Cube. validateParameters builds it to reject a negative
 * edge length, and createRenderable builds it again for a CubeElement. Unlike the other nodes
 * shown, the type name and title are fixed German strings rather than bundle lookups.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.CubeElement;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.NumberSymbol;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.geometry2.Point;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

public final class Cube extends NonTerminal {

  static {
    // Looks up the bundle during class initialization. The result is not stored, and a missing
    // bundle makes class initialization fail.
    ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");
  }

  public Cube(String name) {
    super(name);
  }

  @Override
  protected final ArrayList getSignatures() {
    ArrayList signatures;
    signatures = new ArrayList();

    {
      // Ausgangspunkt mit coordinatenP0, coordinatenP1, coordinatenP2,
      // Kantenlänge
      Class[] signature;
      signature = new Class[4];
      signature[0] = NumberSymbol.class;
      signature[1] = NumberSymbol.class;
      signature[2] = NumberSymbol.class;
      signature[3] = NumberSymbol.class;
      signatures.add(signature);
    }
    {
      // Ausgangspunkt aus einer PointSource, Kantenlänge
      Class[] signature;
      signature = new Class[2];
      signature[0] = PointSource.class;
      signature[1] = NumberSymbol.class;
      signatures.add(signature);
    }
    {
      Class[] signature;
      signature = new Class[1];
      // nur Kantenlänge Ausgangspunkt für cube ist Koordinatenursprung
      signature[0] = NumberSymbol.class;
      signatures.add(signature);
    }
    return signatures;
  }

  @Override
  public final GeometricObject createFigure() {

    Symbol childSymbol;
    int signatureIndex;
    // The index follows the order in getSignatures: 0 is four numbers, 1 is a point plus a length,
    // and 2 is a length only.
    signatureIndex = super.findMatchingSignature();

    switch (signatureIndex) {
    case 0:
      double coordinatenP0;
      double coordinatenP1;
      double coordinatenP2;

      double edgeLength;
      childSymbol = children[0];
      coordinatenP0 = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[1];
      coordinatenP1 = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[2];
      coordinatenP2 = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[3];
      edgeLength = ((NumberSymbol) childSymbol).getNumber().doubleValue();

      // For example, children 1, 2, 3 and 5 give base (1,2,3) and edge length 5.
      return new de.renvidex.vektoris3D20.geometry2.Cube(super.name, new Point3d(coordinatenP0, coordinatenP1,
          coordinatenP2), edgeLength);

    case 1:
      Point basePoint = ((PointSource) children[0]).getPoint();
      childSymbol = children[1];
      edgeLength = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      // The source point's coordinates are copied into a new Point3d, so the cube gets its own
      // point object rather than the source's.
      double xkoord = basePoint.getPoint().x;
      double ykoord = basePoint.getPoint().y;
      double zkoord = basePoint.getPoint().z;
      return new de.renvidex.vektoris3D20.geometry2.Cube(this.name, new Point3d(xkoord, ykoord, zkoord), edgeLength);

    case 2:
      childSymbol = children[0];
      edgeLength = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      // With only a length given, the base is the origin (0,0,0).
      return new de.renvidex.vektoris3D20.geometry2.Cube(this.name, new Point3d(), edgeLength);
    }
    return null;
  }

  @Override
  protected final void validateParameters() throws ValidationException {
    de.renvidex.vektoris3D20.geometry2.Cube cube = (de.renvidex.vektoris3D20.geometry2.Cube) createFigure();
    // Only strictly negative lengths throw. An edge length of 0 passes this check.
    if (cube.edgeLength < 0.0) {
      throw new ValidationException("Die Kantenl\u00e4nge des W\u00fcrfels muss gr\u00f6\u00dfer 0 sein.", super
          .describeSignature());
    }
  }

  @Override
  public final String getTypeName() {
    // The type name uses an ASCII spelling, while getTitle writes the umlaut through a Unicode
    // escape.
    return "Wuerfel";
  }

  @Override
  public final String getTitle() {
    // hier keine Internationalisierung
    return "W\u00fcrfel";
  }

  @Override
  public final Appearance createAppearance(Color3f color3f) {
    return AppearanceFactory.createEmissiveAppearance(color3f);
  }

  @Override
  public final Color getColor() {
    return AppearanceFactory.palette[3];
  }

  @Override
  protected final String getImageFileName() {
    return "ico_wuerfel.gif";
  }

  @Override
  public final SceneNode createRenderable(Box2 worldBox, float extensionRatio) {
    Appearance appearance;
    appearance = AppearanceFactory.createEmissiveAppearance(new Color3f(model.getColor()));
    // The figure is rebuilt on each call, so the rendered cube follows the children at render
    // time.
    return new CubeElement(this.createFigure(), appearance, worldBox, extensionRatio);    
  }
  
}
