/*
 * Scene element for a Cube model, drawn as a Java 3D Box moved to the cube center. isPrebuilt
 * checks the eight corners against the viewer box. createBody builds and keeps the Box so
 * applyAppearance can restyle it. createInner adds a leader line from the maximum corner to a
 * label point that IntersectionUtil.offsetPoint derives from the diagonal through the minimum and
 * maximum corners, with the model name at its end.
 */
package de.renvidex.vektoris3D20.scene.element;

import com.sun.j3d.utils.geometry.Box;

import de.renvidex.vektoris3D20.main.IntersectionUtil;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.Cube;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.scene.shapes.Label;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public final class CubeElement extends SceneNode {

  private Box cube;

  
  public CubeElement(GeometricObject object, Appearance appearance,
      Box2 bounds, float scale) {
    super(object, appearance, true, bounds, scale);
  }

  @Override
  protected final boolean isPrebuilt() {

    // The model must be a Cube, or this cast throws ClassCastException; createBody and createInner
    // cast the same way.
    Cube cubeModel = (Cube) model;
    // These are the corners of the drawn cube, half an edge length around center in every axis.
    Point3d[] corners = new Point3d[8];
    
    // lower corners (half an edge length below the center)
    corners[0] = new Point3d(cubeModel.center.x
        - cubeModel.edgeLength / 2.0, cubeModel.center.y
        - cubeModel.edgeLength / 2.0, cubeModel.center.z
        - cubeModel.edgeLength / 2.0);
    // Indices 0–3 go around the lower face with x and y signs (−,−), (−,+), (+,+), (+,−), and 4–7
    // repeat that order on the upper face.
    corners[1] = new Point3d(cubeModel.center.x
        - cubeModel.edgeLength / 2.0, cubeModel.center.y
        + cubeModel.edgeLength / 2.0, cubeModel.center.z
        - cubeModel.edgeLength / 2.0);
    corners[2] = new Point3d(cubeModel.center.x
        + cubeModel.edgeLength / 2.0, cubeModel.center.y
        + cubeModel.edgeLength / 2.0, cubeModel.center.z
        - cubeModel.edgeLength / 2.0);
    corners[3] = new Point3d(cubeModel.center.x
        + cubeModel.edgeLength / 2.0, cubeModel.center.y
        - cubeModel.edgeLength / 2.0, cubeModel.center.z
        - cubeModel.edgeLength / 2.0);

    // upper corners (half an edge length above the center)
    corners[4] = new Point3d(cubeModel.center.x
        - cubeModel.edgeLength / 2.0, cubeModel.center.y
        - cubeModel.edgeLength / 2.0, cubeModel.center.z
        + cubeModel.edgeLength / 2.0);
    corners[5] = new Point3d(cubeModel.center.x
        - cubeModel.edgeLength / 2.0, cubeModel.center.y
        + cubeModel.edgeLength / 2.0, cubeModel.center.z
        + cubeModel.edgeLength / 2.0);
    corners[6] = new Point3d(cubeModel.center.x
        + cubeModel.edgeLength / 2.0, cubeModel.center.y
        + cubeModel.edgeLength / 2.0, cubeModel.center.z
        + cubeModel.edgeLength / 2.0);
    corners[7] = new Point3d(cubeModel.center.x
        + cubeModel.edgeLength / 2.0, cubeModel.center.y
        - cubeModel.edgeLength / 2.0, cubeModel.center.z
        + cubeModel.edgeLength / 2.0);

    // Only corners are tested, so overlap with no corner inside, such as a cube enclosing the
    // whole viewer box, yields false.
    boolean visible = false;
    
    for (final Point3d corner : corners) {
      if (viewerBox.contains(corner)) {
        visible = true;
        // One corner inside already decides the result, so the remaining corners are skipped.
        break;
      }
    }

    return visible;
  }

  
  @Override
  public final BranchGroup createBody() {

    Cube cubeModel = (Cube) model;
    BranchGroup group = new BranchGroup();

    TransformGroup transformGroup = new TransformGroup();
    group.addChild(transformGroup);
    Transform3D transform = new Transform3D();
    
    double x, y, z;
    
    x = cubeModel.center.x;
    y = cubeModel.center.y;
    z = cubeModel.center.z;

    // The Box is built around its own origin, so this translation is what puts it at the cube
    // center.
    transform.setTranslation(new Vector3d(x, y,
        z));
    transformGroup.setTransform(transform);

    
    // Box takes half-extents, so edgeLength / 2 per axis gives the full edge length; e.g. edge 4
    // spans center ±2. GENERATE_NORMALS provides normals for lighting, and
    // ENABLE_APPEARANCE_MODIFY lets applyAppearance replace the appearance later.
    cube = new Box((float) cubeModel.edgeLength / 2,
        (float) cubeModel.edgeLength / 2,
        (float) cubeModel.edgeLength / 2, Box.GENERATE_NORMALS | Box.ENABLE_APPEARANCE_MODIFY, appearance);
    transformGroup.addChild(cube);
    return group;
  }

  
  /**
   * cube is only set in createBody, so nothing is done for a cube outside the bounds.
   */
  @Override
  protected final void applyAppearance(final Appearance newAppearance) {
    
    if (cube != null)
      cube.setAppearance(newAppearance);
  }

  
  @Override
  protected final BranchGroup createInner() {

    // lines
    Cube cubeModel = (Cube) model;
    BranchGroup group = new BranchGroup();

    double minX = cubeModel.center.x - cubeModel.edgeLength / 2.0;
    
    double minY = cubeModel.center.y - cubeModel.edgeLength / 2.0;
    
    double minZ = cubeModel.center.z - cubeModel.edgeLength / 2.0;
    
    // The max corner is min + edge, which equals center + edge/2 and matches corner 6 in
    // isPrebuilt.
    double maxX = minX + cubeModel.edgeLength;
    
    double maxY = minY + cubeModel.edgeLength;
    
    double maxZ = minZ + cubeModel.edgeLength;
    
    Point3d start = new Point3d(minX, minY, minZ);
    Point3d end = new Point3d(maxX, maxY, maxZ);
    // The label point comes from the max corner, the end of the line through both corners and a
    // distance of a twentieth of size; e.g. size 10 gives 0.5.
    Point3d labelPosition = IntersectionUtil.offsetPoint(end,
        IntersectionUtil.lineThroughPoints(start, end).getEnd(), size 
        / 20.0F);
    LineArray line = new LineArray(2, LineArray.COORDINATES);
    // The leader line runs from the max corner to the label point, so the label stays tied
    // visually to the cube.
    line.setCoordinates(0, new Point3d[]{end, labelPosition});

    Appearance lineAppearance = AppearanceFactory
        .createLineAppearance(defaultColor);
    group.addChild(new Shape3D(line, lineAppearance));

    Label label = new Label(model.getName(), getScaledSize(), defaultColor, new Point3d(
        labelPosition), false);
    group.addChild(label);

    return group;
  }
}
