/*
 * Builds a construction node that takes two or three point sources as children and yields the
 * point at their centroid. getSignatures declares the two accepted child layouts, and the
 * inherited findMatchingSignature reports which one the current children fit. createFigure uses
 * that index to read the children and average their coordinates through GeometryMath.centroid.
 * getPoint and createRenderable both call createFigure again on each use, so the result reflects
 * the child points at call time rather than a stored value.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.element.PointObject;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.geometry2.Point;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

public final class CenterPoint extends NonTerminal implements PointSource {

  /**
   * Type name and title are read from this bundle, which is loaded once when the class
   * initializes. A missing bundle makes class initialization fail.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

  public CenterPoint(String name) {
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
      // Index 0 takes two points. The order in which these blocks are added fixes the indices that
      // createFigure switches on, so reordering them would send children to the wrong case.
      Class[] signature;
      signature = new Class[2];
      // zwei Punktquellen
      signature[0] = PointSource.class;
      signature[1] = PointSource.class;
      signatures.add(signature);
    }
    {
      Class[] signature;
      signature = new Class[3];
      // drei Punktquellen
      signature[0] = PointSource.class;
      signature[1] = PointSource.class;
      signature[2] = PointSource.class;
      signatures.add(signature);
    }
    return signatures;
  }

  /**
   * Berechnet aus den Parametern ein konkretes Objekt. Hier wird der Mittelpunkt
   * von zwei oder drei Punkten bestimmt.
   */
  @Override
  public final GeometricObject createFigure() {

    Symbol childSymbol;
    int signatureIndex;
    // The value is the position of the matching entry in the list from getSignatures. Any value
    // other than 0 or 1 falls through to the null return.
    signatureIndex = super.findMatchingSignature();

    switch (signatureIndex) {
      case 0:
        Point point_A0, point_A1;
        childSymbol = children[0];
        point_A0 = ((PointSource) childSymbol).getPoint();
        childSymbol = children[1];
        point_A1 = ((PointSource) childSymbol).getPoint();

        Point3d midpoint;
        // With two inputs the centroid is the midpoint. For example, (0,0,0) and (2,4,6) give
        // (1,2,3).
        midpoint = GeometryMath.centroid(new Point3d[] { point_A0.getPoint(), point_A1.getPoint() });

        return new Point(super.name, midpoint);
      case 1:
        Point point_A2;

        childSymbol = children[0];
        point_A0 = ((PointSource) childSymbol).getPoint();
        childSymbol = children[1];
        point_A1 = ((PointSource) childSymbol).getPoint();
        childSymbol = children[2];
        point_A2 = ((PointSource) childSymbol).getPoint();

        Point3d centroid;
        // Three inputs give the triangle's centroid. For example, (0,0,0), (3,0,0) and (0,3,0)
        // give (1,1,0).
        centroid = GeometryMath.centroid(new Point3d[] { point_A0.getPoint(), point_A1.getPoint(),
            point_A2.getPoint() });

        return new Point(super.name, centroid);
    }

    // Reached only when neither signature matched. In that case getPoint also returns null.
    return null;
  }

  /**
   * Beim Mittelpunkt findet keine Prüfung statt.
   */
  @Override
  protected final void validateParameters() {
    
  }

  /**
   * Diese Methode liefert einen Bezeichner für das Konstruktionselement.
   */

  @Override
  public final String getTypeName() {
    return bundle.getString("NT_Center.center");
  }

  @Override
  public final String getTitle() {
    return bundle.getString("NT_Center.center");
  }

  /**
   * Erzeugt die Darstellungseigenschaften für Punkte in der angegebenen Farbe.
   */
  @Override
  public final Appearance createAppearance(Color3f color3f) {
    return AppearanceFactory.createPointAppearance(color3f);
  }

  @Override
  public final Color getColor() {
    return AppearanceFactory.palette[6];
  }

  @Override
  protected final String getImageFileName() {
    return "ico_mittelpunkt.png";
  }

  @Override
  public final Point getPoint() {
    // The cast holds because both cases build a Point. Each call re-reads the children and
    // recomputes the centroid.
    return (Point) this.createFigure();
  }
  
  /**
   * Erzeugt das im Szenengraph dargestellte Objekt.
   */
  @Override
  public final SceneNode createRenderable(Box2 worldBox, float extensionRatio) {
    Appearance appearance;
    // The color is taken from model, not from getColor, so the rendering uses the color stored on
    // the model.
    appearance = AppearanceFactory.createPointAppearance(new Color3f( model.getColor()));
    return new PointObject(this.getPoint(), appearance, worldBox, extensionRatio);    
  }
  


}
