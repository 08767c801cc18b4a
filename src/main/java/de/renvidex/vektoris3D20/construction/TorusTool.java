/*
 * Builds a Torus from one of five child layouts and checks its radii and axis. createFigure
 * switches on the matched signature index to choose where the centre and axis come from. The
 * centre is the origin, explicit numbers, a point, or a frame's end point, and the axis is the z
 * axis, explicit numbers or a frame's direction. validateParameters builds the same torus again
 * and throws a ValidationException with a localized message when a check fails. createRenderable
 * builds another fresh figure for display, so each of these calls reflects the children's current
 * values.
 */
package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.tree.NumberSymbol;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.Torus;
import de.renvidex.vektoris3D20.geometry2.Vector;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.scene.element.CylinderObject;
import de.renvidex.vektoris3D20.model2.Box2;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * A Torus tool
 */
public final class TorusTool extends NonTerminal {

   /**
    * The bundle with strings
    */
   static private ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

   @Override
   protected final ArrayList getSignatures() {
      ArrayList result = new ArrayList();
      // Signature order defines the case numbers in createFigure: 0 is two numbers; 1 is a frame
      // and two numbers; 2 is eight numbers; 3 is a point, a frame and two numbers; 4 is two
      // frames and two numbers.
      result.add(new Class[]{NumberSymbol.class, NumberSymbol.class});
      result.add(new Class[]{FrameSource.class, NumberSymbol.class, NumberSymbol.class});
      result.add(
              new Class[]{NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class, NumberSymbol.class});
      result.add(new Class[]{PointSource.class, FrameSource.class, NumberSymbol.class, NumberSymbol.class});
      result.add(new Class[]{FrameSource.class, FrameSource.class, NumberSymbol.class, NumberSymbol.class});
      return result;
   }

   @Override
   public final GeometricObject createFigure() {
      int signatureIndex = super.findMatchingSignature();
      Symbol[] children = this.children;
      switch (signatureIndex) {

         case 0: {

            double r = ((NumberSymbol) children[0]).getNumber().doubleValue();
            double s = ((NumberSymbol) children[1]).getNumber().doubleValue();

            // No position or direction is given, so the torus sits at the origin with the z axis
            // (0,0,1).
            return new Torus(this.name, new Point3d(), new Vector3d(0, 0, 1), r, s);
         }


         case 1: {
            Vector frame = ((FrameSource) children[0]).getFrame();

            double r = ((NumberSymbol) children[1]).getNumber().doubleValue();
            double s = ((NumberSymbol) children[2]).getNumber().doubleValue();

            // Only the frame's direction is used; its position is ignored and the centre stays at
            // the origin.
            return new Torus(this.name, new Point3d(), frame.direction, r, s);
         }


         case 2: {

            double x0 = ((NumberSymbol) children[0]).getNumber().doubleValue();
            double y0 = ((NumberSymbol) children[1]).getNumber().doubleValue();
            double z0 = ((NumberSymbol) children[2]).getNumber().doubleValue();

            double dx = ((NumberSymbol) children[3]).getNumber().doubleValue();
            double dy = ((NumberSymbol) children[4]).getNumber().doubleValue();
            double dz = ((NumberSymbol) children[5]).getNumber().doubleValue();

            double r = ((NumberSymbol) children[6]).getNumber().doubleValue();
            double s = ((NumberSymbol) children[7]).getNumber().doubleValue();

            // The first three numbers are the centre, the next three the axis, and the last two
            // the radius values in the same order as the other cases; e.g. 0,0,0, 0,1,0, 3,1 gives
            // a torus centred at the origin around the y axis.
            return new Torus(this.name, new Point3d(x0, y0, z0), new Vector3d(dx, dy, dz), r, s);
         }


         case 3: {
            Point point = ((PointSource) children[0]).getPoint();

            Vector frame = ((FrameSource) children[1]).getFrame();

            double r = ((NumberSymbol) children[2]).getNumber().doubleValue();
            double s = ((NumberSymbol) children[3]).getNumber().doubleValue();

            // The centre is the point's coordinates and the axis is the frame's direction; where
            // the frame sits does not matter.
            return new Torus(this.name, point.getPoint(), frame.direction, r, s);
         }


         case 4: {
            Vector baseFrame = ((FrameSource) children[0]).getFrame();
            Vector axisFrame = ((FrameSource) children[1]).getFrame();

            double r = ((NumberSymbol) children[2]).getNumber().doubleValue();
            double s = ((NumberSymbol) children[3]).getNumber().doubleValue();

            // The centre is the end point of the first frame, not its start, and the axis is the
            // second frame's direction.
            return new Torus(this.name, baseFrame.end, axisFrame.direction, r, s);
         }


         default: {
            return null;
         }
      }

   }

   @Override
   protected final void validateParameters() throws ValidationException {
      // The figure is rebuilt from the current children, and the checks run in order, so the first
      // failing one decides which message is thrown.
      Torus torus = (Torus) this.createFigure();

      if (torus.majorRadius < 0) {
         throw new ValidationException(bundle.getString("NT_Torus.validation_message1"),
                 this.describeSignature());
      }

      if (torus.minorRadius < 0) {
         throw new ValidationException(bundle.getString("NT_Torus.validation_message2"),
                 this.describeSignature());
      }

      // Equal radii pass because the test is strict; e.g. majorRadius 2 with minorRadius 3 fails
      // here, but 2 with 2 does not.
      if (torus.minorRadius > torus.majorRadius) {
         throw new ValidationException(bundle.getString("NT_Torus.validation_message3"),
                 this.describeSignature());
      }

      // Only an axis of exactly zero length, such as 0,0,0 given in case 2, is rejected; any
      // nonzero length passes, however short.
      if (torus.axis.lengthSquared() == 0) {
         throw new ValidationException(bundle.getString("NT_Torus.validation_message4"),
                 this.describeSignature());
      }
   }

   /**
    * Creates the tool with the given name.
    */
   public TorusTool(String name) {
      super(name);
   }

   /**
    * @see Node
    */
   @Override
   public final String getTypeName() {
      // The type name and the title read the same bundle key.
      return bundle.getString("NT_Torus.torus");
   }

   /**
    * @see Tool
    */
   @Override
   public final String getTitle() {
      return bundle.getString("NT_Torus.torus");
   }

   /**
    * @see Tool
    */
   @Override
   public final Appearance createAppearance(Color3f color) {
      return AppearanceFactory.createEmissiveAppearance(color);
   }

   @Override
   public final Color getColor() {
      return AppearanceFactory.palette[3];
   }

   @Override
   protected final String getImageFileName() {
      return "ico_torus.png";
   }

   @Override
   public final SceneNode createRenderable(Box2 modelBounds, float factorViewToModel) {
      // The colour is taken from model.getColor() rather than getColor(), and the surface uses the
      // same emissive appearance that createAppearance returns.
      Appearance appearance = AppearanceFactory.createEmissiveAppearance(
              new Color3f(model.getColor()));
      return new CylinderObject(createFigure(), appearance, modelBounds, factorViewToModel);
   }
}
