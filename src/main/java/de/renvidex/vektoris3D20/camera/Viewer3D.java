/*
 * A Java 3D canvas that builds its own scene graph. It creates a universe spanning this canvas and
 * an off-screen second canvas, an OrbitBehavior that steers the view platform, and a background.
 * It also keeps a rebuildable set of coordinate axes, grid lines and axis ticks sized by distance.
 * Callers attach branch groups under contentTransform, which sits with contentGroup below one
 * fixed rotation node. Setters that change size or look call rebuildScene, which swaps the axes,
 * grid and ticks and re-aims the orbit at the new axes centre; size and centering changes then
 * notify registered listeners.
 */
package de.renvidex.vektoris3D20.camera;

import com.sun.j3d.utils.universe.ConfiguredUniverse;
import com.sun.j3d.utils.universe.SimpleUniverse;

import de.renvidex.axes.AxisTicks;
import de.renvidex.axes.CoordinateAxes;
import de.renvidex.axes.GridLines;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.camera.listener.Listener;
import de.renvidex.vektoris3D20.model2.Box2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;

import javax.media.j3d.Appearance;
import javax.media.j3d.Background;
import javax.media.j3d.BoundingBox;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;

/**
 * Zeichenfläche mit der Behandlung von Ereignissen (Auslesen und Erzeugen).
 */
public final class Viewer3D extends Canvas3D {

   // -------------------------------------------------------------------------
   // - Konstanten und Variable
   // -------------------------------------------------------------------------

   private static float defaultDistance = 6.7f;
   /**
    * Starting pitch handed to the orbit in buildScene (80 degrees); initialAngle below is its
    * starting yaw (20 degrees).
    */
   public static double initialElevation = Math.toRadians(80.0);
   private static double initialAngle = Math.toRadians(20.0);
   /**
    * The ±1000 box serves as the orbit's scheduling bounds and the background's application
    * bounds, matching the back clip distance of 1000 set in buildScene.
    */
   private static BoundingBox bounds = new BoundingBox(new Point3d(-1000.0D, -1000.0D, -1000.0D), new Point3d(1000.0D, 1000.0D, 1000.0D));
   private static Color3f axesColor = new Color3f(0.3F, 0.3F, 0.3F);
   private static Color3f labelColor = new Color3f(Color.BLACK);

   
   /**
    * Colour of the grid lines; rebuildScene turns it into a fresh appearance on each rebuild.
    */
   private Color3f modelColor = new Color3f(0.85F, 0.85F, 0.85F);
   
   private Background background = new Background(new Color3f(0.0F, 0.0F, 1.0F));

   
   /**
    * Replaced in each rebuildScene by the centre reported by the new axes node, then passed to the
    * orbit as its target.
    */
   private Point3f center = new Point3f();
   private boolean centered = false;
   
   
   private ConfiguredUniverse universe;
   private BranchGroup contentGroup = new BranchGroup();
   private BranchGroup rootGroup = new BranchGroup();
   /**
    * Half edge length of the axes cube when not centred, full edge length when centred; getBox
    * shows both cases.
    */
   private float distance = defaultDistance;
   private boolean showAxes = true;
   private boolean sceneVisible = true;
   private boolean showX1X2 = true;
   private boolean showX2X3 = true;
   private boolean showX1X3 = false;
   
   /**
    * Off-screen canvas (second constructor argument true), registered in the same universe as this
    * canvas.
    */
   private Canvas3D secondCanvas;
   private TransformGroup contentTransform = new TransformGroup();
   private Transform3D transform = new Transform3D();
   private boolean lowercaseLabels;
   private ArrayList listeners;

   
   private OrbitBehavior orbit = null;
   
   private CoordinateAxes axesNode = null;
   private GridLines gridNode = null;
   private AxisTicks ticksNode = null;

   
   public Viewer3D() {
      super(SimpleUniverse.getPreferredConfiguration());
      this.lowercaseLabels = false;
      this.listeners = new ArrayList();
      this.orbit = null;
      this.axesNode = null;
      this.gridNode = null;
      this.ticksNode = null;
      // Runs after the super constructor, so this canvas exists when buildScene registers it with
      // the universe and with the orbit's mouse handlers.
      this.buildScene();
   }

   
   /**
    * Order matters: the orbit needs the universe's view platform transform, and all capabilities
    * are set before rootGroup is compiled and added to the universe at the end, since Java 3D
    * refuses capability changes on compiled or live nodes.
    */
   private synchronized void buildScene() {
      this.secondCanvas = new Canvas3D(SimpleUniverse.getPreferredConfiguration(), true);

      Canvas3D[] canvases = { this, this.secondCanvas };
      this.universe = new ConfiguredUniverse(canvases);
      this.universe.getViewer().getView().setBackClipDistance(1000.0D);
      // Start distance is 6.7 × 4 = 26.8.
      this.orbit = new OrbitBehavior(this, defaultDistance * 4.0F, initialElevation, initialAngle, this.center);
      this.orbit.setSchedulingBounds(bounds);
      // The orbit writes its inverted look-at transform into the view platform, which moves the
      // camera; setTargetGroup applies the start position once right away.
      this.orbit.setTargetGroup(this.universe.getViewingPlatform().getViewPlatformTransform());
      // Press, drag and wheel handlers go on this canvas only, not on secondCanvas.
      this.orbit.attachCanvas(this);
      // These rights let rebuildScene detach and attach the axes node after the graph is live.
      this.contentGroup.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
      this.contentGroup.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
      this.contentGroup.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
      this.contentGroup.addChild(this.orbit);
      this.rebuildScene();
      this.background.setApplicationBounds(bounds);
      this.contentGroup.addChild(this.background);
      // This capability is what lets setBackgroundColor change the colour later without a rebuild.
      this.background.setCapability(Background.ALLOW_COLOR_WRITE);
      Transform3D rx = new Transform3D();
      rx.rotX(Math.toRadians(270.0D));
      Transform3D ry = new Transform3D();
      ry.rotY(Math.toRadians(270.0D));
      Transform3D rotation = new Transform3D();
      // rotation = ry·rx, so rx acts first: a point (x, y, z) becomes (y, z, x), which puts the
      // model's z axis along the y axis the orbit treats as up; everything under coordinateTG is
      // drawn through this turn.
      rotation.mul(ry, rx);
      TransformGroup coordinateTG = new TransformGroup(rotation);
      this.rootGroup.addChild(coordinateTG);
      this.rootGroup.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
      
      // Read, write and extend rights let addContent and removeContent change its children while
      // the graph is live.
      this.contentTransform = new TransformGroup();
      this.contentTransform.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
      this.contentTransform.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
      this.contentTransform.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
      this.contentTransform.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
      this.contentTransform.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
      coordinateTG.addChild(this.contentTransform);
      coordinateTG.addChild(this.contentGroup);
      this.rootGroup.compile();
      this.universe.addBranchGraph(this.rootGroup);
      this.rebuildScene();
   }

   public void setSceneVisible(boolean visible) {
      this.sceneVisible = visible;
      this.rebuildScene();
   }

   /**
    * With distance 6.7, centred gives the cube from 0 to 6.7 on each axis; otherwise it spans -6.7
    * to 6.7 with size 13.4.
    */
   public Box2 getBox() {
      if (this.centered) {
         return new Box2(0.0D, 0.0D, 0.0D, this.distance, this.distance, this.distance);
      } else {
         return new Box2(-this.distance, -this.distance, -this.distance, 2.0F * this.distance, 2.0F * this.distance, 2.0F * this.distance);
      }
   }

   public OrbitBehavior getOrbit() {
      return this.orbit;
   }

   public boolean isCentered() {
      return this.centered;
   }

   /**
    * Listeners are told only after the scene has been rebuilt with the new value.
    */
   public void setCentered(boolean value) {
      this.centered = value;
      this.rebuildScene();
      this.distanceChanged(this.distance, this.centered, this.getBox());
   }

   public float getDistance() {
      return this.distance;
   }

   public void setDistance(float value) {
      this.distance = value;
      this.rebuildScene();
      this.distanceChanged(this.distance, this.centered, this.getBox());
   }

   /**
    * One-way switch: no call here turns lowercase labels off again.
    */
   public void useLowercaseLabels() {
      this.lowercaseLabels = true;
      this.rebuildScene();
   }

   public void setBackgroundColor(Color color) {
      this.background.setColor(new Color3f(color));
   }

   public void setModelColor(Color3f value) {
      this.modelColor = value;
      this.rebuildScene();
   }

   public BranchGroup getRootGroup() {
      return this.rootGroup;
   }

   /**
    * Each flag switches one grid plane; with all three false rebuildScene builds no new grid.
    */
   public void setCubeOptions(boolean showX1X2, boolean showX2X3, boolean showX1X3) {
      this.showX1X2 = showX1X2;
      this.showX2X3 = showX2X3;
      this.showX1X3 = showX1X3;
      this.rebuildScene();
   }

   public void addListener(Listener listener) {
      this.listeners.add(listener);
   }

   /**
    * The branch is compiled, then hung under contentTransform, so it is drawn through the fixed
    * coordinate rotation.
    */
   public void addContent(final BranchGroup content) {
      content.compile();
      
      
      this.contentTransform.addChild(content);
   }

   public void removeContent(BranchGroup content) {
      this.contentTransform.removeChild(content);
   }

   /**
    * With distance 6.7, centred gives 16.75 and otherwise 26.8; the orbit clamps to 10–300, so a
    * centred distance of 2 asks for 5 and ends at 10.
    */
   public void resetZoom() {
      if (this.centered) {
         this.orbit.setDistance(this.distance * 2.5D);
      } else {
         this.orbit.setDistance(this.distance * 4.0F);
      }

   }

   /**
    * Robot copies the screen pixels under the canvas, so anything on top of it is captured too;
    * any exception, such as the canvas not showing on screen, is printed and null returned.
    */
   public BufferedImage captureImage() {
      BufferedImage result;
      try {
         Robot robot = new Robot();
         result = robot.createScreenCapture(new Rectangle(this.getLocationOnScreen().x, this.getLocationOnScreen().y, this.getWidth(), this.getHeight()));
      } catch (Exception ex) {
         ex.printStackTrace();
         result = null;
      }
      return result;
   }

   @Override
   public void paint(Graphics g) {
      super.paint(g);
      // Flushes the window system's pending drawing after every paint.
      Toolkit.getDefaultToolkit().sync();
   }

   /**
    * Calls refresh on every listener in the order they were added.
    */
   private void distanceChanged(float distance, boolean centered, Box2 box) {
      Iterator iterator = this.listeners.iterator();

      while (iterator.hasNext()) {
         Listener listener = (Listener) iterator.next();
         listener.refresh();
      }

   }

   private void rebuildScene() {
      this.contentGroup.removeChild(this.axesNode);
      this.contentTransform.removeChild(this.gridNode);
      this.contentTransform.removeChild(this.ticksNode);
      
      
      // axesNode is created even when the scene is hidden, because the orbit target is read from
      // it at the end.
      this.axesNode = new CoordinateAxes(this.distance, this.centered, GeometryUtils.createAppearance(axesColor), labelColor, this.transform, this.lowercaseLabels);
      // ALLOW_DETACH lets the next rebuild remove this node from the live contentGroup.
      this.axesNode.setCapability(BranchGroup.ALLOW_DETACH);
      if (this.sceneVisible) {
         this.contentGroup.addChild(this.axesNode);
         if (this.showAxes) {
            // gridNode is only replaced when at least one grid plane is on; otherwise it stays
            // detached.
            if (this.showX1X2 || this.showX2X3 || this.showX1X3) {
               Appearance mat = GeometryUtils.createAppearance(this.modelColor);
               if (this.centered) {
                  // GridLines takes the plane flags in the order X1X2, X1X3, X2X3, not in the
                  // order setCubeOptions receives them.
                  this.gridNode = new GridLines(0.0F, 0.0F, 0.0F, this.distance, this.distance, this.distance, computeGridStep(this.distance), mat, this.showX1X2, this.showX1X3, this.showX2X3);
               } else {
                  this.gridNode = new GridLines(-this.distance, -this.distance, -this.distance, this.distance, this.distance, this.distance, computeGridStep(this.distance), mat, this.showX1X2, this.showX1X3, this.showX2X3);
               }


               this.contentTransform.addChild(this.gridNode);
            }

            // With distance 6.7 the step is 2, so ticks reach 6.7 − 1 = 5.7 and the count argument
            // is (int) 67.0 = 67.
            float step = computeGridStep(this.distance);
            this.ticksNode = new AxisTicks(step, this.distance - step / 2.0F, labelColor, (int)(this.distance * 10.0F), this.centered);

            
            this.contentTransform.addChild(this.ticksNode);
         }
      }

      this.center = this.axesNode.getCenter();
      // Setting the target makes the orbit recompute and write the view transform at once.
      this.orbit.setTarget(this.center);
   }

   // Schrittweite der Gitterteilung: 1 bzw. 2, sonst das kleinste Vielfache von 5 mit höchstens 8 Teilungen
   private static float computeGridStep(float range) {
      // Examples: 6.7 gives 2; 20 gives 5 since 20/5 = 4; 50 gives 10 since 50/5 = 10 exceeds 8
      // but 50/10 = 5 does not.
      if (range <= 6.0F) {
         return 1.0F;
      } else if (range <= 16.0F) {
         return 2.0F;
      } else {
         float result = 5.0F;

         while (true) {
            // The inner while returns on its first pass, so it acts as an if, and the outer loop
            // adds 5 until range/result ≤ 8.
            while (range / result <= 8.0F) {
               return result;
            }

            result += 5.0F;
         }
      }
   }
}
