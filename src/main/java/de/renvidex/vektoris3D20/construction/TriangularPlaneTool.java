/*
 * Builds a TriangleArea from three point children and rejects triangles whose corners coincide.
 * createFigure reads the three points in child order, and validateParameters rebuilds the triangle
 * to compare its vertices. createRenderable builds yet another figure for display, so each call
 * reads the children's current points.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.TriangleArea;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.scene.element.TriangleObject;
import de.renvidex.vektoris3D20.model2.Box2;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;

public final class TriangularPlaneTool extends NonTerminal {

   static private ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

   public TriangularPlaneTool(String name) {
      super(name);
   }

   @Override
   protected final ArrayList getSignatures() {
      ArrayList result = new ArrayList();
      // This is the only signature, index 0: three PointSource children, whose order becomes the
      // vertex order.
      result.add(new Class[]{PointSource.class, PointSource.class, PointSource.class});
      return result;
   }

   @Override
   public final GeometricObject createFigure() {

      int signatureIndex = super.findMatchingSignature();
      Symbol[] children = this.children;
      switch (signatureIndex) {

         case 0: {
            Point p1 = ((PointSource) children[0]).getPoint();
            Point p2 = ((PointSource) children[1]).getPoint();
            Point p3 = ((PointSource) children[2]).getPoint();

            // The coordinates each PointSource's Point returns from getPoint become one corner.
            return new TriangleArea(this.name, p1.getPoint(), p2.getPoint(), p3.getPoint());

         }
         default: {
            return null;
         }
      }
   }

   /**
    * @see Node
    */
   @Override
   public final String getTypeName() {
      return bundle.getString("NT_TriangularPlane.triangular_plane");
   }

   @Override
   protected final void validateParameters() throws ValidationException {
      TriangleArea triangle = (TriangleArea) this.createFigure();
      // Every pair of vertices is compared with equals, so only exactly coinciding corners fail;
      // e.g. (0,0,0),(1,0,0),(0,0,0) is caught by the third comparison, while three distinct
      // points on one line pass this check.
      if (    triangle.vertex1.equals(triangle.vertex2)
           || triangle.vertex2.equals(triangle.vertex3)
           || triangle.vertex3.equals(triangle.vertex1)
      ) {
         throw new ValidationException(bundle.getString("NT_TriangularPlane.vaidation_message"),
                 this.describeSignature());
      }
   }

   /**
    * @see Tool
    */
   @Override
   public final String getTitle() {
      return bundle.getString("NT_TriangularPlane.triangular_plane");
   }

   /**
    * @see Tool
    */
   @Override
   public final Appearance createAppearance(Color3f color) {
      return AppearanceFactory.createDefaultAppearance(color);
   }

   @Override
   public final Color getColor() {
      // This uses palette entry 9, whereas the vector, cross-product and torus tools use entry 3.
      return AppearanceFactory.palette[9];
   }

   @Override
   protected final String getImageFileName() {
      return "ico_dreiecksflaeche.png";
   }

   @Override
   public final SceneNode createRenderable(Box2 modelBounds, float factorViewToModel) {
      // The display colour comes from model.getColor(), with the same default appearance that
      // createAppearance returns.
      Appearance appearance = AppearanceFactory.createDefaultAppearance(
              new Color3f(model.getColor()));
      return new TriangleObject(createFigure(), appearance, modelBounds, factorViewToModel);
   }
}
