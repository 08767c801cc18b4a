/*
 * Scene element for a CoordinateLines model that draws the twelve edges of the axis-aligned box
 * spanned by (0,0,0) and the model's origin point, which is the far corner. isPrebuilt tests only
 * that corner against the viewer box. createBody builds the edges as one LineArray and keeps the
 * Shape3D so applyAppearance can swap its look. createInner places three number labels showing the
 * corner's x, y and z values.
 */
package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.CoordinateLines;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.shapes.Label;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3d;

public final class BoxEdgesElement extends SceneNode
{
 
  private Shape3D edges;

 
  
  public BoxEdgesElement(final GeometricObject object,
      final Appearance appearance, final Box2 bounds, final float scale)
  {
    super(object, appearance, false, bounds, scale);
  }

  
  
  @Override
  protected final boolean isPrebuilt()
  {
    // is the corner inside the bounds?
    CoordinateLines lines = (CoordinateLines) model;
    // Only the far corner is tested, so a box whose far corner lies outside the bounds gives false
    // even when other parts are inside.
    return viewerBox.contains(lines.origin);
  }

  
  
  @Override
  public final BranchGroup createBody()
  {
    BranchGroup group = new BranchGroup();

    CoordinateLines lines = (CoordinateLines) model;
    // origin is actually a corner of the box!

    double a = lines.origin.x;
    double b = lines.origin.y;
    double c = lines.origin.z;

    // p0 is the origin and each suffix lists which of a, b, c are nonzero; e.g. pac is (a, 0, c).
    Point3d p0 = new Point3d();
    Point3d pa = new Point3d(a, 0, 0);
    Point3d pab = new Point3d(a, b, 0);
    Point3d pb = new Point3d(0, b, 0);

    Point3d pc = new Point3d(0, 0, c);
    Point3d pac = new Point3d(a, 0, c);
    Point3d pabc = new Point3d(a, b, c);
    Point3d pbc = new Point3d(0, b, c);

    // 24 vertices form 12 segments, one pair per edge: entries 0–7 trace the face at z = 0, 8–15
    // the face at z = c, and 16–23 the four edges parallel to z.
    LineArray edgeLines = new LineArray(24, LineArray.COORDINATES);
    edgeLines.setCoordinate(0, p0);
    edgeLines.setCoordinate(1, pa);
    edgeLines.setCoordinate(2, pa);
    edgeLines.setCoordinate(3, pab);
    edgeLines.setCoordinate(4, pab);
    edgeLines.setCoordinate(5, pb);
    edgeLines.setCoordinate(6, pb);
    edgeLines.setCoordinate(7, p0);
    edgeLines.setCoordinate(8, pc);
    edgeLines.setCoordinate(9, pac);
    edgeLines.setCoordinate(10, pac);
    edgeLines.setCoordinate(11, pabc);
    edgeLines.setCoordinate(12, pabc);
    edgeLines.setCoordinate(13, pbc);
    edgeLines.setCoordinate(14, pbc);
    edgeLines.setCoordinate(15, pc);
    edgeLines.setCoordinate(16, p0);
    edgeLines.setCoordinate(17, pc);
    edgeLines.setCoordinate(18, pa);
    edgeLines.setCoordinate(19, pac);
    edgeLines.setCoordinate(20, pab);
    edgeLines.setCoordinate(21, pabc);
    edgeLines.setCoordinate(22, pb);
    edgeLines.setCoordinate(23, pbc);
    edges = new Shape3D(edgeLines, appearance);
    // Without this capability, setAppearance on a live or compiled shape throws
    // CapabilityNotSetException, so applyAppearance depends on it.
    edges.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
    group.addChild(edges);
    return group;
  }

 

  
  @Override
  protected final void applyAppearance(final Appearance newAppearance)
  {
    // edges is only set in createBody, so nothing is done for a corner outside the bounds.
    if (edges != null)
      edges.setAppearance(newAppearance);
  }

  
  
  @Override
  protected final BranchGroup createInner()
  {
    CoordinateLines lines = (CoordinateLines) model;

    // Labels sit a sixtieth of size off their edges; e.g. size 30 gives 0.5.
    double offset = size / 60.0;
    // Each label sits at the middle of the edge along its own axis that passes through the far
    // corner, shifted by offset in the other two axes; e.g. the x label lies on the edge from
    // (0,b,c) to (a,b,c).
    Point3d xLabelPosition = new Point3d(lines.origin.x / 2.0,
        lines.origin.y + offset, lines.origin.z + offset);
    Point3d yLabelPosition = new Point3d(lines.origin.x + offset,
        lines.origin.y / 2.0, lines.origin.z + offset);
    Point3d zLabelPosition = new Point3d(lines.origin.x + offset,
        lines.origin.y + offset, lines.origin.z / 2.0);
    BranchGroup group = new BranchGroup();
    group.addChild(new Label(GeometryMath.formatNumber(lines.origin
        .getX()), getScaledSize(), defaultColor, xLabelPosition, false));
    group.addChild(new Label(GeometryMath.formatNumber(lines.origin
        .getY()), getScaledSize(), defaultColor, yLabelPosition, false));
    group.addChild(new Label(GeometryMath.formatNumber(lines.origin
        .getZ()), getScaledSize(), defaultColor, zLabelPosition, false));

    return group;
  }
}
