/*
 * Draws a plane model as a filled polygon clipped to viewerBox, with a gray closed outline, gray
 * markers for its defining vectors and a name label on a short arm. createBody turns the model
 * into planeData, then into PlaneBounds in coefficient form, and lets FaceSorter clip that against
 * viewerBox. createInner, flip, position and normal then read the resulting polygon and surface
 * fields. createVertexMarkers reads planeData to decide which vectors to show. position and normal
 * fall back to zero values when nothing was built.
 */
package de.renvidex.vektoris3D20.scene.element;

import de.renvidex.vektoris3D20.model.PlaneData;
import de.renvidex.vektoris3D20.geometry.PlaneBounds;
import de.renvidex.vektoris3D20.geometry.TriangleData;
import de.renvidex.vektoris3D20.geometry.VectorPair;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.main.IntersectionUtil;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.Orientable;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.model2.FaceSorter;
import de.renvidex.vektoris3D20.scene.shapes.Axis;
import de.renvidex.vektoris3D20.scene.shapes.Label;
import de.renvidex.vektoris3D20.scene.shapes.PointStrip;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.geometry2.NormalFormPlane;
import de.renvidex.vektoris3D20.geometry2.ParametricPlane;
import de.renvidex.vektoris3D20.geometry2.Plane;
import de.renvidex.vektoris3D20.geometry2.PlaneEquation;
import de.renvidex.vektoris3D20.tree.parser.convert.ElementConverter;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineArray;
import javax.media.j3d.LineStripArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

/**
 * Darstellung einer Ebene.
 */
public final class SurfaceShape extends SceneNode implements Orientable {

    /**
     * Graue Linienfarbe für Rand und Beschriftungsarm.
     */
    private static Color3f grayColor = new Color3f(Color.GRAY);

    /**
     * Graue Darstellung der Ebenenvektoren.
     */
    private static Appearance grayAppearance = AppearanceFactory.createDefaultAppearance(new Color3f(Color.GRAY));

    public SurfaceShape(final GeometricObject model, final Appearance appearance, final Box2 bounds,
                        final float size) {
        super(model, appearance, true, bounds, size);
    }

    /**
     * Strip-Repräsentation der Ebene.
     */
    private PointStrip surface;

    /** Geometrisches Modell der Ebene. */
    private PlaneData planeData;

    /** Polygon der Ebene innerhalb des Darstellungsbereichs. */
    private FaceSorter polygon;

    @Override
    public final BranchGroup createBody() {
        // Each plane form is turned into one of PlaneBounds, VectorPair or TriangleData. Other
        // model types leave planeData null.
        if (this.model instanceof PlaneEquation) {
            final PlaneEquation equation = (PlaneEquation) this.model;
            final PlaneBounds bounds = new PlaneBounds();
            // Coefficients A, B and C and the constant are stored in that order.
            bounds.setCoefficientA(equation.getCoefficientA());
            bounds.setCoefficientB(equation.getCoefficientB());
            bounds.setCoefficientC(equation.getCoefficientC());
            bounds.setConstant(equation.getConstant());
            planeData = bounds;
        } else if (this.model instanceof NormalFormPlane) {
            final NormalFormPlane normalForm = (NormalFormPlane) this.model;
            final VectorPair vectors = new VectorPair();
            // The position goes into first and the normal into second. createVertexMarkers treats
            // first as the base point and second as a vector paired with it.
            vectors.setSecond(normalForm.getNormal());
            vectors.setFirst(normalForm.getPosition());
            planeData = vectors;
        } else if (this.model instanceof ParametricPlane) {
            final ParametricPlane parametric = (ParametricPlane) this.model;
            final TriangleData vectors = new TriangleData();
            // The direction vectors go into second and third and the base point into first.
            // createVertexMarkers reads them back in the same roles.
            vectors.setSecond(parametric.getDirection1());
            vectors.setThird(parametric.getDirection2());
            vectors.setFirst(parametric.getBase());
            planeData = vectors;
        } else if (this.model instanceof Plane) {
            // A general Plane is converted to parametric form and then to coordinate form, so it
            // ends up as PlaneBounds just like a PlaneEquation. Plane is tested last, so a model
            // matching an earlier type never reaches this branch.
            final PlaneEquation equation = ElementConverter.toCoordinateForm(ElementConverter.toParametricForm((Plane) this.model));
            final PlaneBounds bounds = new PlaneBounds();
            bounds.setCoefficientA(equation.getCoefficientA());
            bounds.setCoefficientB(equation.getCoefficientB());
            bounds.setCoefficientC(equation.getCoefficientC());
            bounds.setConstant(equation.getConstant());
            planeData = bounds;
        } else {
            planeData = null;
        }

        final BranchGroup branch = new BranchGroup();

        // Every planeData form ends up as PlaneBounds: coefficient data is used directly, and the
        // two vector forms are converted from their point and vectors. planeBounds stays null only
        // when planeData is null.
        PlaneBounds planeBounds = null;
        if (planeData instanceof PlaneBounds) {
            planeBounds = (PlaneBounds) planeData;
        } else if (planeData instanceof TriangleData) {
            planeBounds = GeometryMath.fromPointAndDirections((TriangleData) planeData);
        } else if (planeData instanceof VectorPair) {
            planeBounds = GeometryMath.fromPointAndNormal((VectorPair) planeData);
        }

        // The plane is clipped against viewerBox. No corners means nothing is drawn and the branch
        // stays empty.
        polygon = new FaceSorter(planeBounds, viewerBox);

        if (polygon.corners.length > 0) {
            surface = new PointStrip(polygon, appearance);
            branch.addChild(surface);

            createVertexMarkers();

            // geschlossener Rand: der erste Eckpunkt wird am Ende wiederholt
            final int[] stripVertexCounts = new int[1];
            // The outline needs one vertex more than the polygon to close. With 4 corners there
            // are 5 vertices, and index 4 holds corners[0] again.
            stripVertexCounts[0] = polygon.corners.length + 1;
            final LineStripArray lineArray = new LineStripArray(stripVertexCounts[0],
                GeometryArray.COORDINATES, stripVertexCounts);
            lineArray.setCoordinates(0, polygon.corners);
            lineArray.setCoordinate(stripVertexCounts[0] - 1, polygon.corners[0]);
            // The outline is always gray, whatever appearance is passed in, and applyAppearance
            // only restyles surface, so the outline keeps this color.
            final Appearance laa = GeometryUtils.createAppearance(grayColor);
            branch.addChild(new Shape3D(lineArray, laa));
            branch.addChild(createVertexMarkers());
        }
        return branch;
    }

    /**
     * Erzeugt die Anzeige der Stütz- und Richtungsvektoren.
     *
     * @return Szenenelement für die Vektordarstellung
     */
    private BranchGroup createVertexMarkers() {
        final BranchGroup branch = new BranchGroup();

        // The float passed to each Axis scales with size: 0.04 × 25 = 1.0.
        final float r = 0.04f;

        final float size1 = this.size;

        if (planeData instanceof VectorPair) {
            final VectorPair vectors = (VectorPair) planeData;
            // Markers are only drawn when the base point lies inside viewerBox. Otherwise the
            // returned group is empty.
            if (viewerBox.contains(new Point3d(vectors.getFirst()))) {
                // The base point's Axis is paired with the zero vector, and each other vector is
                // paired with the base point. PlaneBounds data matches neither branch and gets an
                // empty group.
                final Axis axis1 = new Axis(new Vector3f(vectors.getFirst()), new Vector3f(), grayAppearance, r * size1);
                branch.addChild(axis1);
                final Axis axis2 = new Axis(new Vector3f(vectors.getSecond()), new Vector3f(vectors.getFirst()), grayAppearance,
                    r * size1);
                branch.addChild(axis2);
            }
        } else if (planeData instanceof TriangleData) {
            final TriangleData vectors = (TriangleData) planeData;
            if (viewerBox.contains(new Point3d(vectors.getFirst()))) {
                final Axis axis1 = new Axis(new Vector3f(vectors.getFirst()), new Vector3f(), grayAppearance, r * size1);
                branch.addChild(axis1);
                final Axis axis2 = new Axis(new Vector3f(vectors.getSecond()), new Vector3f(vectors.getFirst()), grayAppearance,
                    r * size1);
                branch.addChild(axis2);
                final Axis axis3 = new Axis(new Vector3f(vectors.getThird()), new Vector3f(vectors.getFirst()), grayAppearance,
                    r * size1);
                branch.addChild(axis3);
            }
        }

        return branch;
    }

    @Override
    protected final void applyAppearance(final Appearance appearance) {
        if (surface != null) {
            surface.setAppearance(appearance);
        }
    }

    @Override
    protected final BranchGroup createInner() {
        final BranchGroup bg = new BranchGroup();
        // polygon is set only in createBody, so createBody must have run before this method.
        if (polygon.corners.length > 0) {
            final Point3d center = polygon.centroid;
            // Math.random() times n, truncated, picks an index from 0 to n - 1: with 5 corners,
            // 0.62 gives 3. The labelled corner can differ each time this runs.
            final Point3d point = polygon.corners[(int) (Math.random() * polygon.corners.length)];
            // The label sits size/10 from the chosen corner (1.0 for size 10), with offsetPoint
            // given the end of the line from the centroid through that corner.
            final Point3d labelPosition = IntersectionUtil.offsetPoint(point, IntersectionUtil.lineThroughPoints(center, point)
                .getEnd(), size / 10.0f);

            final LineArray labelArm = new LineArray(2, LineArray.COORDINATES);
            labelArm.setCoordinates(0, new Point3d[] {point, labelPosition });
            final Appearance laa = GeometryUtils.createAppearance(grayColor);
            bg.addChild(new Shape3D(labelArm, laa));
            bg.addChild(new Label(model.getName(), super.getScaledSize(), SceneNode.defaultColor, new Point3d(labelPosition),
                false));
        }
        return bg;
    }

    /**
     * Kehrt die Normalen der Ebenenfläche um.
     */
    @Override
    public final void flip() {
        // surface exists only after createBody found at least one corner, so flip needs that
        // first. Each vertex normal is read, negated and written back, so (0,0,1) becomes
        // (0,0,-1).
        final GeometryArray surfaceArray = (GeometryArray) surface.getShape().getGeometry();
        for (int i = 0; i < surfaceArray.getValidVertexCount(); i++) {
            final Vector3f surfaceNormal = new Vector3f();
            surfaceArray.getNormal(i, surfaceNormal);
            surfaceNormal.scale(-1);
            surfaceArray.setNormal(i, surfaceNormal);
        }
    }

    @Override
    public final Point3d position() {
        // Without a built surface the origin is returned, which looks the same as a plane whose
        // first vertex is the origin.
        if (surface == null) {
            return new Point3d();
        }
        final Shape3D shape = surface.getShape();
        if (shape == null) {
            return new Point3d();
        }

        final GeometryArray array = (GeometryArray) shape.getGeometry();

        final Point3d ret = new Point3d();
        // Vertex 0 of the surface geometry serves as the plane's position.
        array.getCoordinate(0, ret);

        return ret;
    }

    @Override
    public final Vector3d normal() {
        // An unbuilt surface gives the zero vector instead of a normal.
        if (surface == null) {
            return new Vector3d();
        }
        final Shape3D shape = surface.getShape();
        if (shape == null) {
            return new Vector3d();
        }
        final GeometryArray array = (GeometryArray) shape.getGeometry();
        final Vector3f vector = new Vector3f();
        // Only the normal of vertex 0 is read; after flip it points the other way.
        array.getNormal(0, vector);
        return new Vector3d(vector);

    }

    @Override
    protected final boolean isPrebuilt() {
        // Always prebuilt. Clipping to viewerBox happens in createBody instead.
        return true;
    }
}
