/*
 * Builds an arrow-shaped Vector from one of nine child layouts, each of which reduces to a start
 * point and an end point. createFigure switches on the matched signature index. Layouts of one
 * point or three numbers start at the origin, and layouts of two positions use them as start and
 * end. Layouts ending in a frame add that frame's direction to their start. getFrame exposes the
 * same result so the tool can feed other tools that take a frame, and createRenderable draws it as
 * an arrow; each call recomputes it from the children.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.tree.NumberSymbol;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Vector;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.scene.element.ArrowObject;
import de.renvidex.vektoris3D20.model2.Box2;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;

/**
 * A Vector tool.
 */
public final class VectorTool extends NonTerminal implements FrameSource {

   /**
    * The bundle with strings
    */
   static private ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

   @Override
   protected final ArrayList getSignatures() {
      // Each layout's position in this list is its case number in createFigure, so inserting or
      // reordering entries shifts every later case.
      ArrayList result = new ArrayList();
      result.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
      result.add(new Class[]{PointSource.class});
      result.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
      result.add(new Class[]{PointSource.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
      result.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, PointSource.class});
      result.add(new Class[]{PointSource.class, PointSource.class});


      // Vektor durch Punkt in Richtung
      result.add(new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, FrameSource.class});
      result.add(new Class[]{PointSource.class, FrameSource.class});
      // With two frames, the second frame's direction is attached at the end point of the first,
      // chaining the arrows.
      result.add(new Class[]{FrameSource.class, FrameSource.class});

      return result;
   }

   @Override
   public final GeometricObject createFigure() {
       
      int signatureIndex = super.findMatchingSignature();
      Symbol[] children = this.children;
      switch (signatureIndex) {

         // Vector(d,d,d);

         case 0: {
            double x = ((NumberSymbol) children[0]).getNumber().doubleValue();
            double y = ((NumberSymbol) children[1]).getNumber().doubleValue();
            double z = ((NumberSymbol) children[2]).getNumber().doubleValue();

            // The three numbers are the end point of an arrow from the origin, e.g. 1,2,3 gives
            // the position vector of (1,2,3).
            return new Vector(this.name, new Point3d(0, 0, 0), new Point3d(x, y, z));
         }

         // Vector(PointSource);

         case 1: {
            Point point = ((PointSource) children[0]).getPoint();

            // The result is the point's position vector, running from the origin to the point.
            return new Vector(this.name, new Point3d(0, 0, 0), point.getPoint());
         }

         // Vector(d,d,d, d,d,d)

         case 2: {
            double x0 = ((NumberSymbol) children[0]).getNumber().doubleValue();
            double y0 = ((NumberSymbol) children[1]).getNumber().doubleValue();
            double z0 = ((NumberSymbol) children[2]).getNumber().doubleValue();
            double x1 = ((NumberSymbol) children[3]).getNumber().doubleValue();
            double y1 = ((NumberSymbol) children[4]).getNumber().doubleValue();
            double z1 = ((NumberSymbol) children[5]).getNumber().doubleValue();

            // The first three numbers are the start and the last three the end; e.g. 1,0,0, 1,2,0
            // gives an arrow from (1,0,0) to (1,2,0).
            return new Vector(this.name, new Point3d(x0, y0, z0), new Point3d(x1, y1, z1));
         }

         // Vector(Punkt,3x d);

         case 3: {
            Point point1 = ((PointSource) children[0]).getPoint();

            double x = ((NumberSymbol) children[1]).getNumber().doubleValue();
            double y = ((NumberSymbol) children[2]).getNumber().doubleValue();
            double z = ((NumberSymbol) children[3]).getNumber().doubleValue();

            // Here the three numbers are the end point itself, not an offset from the point.
            return new Vector(this.name, point1.getPoint(), new Point3d(x, y, z));
         }

         /**
          * creates an Arrow from (x0,y0,z0) to the point point
          */
         // Vector(3x d,Punkt)

         case 4: {

            double x0 = ((NumberSymbol) children[0]).getNumber().doubleValue();
            double y0 = ((NumberSymbol) children[1]).getNumber().doubleValue();
            double z0 = ((NumberSymbol) children[2]).getNumber().doubleValue();

            Point point = ((PointSource) children[3]).getPoint();

            return new Vector(this.name, new Point3d(x0, y0, z0), point.getPoint());
         }

         // Vector(Punkt,Punkt)

         case 5: {

            Point point1 = ((PointSource) children[0]).getPoint();
            Point point2 = ((PointSource) children[1]).getPoint();

            // The arrow runs from the first point to the second.
            return new Vector(this.name, point1.getPoint(), point2.getPoint());
         }

         /**
          * creates an Arrow from (x,y,z) in direction
          */
         // Vector(d,d,d,Vektor);

         case 6: {
            double x = ((NumberSymbol) children[0]).getNumber().doubleValue();
            double y = ((NumberSymbol) children[1]).getNumber().doubleValue();
            double z = ((NumberSymbol) children[2]).getNumber().doubleValue();

            Vector frame = ((FrameSource) children[3]).getFrame();

            Point3d end = new Point3d(x, y, z);
            // Point3d.add shifts end by the frame's direction; e.g. start (1,2,3) with direction
            // (0,0,2) ends at (1,2,5). Only the frame's direction is used, not its position.
            end.add(frame.direction);

            return new Vector(this.name, new Point3d(x, y, z), end);
         }

         // Vector(Point, Vektor)

         case 7: {
            Point point = ((PointSource) children[0]).getPoint();
            Vector frame = ((FrameSource) children[1]).getFrame();

            // end is a new Point3d holding a copy of the point's coordinates, so the add below
            // changes only end.
            Point3d end = new Point3d(point.getPoint());
            end.add(frame.direction);

            return new Vector(this.name, point.getPoint(), end);
         }

         // Vector(Frame, Vektor)

         case 8: {
            Vector startFrame = ((FrameSource) children[0]).getFrame();
            Vector directionFrame = ((FrameSource) children[1]).getFrame();

            // Copying startFrame.end means the add changes only the new point; e.g. a first frame
            // ending at (1,1,0) with direction (2,0,0) gives an arrow from (1,1,0) to (3,1,0).
            Point3d end = new Point3d(startFrame.end);
            end.add(directionFrame.direction);

            return new Vector(this.name, startFrame.end, end);
         }

         default: {
            return null;
         }
      }

   }

   /**
    * Creates the tool with the given name.
    */
   public VectorTool(String name) {
      super(name);
   }

   /**
    * @see Node
    */
   @Override
   public final String getTypeName() {
      return bundle.getString("NT_Vector.vector");
   }

   @Override
   protected final void validateParameters() {
   }

   /**
    * @see Tool
    */
   @Override
   public final String getTitle() {
      return bundle.getString("NT_Vector.vector");
   }

   /**
    * @see FrameSource
    */
   @Override
   public final Vector getFrame() {
      // This is recomputed on every call, and the cast holds because each numbered case returns a
      // Vector.
      return (Vector) this.createFigure();
   }

   /**
    * @see Tool
    */
   @Override
   public final Appearance createAppearance(Color3f color) {
      return AppearanceFactory.createThinLineAppearance(color);
   }

   @Override
   public final Color getColor() {
      return AppearanceFactory.palette[3];
   }

   @Override
   protected final String getImageFileName() {
      return "ico_vektor.png";
   }

   @Override
   public final SceneNode createRenderable(Box2 modelBounds, float factorViewToModel) {
      // The colour comes from model.getColor(), with the same thin-line appearance that
      // createAppearance returns, and the arrow geometry comes from getFrame.
      Appearance appearance = AppearanceFactory.createThinLineAppearance(
              new Color3f(model.getColor()));
      return new ArrowObject(this.getFrame(), appearance, modelBounds, factorViewToModel);
   }
}
