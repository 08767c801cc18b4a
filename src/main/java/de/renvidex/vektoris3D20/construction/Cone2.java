/*
 * Builds a construction node that turns one of ten child combinations into a Cylinder2 given by a
 * base point, radius, height and axis vector. The combinations mix numbers, point sources and
 * frame sources. getSignatures lists the accepted layouts in a fixed order, findMatchingSignature
 * picks the index matching the current children, and createFigure reads the children by that
 * index. validateParameters builds the figure to reject a negative radius or height.
 * createRenderable builds it again and wraps it in an ArrowElement with an emissive appearance.
 * Variants without an axis use (0,0,1), and variants without a base use the origin.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.ArrowElement;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.NumberSymbol;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.geometry2.Cylinder2;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Vector;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public final class Cone2 extends NonTerminal {

  /**
   * Localized type name, title and validation messages come from this bundle, loaded once at class
   * initialization.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

  public Cone2(String name) {
    super(name);
  }

  /**
   * Liefert die Liste der Signaturen. Eine Signatur beschreibt die Eingabeparameter für ein Nichtterminal.
   * 
   * Bei den Signaturen bedeuten die "PointSource", "FrameSource" o.a. jeweils, dass ein Objekt
   * dieses Typs übergeben wird.
   */
  @Override
  protected final ArrayList getSignatures() {
    ArrayList signatures;
    signatures = new ArrayList();
    {
      // Index 0: base x, y and z, then radius, then height, with the default axis.
      Class[] signature;
      signature = new Class[5];
      signature[0] = NumberSymbol.class;
      signature[1] = NumberSymbol.class;
      signature[2] = NumberSymbol.class;
      signature[3] = NumberSymbol.class;
      signature[4] = NumberSymbol.class;
      signatures.add(signature);
    }
    {
      // Index 1: a point source as base, then radius and height.
      Class[] signature;
      signature = new Class[3];
      signature[0] = PointSource.class;
      signature[1] = NumberSymbol.class;
      signature[2] = NumberSymbol.class;
      signatures.add(signature);
    }
    {
      // Index 2: a frame source whose direction vector is turned into the base point, then radius
      // and height.
      Class[] signature;
      signature = new Class[3];
      signature[0] = FrameSource.class;
      signature[1] = NumberSymbol.class;
      signature[2] = NumberSymbol.class;
      signatures.add(signature);
    }
    {
      Class[] signature;
      signature = new Class[2];
      // Kreiskegel am Ursprung der Hauptkoordinatenachsen
      signature[0] = NumberSymbol.class;
      signature[1] = NumberSymbol.class;
      signatures.add(signature);
    }
    {
      // Index 4: like index 0, plus a frame whose direction is used as the axis.
      Class[] signature;
      signature = new Class[6];
      // Kreiskegel mit Orientierung nach frame1
      signature[0] = NumberSymbol.class;
      signature[1] = NumberSymbol.class;
      signature[2] = NumberSymbol.class;
      signature[3] = NumberSymbol.class;
      signature[4] = NumberSymbol.class;
      signature[5] = FrameSource.class;
      signatures.add(signature);
    }
    {
      Class[] signature;
      signature = new Class[4];
      signature[0] = PointSource.class;
      signature[1] = NumberSymbol.class;
      signature[2] = NumberSymbol.class;
      signature[3] = FrameSource.class;
      signatures.add(signature);
    }
    {
      Class[] signature;
      signature = new Class[4];
      signature[0] = FrameSource.class;
      signature[1] = NumberSymbol.class;
      signature[2] = NumberSymbol.class;
      signature[3] = FrameSource.class;
      signatures.add(signature);
    }
    {
      Class[] signature;
      signature = new Class[3];
      signature[0] = NumberSymbol.class;
      signature[1] = NumberSymbol.class;
      signature[2] = FrameSource.class;
      signatures.add(signature);
    }
    {
      Class[] signature;
      // Index 8: base x, y and z, radius, height, then the three axis components.
      signature = new Class[8];
      signature[0] = NumberSymbol.class;
      signature[1] = NumberSymbol.class;
      signature[2] = NumberSymbol.class;
      signature[3] = NumberSymbol.class;
      signature[4] = NumberSymbol.class;
      signature[5] = NumberSymbol.class;
      signature[6] = NumberSymbol.class;
      signature[7] = NumberSymbol.class;
      signatures.add(signature);
    }
    // Index 9: two points spanning the axis, plus a radius. No height number is given because it
    // is derived from the points.
    signatures.add(new Class[] { PointSource.class, PointSource.class, NumberSymbol.class });
    return signatures;
  }

  /**
   * Alle Spezialisten für Nichtterminale müssen ein konkretes Objekt als Ergebnis der Berechnung aus den Parametern 
   * mitteilen. 
   */
  @Override
  public final GeometricObject createFigure() {
    Symbol childSymbol;
    // The case numbers below must stay in step with the insertion order in getSignatures. Adding a
    // signature anywhere but at the end shifts every later case.
    int matchingSignatureIndex = super.findMatchingSignature();
    switch (matchingSignatureIndex) {
    case 0:

      double xOrigin, yOrigin, zOrigin, radius, height;
      childSymbol = children[0];
      xOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[1];
      yOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[2];
      zOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[3];
      radius = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[4];
      height = ((NumberSymbol) childSymbol).getNumber().doubleValue();

      // For example, children 1, 2, 3, 0.5 and 4 give base (1,2,3), radius 0.5, height 4 and axis
      // (0,0,1).
      return new Cylinder2(this.name, new Point3d(xOrigin, yOrigin, zOrigin), radius, height, new Vector3d(0, 0, 1));
    case 1:
      Point basePoint;
      childSymbol = children[0];
      basePoint = ((PointSource) childSymbol).getPoint();
      childSymbol = children[1];
      radius = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[2];
      height = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      return new Cylinder2(this.name, basePoint.getPoint(), radius, height, new Vector3d(0, 0, 1));
    case 2:
      Vector baseFrame;
      childSymbol = children[0];
      baseFrame = ((FrameSource) childSymbol).getFrame();
      childSymbol = children[1];
      radius = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[2];
      height = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      // The frame's direction vector, not its start or end, becomes the base point. A direction of
      // (1,0,2) puts the base at (1,0,2).
      return new Cylinder2(this.name, new Point3d(baseFrame.direction), radius, height, new Vector3d(0, 0, 1));
    case 3:
      childSymbol = children[0];
      radius = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[1];
      height = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      // new Point3d() is (0,0,0), so this variant always sits at the origin.
      return new Cylinder2(this.name, new Point3d(), radius, height, new Vector3d(0, 0, 1));
    case 4:
      childSymbol = children[0];
      xOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[1];
      yOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[2];
      zOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[3];
      radius = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[4];
      height = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[5];
      Vector axisFrame;
      axisFrame = ((FrameSource) childSymbol).getFrame();
      // The axis is the frame's direction field itself, handed straight to Cylinder2 together with
      // the separate height number.
      return new Cylinder2(this.name, new Point3d(xOrigin, yOrigin, zOrigin), radius, height, axisFrame.direction);
    case 5:
      childSymbol = children[0];
      basePoint = ((PointSource) childSymbol).getPoint();
      childSymbol = children[1];
      radius = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[2];
      height = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[3];
      axisFrame = ((FrameSource) childSymbol).getFrame();
      return new Cylinder2(this.name, basePoint.getPoint(), radius, height, axisFrame.direction);
    case 6:
      childSymbol = children[0];
      baseFrame = ((FrameSource) childSymbol).getFrame();
      childSymbol = children[1];
      radius = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[2];
      height = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[3];
      axisFrame = ((FrameSource) childSymbol).getFrame();
      // The two frames play different roles. The first frame's direction gives the base point, and
      // the second frame's direction gives the axis.
      return new Cylinder2(this.name, new Point3d(baseFrame.direction), radius, height, axisFrame.direction);
    case 7:
      childSymbol = children[0];
      radius = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[1];
      height = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[2];
      axisFrame = ((FrameSource) childSymbol).getFrame();
      return new Cylinder2(this.name, new Point3d(), radius, height, axisFrame.direction);
    case 8:
      childSymbol = children[0];
      xOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[1];
      yOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[2];
      zOrigin = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[3];
      radius = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[4];
      height = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[5];
      double xAxis = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[6];
      double yAxis = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      childSymbol = children[7];
      double zAxis = ((NumberSymbol) childSymbol).getNumber().doubleValue();
      // The last three numbers form the axis vector exactly as entered. For example, 0, 1, 0
      // passes the y direction.
      return new Cylinder2(this.name, new Point3d(xOrigin, yOrigin, zOrigin), radius, height, new Vector3d(xAxis, yAxis, zAxis));
    case 9:
      Point axisStart, axisEnd;
      childSymbol = children[0];
      axisStart = ((PointSource) childSymbol).getPoint();
      childSymbol = children[1];
      axisEnd = ((PointSource) childSymbol).getPoint();
      childSymbol = children[2];
      radius = ((NumberSymbol) childSymbol).getNumber().doubleValue();

      // The axis runs from the first point to the second, and its length becomes the height. For
      // example, (1,1,0) to (1,1,5) gives axis (0,0,5) and height 5.
      Vector3d vectorA0A1 = new Vector3d(axisEnd.getPoint());
      vectorA0A1.sub(axisStart.getPoint());
      double length = vectorA0A1.length();

      return new Cylinder2(this.name, axisStart.getPoint(), radius, length, vectorA0A1);
    }
    // Returned for any index outside 0 to 9.
    return null;
  }

  /**
   * Prüft, dass Radius und Höhe nicht negativ sind. Andernfalls wird eine ValidationException geworfen.
   */
  @Override
  protected final void validateParameters() throws ValidationException {
    // The checks run on the built figure rather than on raw children, so they cover every
    // signature. This includes index 9, whose height argument is a vector length and therefore not
    // negative.
    Cylinder2 cone = (Cylinder2) createFigure();
    if (cone.radius < 0.0) {
      // Radius is checked first. When both values are negative, only the radius message is thrown.
      throw new ValidationException(bundle.getString("NT_Cone.validation_message1"), super.describeSignature());
    }
    if (cone.height < 0.0) {
      throw new ValidationException(bundle.getString("NT_Cone.validation_message2"), super.describeSignature());
    }
  }
  
  @Override
  public final String getTypeName() {
    return bundle.getString("NT_Cone.cone");
  }

  @Override
  public final String getTitle() {
    return bundle.getString("NT_Cone.cone");
  }

 
  /**
   * Erzeugt die Darstellungseigenschaften für Flächen in der angegebenen Farbe.
   */
  @Override
  public final Appearance createAppearance(Color3f color3f) {
    // Uses the same appearance kind as createRenderable, but with the caller's color instead of
    // the model's.
    return AppearanceFactory.createEmissiveAppearance(color3f);
  }

  @Override
  public final Color getColor() {
    return AppearanceFactory.palette[3];
  }

  @Override
  protected final String getImageFileName() {
    return "ico_kreiskegel.png";
  }

  @Override
  public final SceneNode createRenderable(Box2 worldBox, float extensionRatio) {
    Appearance appearance;
    appearance = AppearanceFactory.createEmissiveAppearance(new Color3f(model.getColor()));
    // createFigure runs again here, so the rendered shape follows the children as they are at
    // render time.
    return new ArrowElement(this.createFigure(), appearance, worldBox, extensionRatio);    
  }
  
}
