/*
 * Produces the opposite of a given vector: the same start point with the direction reversed. Its
 * single signature takes one frame source; createFigure computes the new end point, and getFrame
 * returns that result so this node can feed other nodes that take frames. Nothing is validated and
 * nothing cached, so each call recomputes from the current input.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.geometry2.Vector;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.Symbol;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Sonderkonstruktion: Gegenvektor
 * @implements FrameSource
 * 
 */
public final class OppositeVectorNode extends NonTerminal implements FrameSource {

  private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

  public OppositeVectorNode(final String initName) {
    super(initName);
  }

  @Override
  protected ArrayList getSignatures() {
    final ArrayList signatures = new ArrayList();
    // The one signature is index 0, the only case createFigure handles.
    signatures.add(new Class[]{FrameSource.class});
    return signatures;
  }

  /**
   * Als einzige Operation ist die Spiegelung an einem Vektor als neuer Vektor
   * (mit dessen Stellvektor) möglich.
   */
  @Override
  public GeometricObject createFigure() {
    final int index = super.findMatchingSignature();

    final Symbol[] params = this.children;

    switch(index) {
      case 0:
        final Vector f1 = ((FrameSource)params[0]).getFrame();
        final Point3d start = f1.start;

        // The end point is built on a copy of the start, so adding the reversed direction leaves
        // the source's start coordinates unchanged.
        final Point3d endp = new Point3d(start);
        // Negating each component reverses the vector; for start (1, 1, 0) and direction (2, 0, 0)
        // the end is (-1, 1, 0).
        final Vector3d dir = new Vector3d(-f1.direction.x, -f1.direction.y, -f1.direction.z);
        endp.add(dir);

        return new Vector(name, start, endp);

      default:// initialer Zustand
        return null;

    }
  }

  @Override
  protected void validateParameters() {
  }

  @Override
  public String getTypeName() {
    return bundle.getString("NT_OppositeVector.opposite_vector");
  }

  @Override
  public String getTitle() {
    return bundle.getString("NT_OppositeVector.opposite_vector");
  }

  /** Interface FrameSource */
  @Override
  public Vector getFrame() {
    // Recomputed from the child on each call, so consumers see the current opposite vector.
    return (Vector)this.createFigure();
  }

  @Override
  public Appearance createAppearance(final Color3f col) {
    return AppearanceFactory.createThinLineAppearance(col);
  }

  @Override
  public Color getColor() {
    return AppearanceFactory.palette[3];
  }

  @Override
  protected String getImageFileName() {
    return "ico_gegenvektor.png";
  }

  @Override
  public SceneNode createRenderable(final Box2 universeBox, final float unitLength) {
    final Appearance ap = AppearanceFactory.createThinLineAppearance(new Color3f(this.model.getColor()));
    // Drawn as an arrow from the same vector that getFrame offers to other nodes.
    return new de.renvidex.vektoris3D20.scene.element.ArrowObject(this.getFrame(), ap, universeBox, unitLength);
  }
}
