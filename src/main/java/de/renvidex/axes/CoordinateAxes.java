package de.renvidex.axes;

import javax.media.j3d.Appearance;
import javax.media.j3d.Billboard;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Point3d;
import javax.vecmath.Point3f;

import de.renvidex.vektoris3D20.scene.shapes.Label;

/**
 * Renders the coordinate axes x, y and z in 3D as lines with arrow heads
 * and, if a label color is given, with axis labels.
 * The origin of each axis is at [0, 0, 0].
 */
public final class CoordinateAxes extends BranchGroup {

    /** The axes' length to be drawn in the diagram */
    private float length;
    /** The color of the axis labels; no labels are drawn if null */
    private javax.vecmath.Color3f labelColor;
    /** Length of the arrow head along the axis */
    private float arrowSize;
    /** Extension of the arrow head to the left and right of the axis */
    private float arrowHead;
    /** Group holding the axis lines and arrows */
    private TransformGroup transform;

    /** Flag: if set, the axes start at the origin; otherwise they run from -length to length */
    private boolean centered;
    /** Flag to define whether the label naming of X || x1, Y || x2, Z || x3 */
    private boolean lowercaseLabels;

    /**
     * @param length The axes' length in diagram units
     * @param centered Flag: if set, the axes start at the origin; otherwise they run from -length to length
     */
    public CoordinateAxes(float length, boolean centered, Appearance arrowAndAxisAppearance, javax.vecmath.Color3f labelColor, Transform3D coordinateAxesTransform, boolean useLowerCaseLabels) {
        super();
        this.transform = new TransformGroup();
        this.length = length;
        this.centered = centered;
        this.transform.setTransform(coordinateAxesTransform);
        this.lowercaseLabels = useLowerCaseLabels;
        this.labelColor = labelColor;
        // Arrow proportions scale with the axis: length 10 gives arrowSize 0.4 and arrowHead
        // 0.112.
        this.arrowSize = 0.04f * this.length;
        this.arrowHead = 0.28f * this.arrowSize;
   
        // Only axis lines and arrows go under this TransformGroup, so coordinateAxesTransform
        // moves them but not the labels added directly to this group.
        this.addChild(transform);

        // add line segment
        int axiscount = 3;
      
        //Prepare a Shape3D Node to be added to the TransformGroup
        LineArray shape = new LineArray(2 * axiscount, GeometryArray.COORDINATES);
      
        Point3f a0, a1 ,a2, a3, a4, a5;
        // Sehr zu bedenken: die originären Achsen bleiben IN JEDEM FALL IMMER am Ursprung!
        // Es wird nur die Größe und das symmetrische Verhalten z.B. ins Negive geändert!!
        if (centered) {
            a0 = new Point3f(0, 0, 0);
            a1 = new Point3f(0, 0, 0);
            a2 = new Point3f(0, 0, 0);
        } else {
            a0 = new Point3f(-length, 0, 0);
            a1 = new Point3f(0, -length, 0);
            a2 = new Point3f(0, 0, -length);
        }
        a3 = new Point3f(length, 0, 0);
        a4 = new Point3f(0, length, 0);
        a5 = new Point3f(0, 0, length);

        // A LineArray joins vertices 2k and 2k+1, so each start point must be followed by its end
        // point.
        shape.setCoordinate( 0, a0);
        shape.setCoordinate( 1, a3); // x axis

        shape.setCoordinate( 2, a1);
        shape.setCoordinate( 3, a4); //  y axis

        shape.setCoordinate( 4, a2);
        shape.setCoordinate( 5, a5); //  ... analog z
      
        //Add the shape to the TransformGroup
        this.transform.addChild(new Shape3D(shape, arrowAndAxisAppearance));

        // Arrows
        Shape3D arrowX = new Shape3D(createAxisArrow("x"), arrowAndAxisAppearance);
        javax.vecmath.Vector3f arrowDirectionX = new javax.vecmath.Vector3f(1.0f, 0, 0);
        arrowX.getBounds();

        // The arrow head turns about its own axis toward the viewer, so its two strokes never
        // collapse to a single line on screen.
        TransformGroup arrowXTG = createBillboardGroup(arrowDirectionX);
        arrowXTG.addChild(arrowX);
        this.transform.addChild(arrowXTG);

        // A null label color means no axis labels at all.
        if (this.labelColor != null) {
            if (this.lowercaseLabels) {
                // Font size grows with the axis, truncated to int: length 10 gives 120. The label
                // sits 0.25 beyond the arrow tip.
                this.addChild(new Label("x1", (int) (12 * this.length), this.labelColor, new javax.vecmath.Point3d(this.length + .25f, 0, 0.15f), true));
            } else {
                this.addChild(new Label("X", (int) (12 * this.length), this.labelColor, new javax.vecmath.Point3d(this.length + .25f, 0, 0.15f), true));
            }
        }

        Shape3D arrowY = new Shape3D(createAxisArrow("y"), arrowAndAxisAppearance);
        javax.vecmath.Vector3f arrowDirectionY = new javax.vecmath.Vector3f(0, 1.0f, 0);

        arrowY.getBounds();
        TransformGroup arrowYTG = createBillboardGroup(arrowDirectionY);
        arrowYTG.addChild(arrowY);
        this.transform.addChild(arrowYTG);

        if (this.labelColor != null) {
         if (this.lowercaseLabels) {
             this.addChild(new Label("x2", (int) (12 * this.length), this.labelColor, new javax.vecmath.Point3d(0, this.length + .25f, 0), true));
         } else {
             this.addChild(new Label("Y", (int) (12 * this.length), this.labelColor, new javax.vecmath.Point3d(0, this.length + .25f, 0), true));
         }
        }

        Shape3D arrowZ = new Shape3D(createAxisArrow("z"), arrowAndAxisAppearance);
        javax.vecmath.Vector3f arrowDirectionZ = new javax.vecmath.Vector3f(0.001f, 0, 100.0f);
        arrowZ.getBounds();
        TransformGroup arrowZTG = createBillboardGroup(arrowDirectionZ);
        arrowZTG.addChild(arrowZ);
        this.transform.addChild(arrowZTG);

        if (this.labelColor != null) {
            if (this.lowercaseLabels) {
                this.addChild(new Label("x3", (int) (12 * this.length), this.labelColor, new javax.vecmath.Point3d(0, 0, this.length + .25f), true));
            } else {
                this.addChild(new Label("Z", (int) (12 * this.length), this.labelColor, new javax.vecmath.Point3d(0, 0, this.length + .25f), true));
            }
        }

        this.setCapability(BranchGroup.ALLOW_DETACH);
        this.setPickable(false);
    }
    
    /**
     * Without centered the axes are symmetric about the origin, which is returned; with centered
     * it is the middle of the positive cube: length 10 gives (5, 5, 5).
     */
    public final Point3f getCenter() {
        float l2 = 0;
        
        if (!this.centered) {
            return new Point3f(0 , 0, 0);
        } else {
            l2 = length / 2.0f;  // length is a float, result float
            return new Point3f(l2 , l2, l2);
        }    
    }

    /**
     * The Billboard lives inside the group it turns and rewrites that group's transform while
     * live, which needs both transform capabilities.
     */
    private static TransformGroup createBillboardGroup(javax.vecmath.Vector3f billboardDirection) {
        TransformGroup arrowGroup = new TransformGroup();
        arrowGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        arrowGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        Billboard arrowBillboard = new Billboard(arrowGroup, Billboard.ROTATE_ABOUT_AXIS, billboardDirection);
        // The Billboard only updates while the view's activation volume meets this sphere of
        // radius 1000 around the origin.
        arrowBillboard.setSchedulingBounds(new BoundingSphere(new Point3d(), 1000));
        arrowGroup.addChild(arrowBillboard);
        return arrowGroup;
    }

    /**
     * Builds two strokes from the tip at +length back toward the origin. The axis is chosen by
     * first letter, case-insensitive, and anything not starting with x or y yields the z arrow.
     */
    private LineArray createAxisArrow(String whichAxis) {
        int vertexCount = 4;
        LineArray shape = new LineArray(vertexCount, GeometryArray.COORDINATES);

        Point3f a0, a1, a2, b0;
        Point3f b1, b2, b3, b4, c1, c2, c3, c4;

        // By default, the origins of all  axes are (supposed to be) were the coordinates are [0,0,0]
        // no matter what direction these could be heading, i.e. could be negative [--] as well

        if (whichAxis.toLowerCase().startsWith("x")) {
            // The x and y heads lie in the xy plane; the z head lies in the yz plane.
            a0 = new Point3f(length, 0, 0);
            a1 = new Point3f(length - arrowSize, -arrowHead, 0);
            a2 = new Point3f(length, 0, 0);
            b0 = new Point3f(length - arrowSize, arrowHead, 0);

            shape.setCoordinate(0, a0);
            shape.setCoordinate(1, a1); // first stroke of the arrow head
            shape.setCoordinate(2, a2);
            shape.setCoordinate(3, b0); // second stroke of the arrow head
        } else
        if (whichAxis.toLowerCase().startsWith("y")) {
            b1 = new Point3f(0, length, 0);
            b2 = new Point3f(-arrowHead, length - arrowSize, 0);
            b3 = new Point3f(0, length, 0);
            b4 = new Point3f(arrowHead, length - arrowSize, 0);

            shape.setCoordinate(0, b1);
            shape.setCoordinate(1, b2); // first stroke of the arrow head
            shape.setCoordinate(2, b3);
            shape.setCoordinate(3, b4); // second stroke of the arrow head
        } else { // z
            c1 = new Point3f(0, 0, length);
            c2 = new Point3f(0, -arrowHead, length - arrowSize);
            c3 = new Point3f(0, 0, length);
            c4 = new Point3f(0, arrowHead, length - arrowSize);

            shape.setCoordinate(0, c1);
            shape.setCoordinate(1, c2); // first stroke of the arrow head
            shape.setCoordinate(2, c3);
            shape.setCoordinate(3, c4); // second stroke of the arrow head
        }
        return shape;
    }

}
