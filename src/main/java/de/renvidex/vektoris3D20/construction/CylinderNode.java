/*
 * Builds a right circular cylinder from one of ten argument layouts and turns it into a scene
 * shape. getSignatures lists the accepted child-type sequences, and createFigure switches on the
 * position of the one the base class reports as matching, so the list order and the case numbers
 * must stay in step. validateParameters and createRenderable each rebuild the figure through
 * createFigure rather than caching it, so they see the current child values. Every case hands
 * NormalCylinder a base centre, a radius, a height and an axis vector.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.geometry2.NormalCylinder;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Vector;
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
import javax.vecmath.Vector3d;

/**
 * Sonderkonstruktion: Kreiszylinder
 * 
 */
public final class CylinderNode extends NonTerminal {

  /**
   * Localised texts for the type name, the title and the radius and height messages; the lookup
   * runs once, when the class is first loaded.
   */
  private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

  public CylinderNode(final String initName) {
    super(initName);
  }

  @Override
  protected ArrayList getSignatures() {
    // Raw list of Class arrays; each entry's position is the index createFigure switches on, so
    // inserting or reordering entries shifts every case after it.
    final ArrayList signatures = new ArrayList();
    // Index 0: centre coordinates, radius and height, with the axis fixed to the z direction.
    signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
    signatures.add(new Class[]{PointSource.class, NumberSymbol.class, NumberSymbol.class});
    signatures.add(new Class[]{FrameSource.class, NumberSymbol.class, NumberSymbol.class});
    // Index 3: radius and height only; the cylinder stands at the origin along z.
    signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class});
    signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, FrameSource.class});
    signatures.add(new Class[]{PointSource.class, NumberSymbol.class, NumberSymbol.class, FrameSource.class});
    signatures.add(new Class[]{FrameSource.class, NumberSymbol.class, NumberSymbol.class, FrameSource.class});
    signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class, FrameSource.class});
    // Index 8: centre, radius, height and three axis components, the only layout that takes the
    // axis as plain numbers.
    signatures.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
    // Index 9: two points and a radius; the height comes from the distance between the points.
    signatures.add(new Class[]{PointSource.class, PointSource.class, NumberSymbol.class});
    return signatures;
  }

  /**
   * Diese Methode erzeugt jeweils das mathematische Modell für einen Zylinder
   * KRE1: (xm, ym, zm, r, h)
   * KRE2: (P, r, h)
   * KRE3: (F, r, h) // Variante 2: auf Fahne
   * KRE4: (r, h) // Variante 3: Lage und Richtung vorgegeben
   * KRE5: (xm, ym, zm, r, h, F) // Variante 4: auf Frame
   * KRE6: (P, r, h, F) // Variante 5: auf Frame
   * KRE7: (F1, r, h, F2) // Variante 6: auf Frames
   * KRE8: (r, h, F) // Variante 7: auf Frame
   * KRE9: (xm, ym, zm, r, h, xF, yF, zF) // Variante 8 === Standard
   * KRE10: (P1, P2, r)
   */
  @Override
  public GeometricObject createFigure() {
    final int index = super.findMatchingSignature();

    // Children in argument order; each case casts them by position, which holds only because the
    // matched signature has fixed their types.
    final Symbol[] params = this.children;

    Vector f1;

    switch(index) {
      case 0:
        final double m1x = ((NumberSymbol)params[0]).getNumber().doubleValue();
        final double m1y = ((NumberSymbol)params[1]).getNumber().doubleValue();
        final double m1z = ((NumberSymbol)params[2]).getNumber().doubleValue();
        final double r = ((NumberSymbol)params[3]).getNumber().doubleValue();
        final double h = ((NumberSymbol)params[4]).getNumber().doubleValue();
        // Without a frame argument the axis defaults to (0, 0, 1).
        return new NormalCylinder(this.name, new Point3d(m1x, m1y, m1z), r, h, new Vector3d(0, 0, 1));

      case 1:
        final Point start = ((PointSource)params[0]).getPoint();
        final double r2 = ((NumberSymbol)params[1]).getNumber().doubleValue();
        final double h2 = ((NumberSymbol)params[2]).getNumber().doubleValue();
        return new NormalCylinder(this.name, start.getPoint(), r2, h2, new Vector3d(0, 0, 1));

      case 2:
        f1 = ((FrameSource)params[0]).getFrame();
        final double r3 = ((NumberSymbol)params[1]).getNumber().doubleValue();
        final double h3 = ((NumberSymbol)params[2]).getNumber().doubleValue();
        // The base centre is built from the components of the frame's direction vector, and the
        // axis stays at z.
        return new NormalCylinder(this.name, new Point3d(f1.direction), r3, h3, new Vector3d(0, 0, 1));

      case 3:
        final double r4 = ((NumberSymbol)params[0]).getNumber().doubleValue();
        final double h4 = ((NumberSymbol)params[1]).getNumber().doubleValue();
        return new NormalCylinder(this.name, new Point3d(), r4, h4, new Vector3d(0, 0, 1));

      case 4:
        final double m5x = ((NumberSymbol)params[0]).getNumber().doubleValue();
        final double m5y = ((NumberSymbol)params[1]).getNumber().doubleValue();
        final double m5z = ((NumberSymbol)params[2]).getNumber().doubleValue();
        final double r5 = ((NumberSymbol)params[3]).getNumber().doubleValue();
        final double h5 = ((NumberSymbol)params[4]).getNumber().doubleValue();
        Vector f5 = ((FrameSource)params[5]).getFrame();
        // Cases 4 to 7 take the axis from the direction of the last frame argument instead of the
        // z default.
        return new NormalCylinder(this.name, new Point3d(m5x, m5y, m5z), r5, h5, f5.direction);

      case 5:
        final Point start6 = ((PointSource)params[0]).getPoint();
        final double r6 = ((NumberSymbol)params[1]).getNumber().doubleValue();
        final double h6 = ((NumberSymbol)params[2]).getNumber().doubleValue();
        Vector f6 = ((FrameSource)params[3]).getFrame();
        return new NormalCylinder(this.name, start6.getPoint(), r6, h6, f6.direction);

      case 6:
        f1 = ((FrameSource)params[0]).getFrame();
        final double r7 = ((NumberSymbol)params[1]).getNumber().doubleValue();
        final double h7 = ((NumberSymbol)params[2]).getNumber().doubleValue();
        Vector f2 = ((FrameSource)params[3]).getFrame();
        // Both frames are used: the first one's direction components give the centre, and the
        // second one's direction gives the axis.
        return new NormalCylinder(this.name, new Point3d(f1.direction), r7, h7, f2.direction);

      case 7:
        final double r8 = ((NumberSymbol)params[0]).getNumber().doubleValue();
        final double h8 = ((NumberSymbol)params[1]).getNumber().doubleValue();
        Vector f8 = ((FrameSource)params[2]).getFrame();
        // Base centre at the origin, axis taken from the frame.
        return new NormalCylinder(this.name, new Point3d(), r8, h8, f8.direction);

      case 8: // Standard
        final double m9x = ((NumberSymbol)params[0]).getNumber().doubleValue();
        final double m9y = ((NumberSymbol)params[1]).getNumber().doubleValue();
        final double m9z = ((NumberSymbol)params[2]).getNumber().doubleValue();
        final double r9 = ((NumberSymbol)params[3]).getNumber().doubleValue();
        final double h9 = ((NumberSymbol)params[4]).getNumber().doubleValue();
        final double nx9 = ((NumberSymbol)params[5]).getNumber().doubleValue();
        final double ny9 = ((NumberSymbol)params[6]).getNumber().doubleValue();
        final double nz9 = ((NumberSymbol)params[7]).getNumber().doubleValue();
        return new NormalCylinder(this.name, new Point3d(m9x, m9y, m9z), r9, h9, new Vector3d(nx9, ny9, nz9));

      case 9:
        final Point p1x = ((PointSource)params[0]).getPoint();
        final Point p2x = ((PointSource)params[1]).getPoint();
        final double radius = ((NumberSymbol)params[2]).getNumber().doubleValue();
        // The axis runs from P1 to P2: a new vector holding P2's coordinates, minus P1's; sub
        // changes only this new vector.
        final Vector3d normal = new Vector3d(p2x.getPoint());
        normal.sub(p1x.getPoint());
        // The height is the axis length, so the top lies at P2; for P1 (1, 0, 0) and P2 (1, 0, 3)
        // the axis is (0, 0, 3) and the height 3.
        return new NormalCylinder(this.name, p1x.getPoint(), radius, normal.length(), normal);

      default:// initialer Zustand
        // Any index outside 0 to 9 yields no figure.
        return null;

    }
  }

  /**
   * Es müssen radius >= 0 und h >= 0 sein, der Richtungsvektor darf kein Nullvektor sein.
   */
  @Override
  protected void validateParameters() throws ValidationException {
    // Rebuilds the figure from the current children, so validation checks exactly what
    // createFigure would draw.
    final NormalCylinder cyl = (NormalCylinder)createFigure();
    // The comparisons are strict, so a radius or height of exactly 0 passes.
    if(cyl.radius < 0) {
      throw new ValidationException(bundle.getString("NT_Cylinder.validation_message1"), describeSignature());
    }
    if(cyl.height < 0) {
      throw new ValidationException(bundle.getString("NT_Cylinder.validation_message2"), describeSignature());
    }
    // Only an exact zero vector is rejected; in layout 9 this happens when both points coincide,
    // and in layout 8 when all three axis numbers are 0.
    if(cyl.normal.x == 0 && cyl.normal.y == 0 && cyl.normal.z == 0) {
      throw new ValidationException("Der Richtingsvektor darf kein Nullvektor sein", describeSignature());
    }
  }

  @Override
  public String getTypeName() {
    return bundle.getString("NT_Cylinder.cylinder");
  }

  @Override
  public String getTitle() {
    return bundle.getString("NT_Cylinder.cylinder");
  }

  @Override
  public Appearance createAppearance(final Color3f col) {
    // Node previews and the scene both use the emissive appearance for cylinders.
    return AppearanceFactory.createEmissiveAppearance(col);
  }

  @Override
  public Color getColor() {
    // The default colour is palette entry 3, the same one the line-segment and opposite-vector
    // nodes use.
    return AppearanceFactory.palette[3];
  }

  @Override
  protected String getImageFileName() {
    return "ico_kreiszylinder.png";
  }

  @Override
  public SceneNode createRenderable(final Box2 universeBox, final float unitLength) {
    // The scene colour comes from the model's current colour, not from getColor.
    final Appearance app = AppearanceFactory.createEmissiveAppearance(new Color3f(this.model.getColor()));
    // The shape is built from a freshly computed figure together with the universe box and the
    // unit length.
    return new de.renvidex.vektoris3D20.scene.element.ArrowShape(this.createFigure(), app, universeBox, unitLength);
  }
}
