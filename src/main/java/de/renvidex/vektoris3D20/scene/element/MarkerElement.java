/*
 * Scene element for a ShapePair that draws, in red, the segment IntersectionUtil.intersectShapes
 * returns for the pair within the viewer box, or nothing when that call returns null. isPrebuilt
 * always returns true, createInner is empty and applyAppearance ignores its argument.
 */
package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.main.IntersectionUtil;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.geometry2.LineSegment;
import de.renvidex.vektoris3D20.geometry2.ShapePair;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;

public final class MarkerElement extends SceneNode
{

 
  /**
   * A single red line appearance is created when the class loads and shared by every marker, so
   * the constructor's appearance never colors the segment.
   */
  private static Appearance redAppearance = AppearanceFactory
                                              .createLineAppearance(
      
      new Color3f( Color.RED ) );

  
  
  public MarkerElement(final ShapePair pair, final Appearance appearance,
      final Box2 bounds, final float scale)
  {
    super(pair, appearance, false, bounds, scale);
  }

  
  
  @Override
  protected final boolean isPrebuilt()
  {
    return true;
  }

  
  
  @Override
  public final BranchGroup createBody()
  {
    BranchGroup group = new BranchGroup();
    ShapePair pair = (ShapePair) model;
    LineSegment intersection = IntersectionUtil.intersectShapes(pair.first,
        pair.second, viewerBox);

    if ( intersection != null )
    {
      // The fully qualified name keeps this shape apart from the imported geometry2.LineSegment;
      // its endpoints are new Point3f objects built from the intersection's start and end.
      group.addChild(new de.renvidex.axes.LineSegment(new Point3f(intersection.start),
          new Point3f(intersection.end), redAppearance));
    }

    return group;
  }

 
  
  @Override
  protected final void applyAppearance(Appearance newAppearance)
  {
  // nothing to do
  }

  
  
  @Override
  protected final BranchGroup createInner()
  {
    BranchGroup group = new BranchGroup();
    return group;
  }
}
