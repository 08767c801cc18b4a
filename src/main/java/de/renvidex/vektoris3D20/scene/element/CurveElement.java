/*
 * Scene element for a ShapePair that draws an ArrowHead at the Plane
 * IntersectionUtil.intersectCurves returns for the pair within the viewer box, or nothing when
 * that call returns null. isPrebuilt always returns true, createInner adds no label, and
 * applyAppearance does nothing, so the head keeps the appearance it was built with.
 */
package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.main.IntersectionUtil;
import de.renvidex.vektoris3D20.geometry2.ShapePair;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.model2.Plane;
import de.renvidex.vektoris3D20.scene.shapes.ArrowHead;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;

public final class CurveElement extends SceneNode
{

 
  
  public CurveElement(ShapePair pair, Appearance appearance, Box2 bounds, float scale)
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
    Plane intersection = IntersectionUtil
        .intersectCurves(pair.first, pair.second, viewerBox);

    if ( intersection != null )
    {
      // The head size is 8% of size; e.g. size 10 gives 0.8.
      group.addChild(new ArrowHead(intersection, ( size * 0.8 ) / 10.0, appearance));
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
