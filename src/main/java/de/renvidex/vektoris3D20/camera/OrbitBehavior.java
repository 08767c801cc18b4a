package de.renvidex.vektoris3D20.camera;

import de.renvidex.vektoris3D20.camera.listener.Listener;
import de.renvidex.vektoris3D20.camera.listener.Segment;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.media.j3d.BadTransformException;
import javax.media.j3d.Behavior;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.DirectionalLight;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupOnElapsedFrames;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

/**
 * Ändert die Position einer TransformGroup-Node, die sich mit dem Betrachter
 * auf einer Kugelbahn (Kugelschale) um einen Objekt in der Scene bewegt.
 * 
 * <p>Diese Klasse hat Abhängigkeiten zu den folgenden Elementen:
 * <ul>
 * <li>einem TransformGroup Objekt, auf das die Position geschrieben wird</li>
 * <li>der Leinwand (Canvas3D), auf der die Maus-Events behandelt werden</li>
 * <li>einem optionalen DirectionalLight Objekt, dessen Richtung mit der
 * Kameraposition aktualisiert wird</li>
 * </ul>
 */
public final class OrbitBehavior extends Behavior {

   // -------------------------------------------------------------------------
   // - Konstanten
   // -------------------------------------------------------------------------

   private static double minPitch = Math.toRadians(1);
   /**
    * Pitch stays between 1 and 179 degrees so the camera never sits on the polar axis, where the
    * fixed (0, 1, 0) up vector in lookAt would be parallel to the view direction.
    */
   private static double maxPitch = Math.toRadians(179);
   private static double minDistance = 10;
   private static double maxDistance = 300;

   // -------------------------------------------------------------------------
   // - Variable für den Drehwinkel und die Entfernung
   // -------------------------------------------------------------------------

   private double yaw;
   private double pitch;
   private double rotationSpeed = Math.toRadians(10); // 10 Grad/s
   private double distance;
   private long lastTime;
   private Transform3D viewTransform = new Transform3D();
   private TransformGroup targetGroup = null;
   private DirectionalLight light = null;

   private Point3f target;
   Canvas3D canvas = null;
   Viewer3D viewer;

   int mouseX = 0;
   int mouseY = 0;
   int mouseButton = MouseEvent.BUTTON1;
   double dragStartPitch = 0;
   double dragStartYaw = 0;
   double dragStartDistance = 0;
   double yawPerPixel = 0;
   double pitchPerPixel = 0;
   private double pitchMin = minPitch;
   private double pitchMax = maxPitch;
   private double distanceMin = minDistance;
   private double distanceMax = maxDistance;

   private ArrayList listeners = new ArrayList();

   /**
    * 
    * OrbitBehavior Constructor
    * 
    * @param viewer
    *           Zeichenfläche, zu der das Verhalten gehört
    * @param distance
    *           Distance from object in scene
    * @param pitch
    *           Vertical angle in radians
    * @param yaw
    *           Horizontal angle in radians
    * @param target
    *           Point in scene that is looked at
    */
   public OrbitBehavior(Viewer3D viewer, double distance, double pitch, double yaw, Point3f target) {
      this.distance = distance;
      this.pitch = pitch;
      this.yaw = yaw;
      this.target = target;
      this.viewer = viewer;
   }

   // -------------------------------------------------------------------------
   // - Halte eine externe TransformGroup mit der Kamera-Transformation aktuell
   // -------------------------------------------------------------------------

   public void setTargetGroup(TransformGroup tg) {
      this.targetGroup = tg;
      updateView();
   }

   /**
    * Pitch and distance are clamped to their limits; yaw is stored as given.
    */
   public void setPitch(double pitch) {
      this.pitch = clamp(pitch, pitchMin, pitchMax);
      updateView();
   }

   public void setYaw(double yaw) {
      this.yaw = yaw;
      updateView();
   }

   public void setDistance(double distance) {
      this.distance = clamp(distance, distanceMin, distanceMax);
      updateView();
   }

   public double getDistance() {
      return distance;
   }

   public double getPitch() {
      return pitch;
   }

   public double getYaw() {
      return yaw;
   }

   public void setActive(boolean active) {
      // Resetting lastTime before enabling keeps the first frame from adding the whole idle time
      // as yaw.
      lastTime = System.currentTimeMillis();
      this.setEnable(active);
   }

   public boolean isActive() {
      return this.getEnable();
   }

   // -------------------------------------------------------------------------
   // - Setzt das Ziel, das angeschaut wird
   // -------------------------------------------------------------------------

   public void setTarget(Point3f target) {
      this.target = target;
      updateView();
   }

   // -------------------------------------------------------------------------
   // - Merke die Zeichenfläche und reagiere auf Maus-Interaktionen
   // -------------------------------------------------------------------------

   public void attachCanvas(Canvas3D canvas) {
      this.canvas = canvas;
      // Each call adds new handlers, so attaching twice would handle every mouse event twice.
      this.canvas.addMouseListener(new PressHandler(this));
      this.canvas.addMouseMotionListener(new DragHandler(this));
      this.canvas.addMouseWheelListener(new WheelHandler(this));
   }

   public void setLight(DirectionalLight light) {
      this.light = light;
      updateView();
   }

   public void addListener(Listener listener) {
      listeners.add(listener);
   }

   public void initialize() {
      lastTime = System.currentTimeMillis();
      this.wakeupOn(new WakeupOnElapsedFrames(1));
   }

   /**
    * Increase yaw by the elapsed time and update view position
    */
   public void processStimulus(Enumeration criteria) {
      long time = System.currentTimeMillis();
      double elapsedTime = (time - lastTime);
      // Elapsed milliseconds times 10 degrees per second: 50 ms adds 0.5 degrees, about 0.0087
      // rad.
      double mult = (rotationSpeed * elapsedTime / 1000);
      setYaw(yaw + mult);
      lastTime = time;
      // The wakeup must be re-armed on every call; otherwise the behavior runs only once.
      this.wakeupOn(new WakeupOnElapsedFrames(1));
   }

   private synchronized void fireEvent(Segment segment) {
      for (Iterator iterator = this.listeners.iterator(); iterator.hasNext();) {
         Listener listener = (Listener) iterator.next();
         listener.setSegment(segment);
      }
   }

   private void updateView() {
      // Berechne die Position der Kamera auf der Kugelschale
      SphericalCoordinates coord = new SphericalCoordinates((float) distance, (float) pitch, (float) yaw);
      if (yaw > 7.0 || yaw < 0.0) {
         yaw = coord.phi;
      }
      if (coord.origin == null) {
         // y follows cos(coord.theta) while x and z follow coord.phi, so y is the polar axis here.
         float r1 = (float) (coord.radius * Math.sin(coord.theta));
         coord.origin = new Point3f((float) (r1 * Math.sin(coord.phi)), (float) (coord.radius * Math.cos(coord.theta)),
               (float) (r1 * Math.cos(coord.phi)));
      }
      // Verschiebe die Kameraposition um das Ziel
      Point3f p = coord.origin;
      // Shifts coord.origin in place, so p is the camera's position in the world.
      p.add(target);

      
      // lookAt yields the world-to-eye matrix; its inverse is the view platform's placement in the
      // world.
      viewTransform.lookAt(new Point3d(p), new Point3d(target), new Vector3d(0, 1, 0));
      viewTransform.invert();

      if (targetGroup != null) {
         try {
            targetGroup.setTransform(viewTransform);
         } catch (BadTransformException badtrans) {
            // On a rejected matrix the previous view stays in place.
            badtrans.printStackTrace();
         }
      }

      if (light != null) {
         Vector3f dir = new Vector3f(p);
         // The light shines opposite to the camera's position vector, toward the world origin.
         dir.scale(-1);
         light.setDirection(dir);
      }

      // Schreibe die Segmentdaten für die anderen Klassen
      
      Point3d cam = new Point3d(this.distance * Math.sin(this.pitch)*Math.cos(this.yaw),
         this.distance * Math.sin(this.pitch)*Math.sin(this.yaw),
         this.distance * Math.cos(this.pitch)
         );
      // cam uses z as the polar axis and is not offset by target; Viewer3D's rotation maps model
      // (x, y, z) to world (y, z, x), so this matches the y-up position above in model axes.
      this.fireEvent(new Segment(cam, new Point3d(target)));
   }

   private static double clamp(double value, double min, double max) {
      if (value < min) {
         return min;
      } else if (value > max) {
         return max;
      } else {
         return value;
      }
   }

}
