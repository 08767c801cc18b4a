/*
 * Computes where lines and planes meet a Box2 and, from two simplified shapes, builds either a
 * LineSegment joining them inside the box or a Plane spanned by two directions at their meeting
 * point. Line3D is used throughout with a start point and, in its end field, a direction, so
 * pointAlongLine gives the start at t=0 and start plus direction at t=1. intersectFaces clips a
 * line to the box and is the usual first step. intersectShapes and intersectCurves dispatch on the
 * runtime types of the shapes to private helpers, which return null when their points leave the
 * box. All methods are static and no state is kept between calls.
 */
package de.renvidex.vektoris3D20.main;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.geometry.Line3D;
import de.renvidex.vektoris3D20.geometry.PlaneBounds;
import de.renvidex.vektoris3D20.geometry.TriangleData;
import de.renvidex.vektoris3D20.geometry.VectorPair;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.parser.convert.ElementConverter;
import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.LineSegment;
import de.renvidex.vektoris3D20.geometry2.NormalFormPlane;
import de.renvidex.vektoris3D20.geometry2.ParametricPlane;
import de.renvidex.vektoris3D20.geometry2.PlaneEquation;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.model2.FaceSorter;
import de.renvidex.vektoris3D20.model2.Plane;
import de.renvidex.vektoris3D20.model2.PointPair;
import de.renvidex.vektoris3D20.model2.SphericalCoordinates;

import java.util.LinkedList;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Utility class for line-geometry operations. This manifestation is a general
 * toolkit for common algorithms
 *
 */
public final class IntersectionUtil {

    /**
     * Wraps a point pair in a line structure object. The vector is created
     * by subtracting the first from the second point.
     *
     * @param ptp Point pair.
     * @return Line object.
     */
    private static Line3D toLine(PointPair ptp) {
        // The end field receives ptp.end minus ptp.start, a direction rather than the second
        // point, so parameter 0 is ptp.start and parameter 1 is ptp.end.
        Vector3d start = new Vector3d(ptp.start);
        Vector3d end = new Vector3d();
        Vector3d vext = new Vector3d(ptp.end);
        end.sub(vext, start);
        Line3D result = new Line3D();
        result.setStart(start);
        result.setEnd(end);
        return result;
    }

    /**
     * Intersects the edges of the given box with the plane.
     *
     * @param plane Plane boundaries.
     * @param bx Box object.
     * @return An array of points.
     */
    public static Point3d[] intersectCubeEdges(PlaneBounds plane, Box2 bx) {
        //Generates an array of all edges:
        PointPair[] edges = {
            new PointPair(bx.faceCorners[0][0], bx.faceCorners[0][1]),
            new PointPair(bx.faceCorners[0][1], bx.faceCorners[0][2]),
            new PointPair(bx.faceCorners[0][2], bx.faceCorners[0][3]),
            new PointPair(bx.faceCorners[0][3], bx.faceCorners[0][0]),
            new PointPair(bx.faceCorners[0][0], bx.faceCorners[1][0]),
            new PointPair(bx.faceCorners[0][1], bx.faceCorners[1][1]),
            new PointPair(bx.faceCorners[0][2], bx.faceCorners[1][2]),
            new PointPair(bx.faceCorners[0][3], bx.faceCorners[1][3]),
            new PointPair(bx.faceCorners[1][0], bx.faceCorners[1][1]),
            new PointPair(bx.faceCorners[1][1], bx.faceCorners[1][2]),
            new PointPair(bx.faceCorners[1][2], bx.faceCorners[1][3]),
            new PointPair(bx.faceCorners[1][3], bx.faceCorners[1][0])
        };

        // LinkedList.contains uses Point3d equality, which compares coordinates exactly, so a
        // corner reached by several edges is kept once only when the computed coordinates match
        // exactly.
        LinkedList<Point3d> inters = new LinkedList();
        for (PointPair ptp : edges) {
            // The edge is treated here as an infinite line; the parameter check below limits it to
            // the edge itself, and a null result skips the edge.
            Point3d intersection = GeometryUtils.intersectLinePlane(plane, toLine(ptp));
            if (intersection != null) {
                //Check if intersection is inside edge boundary.
                Line3D l3d = toLine(ptp);
                Vector3d start = l3d.getStart();
                Vector3d end = l3d.getEnd();
                // The parameter comes from the first nonzero direction component. For an edge from
                // (0,0,0) with direction (2,0,0), a hit at (1,0,0) gives t=0.5 and is kept, while
                // a hit at (3,0,0) gives t=1.5 and is rejected.
                double t = 0;
                if (end.x != 0) {
                    t = (intersection.x - start.x) / end.x;
                } else if (end.y != 0) {
                    t = (intersection.y - start.y) / end.y;
                } else {
                    t = (intersection.z - start.z) / end.z;
                }
                // Both ends are inclusive, so a plane passing exactly through a corner still
                // yields that corner.
                boolean intersectionOnEdge = t >= 0 && t <= 1;
                if (intersectionOnEdge && (inters.contains(intersection) == false)) {
                    inters.add(intersection);
                }
            }
        }

        // The points are in edge-list order, not in order around the cut polygon.
        Point3d[] result = new Point3d[inters.size()];
        inters.toArray(result);
        return result;
    }

    /**
     * Intersects a line and all faces of the box.
     *
     * @param line3d Line object.
     * @param bx Box object.
     * @return The intersections as point array.
     */
    public static Point3d[] intersectFaces(Line3D line3d, Box2 bx) {

        LinkedList<Point3d> inters = new LinkedList();
        // Each face arrives as a VectorPair and is turned into a plane by fromPointAndNormal; the
        // hit is on that face's infinite plane until bx.contains filters it.
        VectorPair[] faces = bx.getFaces();
        for (int q = 0; q < faces.length; q++) {
            PlaneBounds face = GeometryMath.fromPointAndNormal(faces[q]);
            Point3d nwInter = GeometryUtils.intersectLinePlane(face, line3d);
            if (nwInter == null) {
                continue;
            }
            // Truncates each coordinate toward zero to four decimals, for example 1.23456789
            // becomes 12345 after the cast and 1.2345 after the division. This lets hits through a
            // shared edge or corner from neighbouring faces compare equal and be stored once. The
            // int cast limits this to coordinates whose magnitude is below about 214748.
            double x = (int) (nwInter.x * 10000d);
            double y = (int) (nwInter.y * 10000d);
            double z = (int) (nwInter.z * 10000d);
            x /= 10000d;
            y /= 10000d;
            z /= 10000d;
            nwInter = new Point3d(x, y, z);
            if (nwInter != null) {
                // Only points that bx.contains accepts are kept, so hits on face planes outside
                // the box surface are dropped.
                if (bx.contains(nwInter) && (inters.contains(nwInter) == false)) {
                    inters.add(nwInter);
                }
            }
        }
        // Three hits, as when the line passes through a box edge or corner, are cut to two by
        // dropping the last one found. A single hit is doubled. Callers that need exactly two
        // points therefore also accept these cases; zero hits stay an empty array.
        if (inters.size() == 3) {
            inters.removeLast();
        } else if (inters.size() == 1) {
            inters.add(new Point3d(inters.getFirst()));
        }
        Point3d[] result = new Point3d[inters.size()];
        inters.toArray(result);
        return result;
    }

    /**
     * Generates a line object from a pair of point. The line starts at the
     * first point and the direction vector will end at the second point.
     *
     * @param a First point.
     * @param b Second pionr.
     * @return Line object.
     */
    public static Line3D lineThroughPoints(Point3d a, Point3d b) {
        Line3D ln = new Line3D();
        Vector3d start = new Vector3d(a);
        Vector3d end = new Vector3d(b);
        ln.setStart(start);
        // After the subtraction end holds b minus a, so pointAlongLine on this line returns a at
        // t=0 and b at t=1.
        end.sub(start);
        ln.setEnd(end);
        return ln;
    }

    /**
     * Returns start plus t times direction, working on copies so the line's own vectors stay
     * unchanged. For start (1,0,0), direction (0,2,0) and t=0.5 the result is (1,1,0).
     */
    private static Vector3d pointAlongLine(Line3D ln, double t) {
        Vector3d end = new Vector3d(ln.getEnd());
        Vector3d start = new Vector3d(ln.getStart());
        end.scale(t);
        start.add(end);
        return start;
    }

    /**
     * Produces an offset point: Moves the given point by distance along the
     * normalized direction vector.
     *
     * @param a Origin point.
     * @param v0 Offset direction.
     * @param distance Length of the step.
     * @return The new point.
     */
    public static Point3d offsetPoint(Point3d a, Vector3d v0, double distance) {
        // The step always has length distance, whatever the length of v0. For a=(0,0,0), v0=(0,0,5)
        // and distance=2, the result is (0,0,2). A zero v0 gives non-finite coordinates.
        Vector3d pntv = new Vector3d(a);
        Vector3d offs = new Vector3d(v0);
        Vector3d delta = new Vector3d(offs);
        delta.scale(distance / offs.length());
        pntv.add(delta);
        return new Point3d(pntv);
    }

    /**
     * Joins two planes by a segment that drops perpendicularly from sample points of one plane
     * onto the other. Sample points are tried in order: for each FaceSorter corner of the first
     * plane, the midpoint between that corner and the centroid, then the centroid itself, then the
     * same with the roles of the planes swapped. The first sample whose segment lies inside the
     * box wins.
     */
    private static LineSegment intersectSurfaces(
            PlaneEquation pe0, PlaneEquation pe1, Box2 box) {
        // Continues only for parallel planes with a positive distance; the negated comparison also
        // returns null when the distance is zero or NaN.
        if (GeometryMath.arePlanesParallel(pe0, pe1) == false || !(GeometryUtils.distanceBetweenPlanes(pe0, pe1) > 0)) {
            return null;
        }
        // PlaneBounds carries the coefficients A, B and C and the constant.
        PlaneBounds pb0 = new PlaneBounds();
        pb0.setCoefficientA(pe0.getCoefficientA());
        pb0.setCoefficientB(pe0.getCoefficientB());
        pb0.setCoefficientC(pe0.getCoefficientC());
        pb0.setConstant(pe0.getConstant());

        PlaneBounds pb1 = new PlaneBounds();
        pb1.setCoefficientA(pe1.getCoefficientA());
        pb1.setCoefficientB(pe1.getCoefficientB());
        pb1.setCoefficientC(pe1.getCoefficientC());
        pb1.setConstant(pe1.getConstant());

        // Each FaceSorter is built from a plane and the box; its corners and centroid supply the
        // sample points used below.
        FaceSorter fsr0 = new FaceSorter(pb0, box);
        FaceSorter fsr1 = new FaceSorter(pb1, box);
        //Try intersecting an segments midpoint:
        for (int i = 0; i < fsr0.corners.length; i++) {
            // Midpoint of corner and centroid: for a corner (2,0,0) and centroid (0,0,0) the
            // sample is (1,0,0).
            Point3d midpoint = new Point3d();
            midpoint.add(fsr0.corners[i], fsr0.centroid);
            midpoint.scale(0.5);
            // intersectPointSurface returns null when the sample lies on pe1 or when either end of
            // the perpendicular falls outside the box, so the loop moves on to the next corner.
            LineSegment ls = intersectPointSurface(new Point(null, midpoint), pe1, box);
            if (ls != null) {
                return ls;
            }
        }
        {
            // The centroid is tried only after every midpoint has failed.
            LineSegment ls = intersectPointSurface(new Point(null, fsr0.centroid), pe1, box);
            if (ls != null) {
                return ls;
            }
        }
        // Same search with the planes swapped, sampling the second plane and dropping onto pe0.
        for (int i = 0; i < fsr1.corners.length; i++) {
            Point3d midpoint = new Point3d();
            midpoint.add(fsr1.corners[i], fsr1.centroid);
            midpoint.scale(0.5);
            LineSegment ls = intersectPointSurface(new Point(null, midpoint), pe0, box);
            if (ls != null) {
                return ls;
            }
        }
        {
            LineSegment ls = intersectPointSurface(new Point(null, fsr1.centroid), pe0, box);
            if (ls != null) {
                return ls;
            }
        }
        return null;

    }

    /**
     *
     * @param line Line to intersection
     * @param plane Plane
     * @param box Bounds context
     * @return A line segment.
     */
    private static LineSegment intersectCurveSurface(Line line, PlaneEquation plane, Box2 box) {
        PlaneBounds pb = new PlaneBounds();
        pb.setCoefficientA(plane.getCoefficientA());
        pb.setCoefficientB(plane.getCoefficientB());
        pb.setCoefficientC(plane.getCoefficientC());
        pb.setConstant(plane.getConstant());
        // l3d carries the line's support and direction so that intersectFaces can clip it to the
        // box.
        Line3D l3d = new Line3D();
        l3d.setStart(line.getSupport());
        l3d.setEnd(line.getDirection());

        // Only a line at positive distance from the plane continues; a zero, negative or NaN
        // distance returns null.
        if (!(GeometryUtils.distancePlaneToLine(plane, line) > 0)) {
            return null;
        }

        // The chord is the part of the line inside the box; anything other than exactly two clip
        // points returns null.
        Point3d[] inters = intersectFaces(l3d, box);
        if (inters.length != 2) {
            return null;
        }
        // Samples along the chord run from inters[0] at t=0 to inters[1] at t=1.
        Line3D chord = lineThroughPoints(inters[0], inters[1]);
        {
            // The midpoint is tried first, then the thirds at 0.333 and 0.666. Each sample is
            // dropped perpendicularly onto the plane, and a result is accepted only when both ends
            // lie inside the box.
            Vector3d halfVector = pointAlongLine(chord, 0.5d);
            Point3d halfway = new Point3d(halfVector);
            LineSegment inters2 = intersectPointSurface(new Point(null, halfway), plane, box);
            if (inters2 != null) {
                return inters2;
            }
        }
        {
            Vector3d sampleVector = pointAlongLine(chord, 0.333d);
            Point3d samplePoint = new Point3d(sampleVector);
            LineSegment inters2 = intersectPointSurface(new Point(null, samplePoint), plane, box);
            if (inters2 != null) {
                return inters2;
            }
        }
        {
            Vector3d sampleVector = pointAlongLine(chord, 0.666d);
            Point3d samplePoint = new Point3d(sampleVector);
            LineSegment inters2 = intersectPointSurface(new Point(null, samplePoint), plane, box);
            if (inters2 != null) {
                return inters2;
            }
        }

        LineSegment inters2 = null;
        // Last resort: 21 samples at t = 0, 0.05, ..., 1.0. The result is null if none of them
        // gives a segment inside the box.
        for (int i = 0; i <= 20; i++) {
            Vector3d sampleVector = pointAlongLine(chord, i * 0.05d);
            Point3d samplePoint = new Point3d(sampleVector);
            inters2 = intersectPointSurface(new Point(null, samplePoint), plane, box);
            if (inters2 != null) {
                break;
            }
        }
        return inters2;
    }

    /**
     * Builds the perpendicular from a point to a plane. The foot is where the line through the
     * point along the plane normal meets the plane; for point (0,0,5) and plane z=0 the segment
     * runs from (0,0,5) to (0,0,0). The result is null for a point on the plane or when either end
     * is outside the box.
     */
    private static LineSegment intersectPointSurface(Point point, PlaneEquation plane, Box2 box) {
        if (GeometryUtils.isPointOnPlane(plane, point)) {
            return null;
        }
        NormalFormPlane nfp = ElementConverter.toNormalForm(plane);
        Line ln = new Line(null, new Vector3d(point.getPoint()), nfp.getNormal());
        // The cast assumes that a line along the plane normal always meets the plane in a single
        // point.
        Point inters = (Point) GeometryUtils.intersectPlaneLine(plane, ln);
        if (box.contains(point.getPoint()) && box.contains(inters.getPoint())) {
            return new LineSegment(null, point.getPoint(), inters.getPoint());
        }
        return null;

    }

    /**
     * Intersects two shapes and returns an abstract line segment.
     *
     * @param sh0 Shape 0
     * @param sh1 Shape 1
     * @param box Bounds context.
     * @return A line segment which is greater than a point.
     */
    public static LineSegment intersectShapes(GeometricObject sh0, GeometricObject sh1, Box2 box) {
        // Both shapes are simplified first, so the type checks below test the simplified forms
        // rather than the arguments as passed.
        GeometricObject shape0 = GeometryMath.simplify(sh0);
        GeometricObject shape1 = GeometryMath.simplify(sh1);

        // Puts each mixed pair in one order, (Point, Plane), (Line, Plane) or (Point, Line), so
        // the branches below only need to handle that order.
        if (shape0 instanceof PlaneEquation && shape1 instanceof Point
                || shape0 instanceof PlaneEquation && shape1 instanceof Line
                || shape0 instanceof Line && shape1 instanceof Point) {
            //Swap:
            GeometricObject tmp1 = shape1;
            shape1 = shape0;
            shape0 = tmp1;
        }

        if (shape0 instanceof Line && shape1 instanceof Line) {
            Line ln0 = (Line) shape0;
            Line ln1 = (Line) shape1;
            Line3D l3d0 = new Line3D();
            l3d0.setStart(ln0.getSupport());
            l3d0.setEnd(ln0.getDirection());
            Line3D l3d1 = new Line3D();
            l3d1.setStart(ln1.getSupport());
            l3d1.setEnd(ln1.getDirection());
            // Both lines are clipped to the box; either one missing the box, or giving other than
            // two points, returns null.
            Point3d[] chord0 = intersectFaces(l3d0, box);
            Point3d[] chord1 = intersectFaces(l3d1, box);
            if (chord0.length != 2 || chord1.length != 2) {
                return null;
            }
            Line3D chordLine0 = new Line3D();
            chordLine0.setStart(new Vector3d(chord0[0]));
            Vector3d end0 = new Vector3d();
            end0.sub(chord0[1], chord0[0]);
            chordLine0.setEnd(end0);

            Line3D chordLine1 = new Line3D();
            chordLine1.setStart(new Vector3d(chord1[0]));
            Vector3d end1 = new Vector3d();
            end1.sub(chord1[1], chord1[0]);
            chordLine1.setEnd(end1);

            // Lines that coincide or meet have no separating segment, so null is returned.
            if (GeometryUtils.areCoincidentLines(ln0, ln1) || GeometryUtils.intersectLines(ln0, ln1) != null) {
                //Lines are coinciding or an intersection point can be found.
                return null;
            }
            if (GeometryMath.areLinesParallel(ln0, ln1)) {
                Point3d ifp0 = null;
                Point3d ifp1 = null;
                // The shorter chord supplies the start point, at two thirds of its length. A plane
                // through that point with the chord direction as normal cuts the other chord line
                // at the foot of the perpendicular between the two parallel lines.
                if (chord0[0].distance(chord0[1]) < chord1[0].distance(chord1[1])) {
                    ifp0 = new Point3d(pointAlongLine(chordLine0, 2 / 3d));
                    VectorPair vp = new VectorPair();
                    vp.setFirst(new Vector3d(ifp0));
                    vp.setSecond(chordLine0.getEnd());
                    PlaneBounds pl3 = GeometryMath.fromPointAndNormal(vp);
                    ifp1 = GeometryUtils.intersectLinePlane(pl3, chordLine1);
                } else {
                    ifp0 = new Point3d(pointAlongLine(chordLine1, 2 / 3d));
                    VectorPair vp = new VectorPair();
                    vp.setFirst(new Vector3d(ifp0));
                    vp.setSecond(chordLine1.getEnd());
                    PlaneBounds pl3 = GeometryMath.fromPointAndNormal(vp);
                    ifp1 = GeometryUtils.intersectLinePlane(pl3, chordLine0);
                }
                if (box.contains(ifp0) && box.contains(ifp1)) {
                    return new LineSegment(null, ifp0, ifp1);
                } else {
                    return null;
                }
            } else {
                // For non-parallel lines the cross product of the chord directions is
                // perpendicular to both lines.
                Vector3d normal = new Vector3d();
                normal.cross(chordLine0.getEnd(), chordLine1.getEnd());
                TriangleData tridata1 = new TriangleData();
                tridata1.setFirst(chordLine0.getStart());
                tridata1.setSecond(chordLine0.getEnd());
                tridata1.setThird(normal);
                TriangleData tridata2 = new TriangleData();
                tridata2.setFirst(chordLine1.getStart());
                tridata2.setSecond(chordLine1.getEnd());
                tridata2.setThird(normal);
                Point3d ifx1 = GeometryUtils.intersectLinePlane(GeometryMath.fromPointAndDirections(tridata1), chordLine1);
                Point3d ifx2 = GeometryUtils.intersectLinePlane(GeometryMath.fromPointAndDirections(tridata2), chordLine0);

                if (box.contains(ifx2) && box.contains(ifx1)) {
                    return new LineSegment(null, ifx2, ifx1);
                } else {
                    return null;
                }
            }
        } else if (shape0 instanceof PlaneEquation && shape1 instanceof PlaneEquation) {
            return intersectSurfaces((PlaneEquation) shape0, (PlaneEquation) shape1, box);

        } else if (shape0 instanceof Line && shape1 instanceof PlaneEquation) {
            return intersectCurveSurface((Line) shape0, (PlaneEquation) shape1, box);

        } else if (shape0 instanceof Point && shape1 instanceof PlaneEquation) {
            return intersectPointSurface((Point) shape0, (PlaneEquation) shape1, box);

        } else if (shape0 instanceof Point && shape1 instanceof Line) {

            Point pt = (Point) shape0;
            Line ln = (Line) shape1;
            // A point already on the line returns null; otherwise the segment runs from the point
            // to its projection on the line, if both are inside the box.
            if (GeometryUtils.isPointOnLine(ln, pt)) {
                return null;
            }
            Point3d p0 = GeometryMath.projectOntoLine(pt.getPoint(), ln);
            if (box.contains(pt.getPoint()) && box.contains(p0)) {
                return new LineSegment(null, pt.getPoint(), p0);
            }
            return null;
        }
        // Any remaining pair, such as two points or a point and a point, returns null.
        return null;
    }

    //Generates sampling points.
    private static Point3d[] sampleSegment(Point3d u, Point3d v, int count) {
        LinkedList<Point3d> items = new LinkedList();

        Vector3d start = new Vector3d(u);
        Vector3d end = new Vector3d();
        end.sub(v, u);
        Line3D ln = new Line3D();
        ln.setStart(start);
        ln.setEnd(end);
        // The count must be positive; count+1 points are produced, ends included. With count 4 the
        // parameters are 0, 0.25, 0.5, 0.75 and 1. A count of 0 gives an infinite step, and 0
        // times it is NaN.
        double step = 1d / count;

        for (int i = 0; i <= count; i++) {
            double t = i * step;
            Vector3d q = pointAlongLine(ln, t);
            items.add(new Point3d(q));
        }
        Point3d[] result = new Point3d[items.size()];
        items.toArray(result);
        return result;
    }

    /**
     * Samples between the directions of a and b on a sphere around center. The tips of the scaled
     * unit vectors are joined by a straight segment, and each sample keeps only its angles with
     * the radius replaced, so the points are spaced along the chord rather than evenly by angle.
     * count+1 points are returned.
     */
    public static Point3d[] sampleArc(Vector3d a, Vector3d b, Vector3d center, double radius, int count) {
        Vector3d pa = new Vector3d(a);
        pa.normalize();
        // Both tips are scaled by the same factor, so every sample on the segment keeps its
        // direction and the factor 100 drops out of the angles taken below.
        pa.scale(100);
        Vector3d pb = new Vector3d(b);
        pb.normalize();
        pb.scale(100);
        Point3d p0 = new Point3d(pa);
        Point3d p1 = new Point3d(pb);
        Point3d[] inner = sampleSegment(p0, p1, count);
        LinkedList<Point3d> pts = new LinkedList<>();
        for (Point3d u : inner) {
            SphericalCoordinates sph = SphericalCoordinates.fromPoint(u);
            // Only theta and phi are kept from each sample, radius replaces its length, and center
            // is added afterwards.
            SphericalCoordinates sph2 = new SphericalCoordinates(radius, sph.theta, sph.phi);
            Point3d v = sph2.toPoint();
            v.add(center);
            pts.add(v);
        }
        Point3d[] result = new Point3d[pts.size()];
        pts.toArray(result);
        return result;

    }

    /**
     * Intersects two curve object; returns an interpretation plane.
     *
     * @param geo Curve A
     * @param geo2 Curve B
     * @param box Bounds context
     * @return An interpretation plane.
     */
    public static Plane intersectCurves(GeometricObject geo, GeometricObject geo2, Box2 box) {
        // Returns a Plane at the meeting point of two lines, of a line and a plane, or of two
        // planes; every other pair and every failed intersection returns null.
        GeometricObject shape0 = GeometryMath.simplify(geo);
        GeometricObject shape1 = GeometryMath.simplify(geo2);

        if (shape0 instanceof Line && shape1 instanceof Line) {
            //Get intersections:
            Line ln0 = (Line) shape0;
            Line ln1 = (Line) shape1;
            try {
                // If intersectLines yields an object that is not a Point, the cast throws and the
                // empty catch falls through to the final null.
                Point ifp = (Point) GeometryUtils.intersectLines(ln0, ln1);
                if (ifp == null) {
                    return null;
                }
                return buildCurve(ln0, ln1, ifp.getPoint(), box);

            } catch (ClassCastException ex) {

            }
        } else if (shape0 instanceof Line && shape1 instanceof PlaneEquation
                || shape0 instanceof PlaneEquation && shape1 instanceof Line) {

            Line ln0 = null;
            PlaneEquation px = null;
            // Normalizes the order so ln0 is the line and px the plane, whichever argument held
            // which.
            if (shape0 instanceof Line && shape1 instanceof PlaneEquation) {
                ln0 = (Line) shape0;
                px = (PlaneEquation) shape1;
            } else {
                ln0 = (Line) shape1;
                px = (PlaneEquation) shape0;
            }
            //Intersection of plane and line:
            Point ifp = null;
            {
                // Only a single point of intersection continues; any other result leaves ifp null
                // and returns null.
                GeometricObject ifsobj = GeometryUtils.intersectPlaneLine(px, ln0);
                if (ifsobj instanceof Point) {
                    ifp = (Point) ifsobj;
                }
            }
            if (ifp != null) {
                NormalFormPlane nfp = ElementConverter.toNormalForm(px);

                Vector3d cross = new Vector3d();
                // The cross product of the plane normal and the line direction is zero when the
                // line runs along the normal, and exact equality with the zero vector decides this
                // case.
                cross.cross(nfp.getNormal(), ln0.getDirection());
                Vector3d zeroVector = new Vector3d();
                Line ln1 = null;
                // A line along the normal has no single shadow in the plane, so the first
                // direction of the plane's parametric form is used instead.
                if (cross.equals(zeroVector)) {
                    //Get parametric:
                    ParametricPlane ppx = ElementConverter.toParametricForm(ElementConverter.toNormalForm(px));
                    ln1 = new Line("shadow", new Vector3d(ifp.getPoint()), ppx.getDirection1());
                } else {
                    // The plane through ifp with normal cross contains both the line direction and
                    // the plane normal. Its intersection with px gives the shadow of ln0 inside
                    // px.
                    NormalFormPlane nfp2 = new NormalFormPlane("perp", new Vector3d(ifp.getPoint()), cross);
                    Line pplIf = (Line) GeometryUtils.intersectPlanes(px, ElementConverter.toCoordinateForm(nfp2));
                    ln1 = new Line("shadow", new Vector3d(ifp.getPoint()), pplIf.getDirection());

                }
                return buildCurve(ln0, ln1, ifp.getPoint(), box);
            }

        } else if (shape0 instanceof PlaneEquation && shape1 instanceof PlaneEquation) {
            PlaneEquation px0 = (PlaneEquation) shape0;
            PlaneEquation px1 = (PlaneEquation) shape1;
            NormalFormPlane nfp0 = ElementConverter.toNormalForm(px0);
            NormalFormPlane nfp1 = ElementConverter.toNormalForm(px1);
            // Two planes that meet in a line lead to a cross-section of both planes at a point
            // just inside the box.
            GeometricObject sx3 = GeometryUtils.intersectPlanes(px0, px1);
            if (sx3 instanceof Line) {
                Line ln2 = (Line) sx3;
                Line3D l3d = new Line3D();
                l3d.setStart(ln2.getSupport());
                l3d.setEnd(ln2.getDirection());
                Point3d[] sline = intersectFaces(l3d, box);
                //Take a point near the first one:
                if (sline.length > 0) {
                    // intersectFaces never returns exactly one point, so a nonzero length
                    // guarantees that sline[1] exists.
                    Line3D ifLine = lineThroughPoints(sline[0], sline[1]);
                    // The point at one tenth of the way from the first clip point toward the
                    // second lies on the line the two planes share.
                    Vector3d offset = pointAlongLine(ifLine, 0.1d);
                    Vector3d perpDir = new Vector3d();
                    // The cross product of the normals runs along the shared line; a plane with
                    // that normal through offset cuts each input plane in a line perpendicular to
                    // it.
                    perpDir.cross(nfp0.getNormal(), nfp1.getNormal());
                    PlaneEquation ppl = ElementConverter.toCoordinateForm(new NormalFormPlane("perp", offset, perpDir));
                    Line ln_0 = (Line) GeometryUtils.intersectPlanes(ppl, px0);
                    Line ln_1 = (Line) GeometryUtils.intersectPlanes(ppl, px1);

                    // Both cut lines are moved to pass through offset, so buildCurve receives two
                    // directions meeting at that point.
                    Line startLn = new Line(ln_0.getName(), offset, ln_0.getDirection());
                    Line endLn = new Line(ln_1.getName(), offset, ln_1.getDirection());

                    return buildCurve(startLn, endLn, new Point3d(offset), box);
                }
            }
        }
        return null;
    }

    /**
     * Returns a Plane through ifp spanned by the two line directions, after orienting them. The
     * result is null when ifp is null or outside the box.
     */
    private static Plane buildCurve(Line ln0, Line ln1, Point3d ifp, Box2 box) {
        if (ifp != null) {
            //Only intersections inside the box are used.
            if (box.contains(ifp)) {
                Vector3d dir1 = new Vector3d(ln0.getDirection());
                Vector3d dir2 = new Vector3d(ln1.getDirection());
                Vector3d cross;
                Box2 relevantBox = box;
                Point3d planeAt = ifp;
                // pd1 and pd2 are the same objects as dir1 and dir2, not copies. The normalizing
                // and negations below therefore change the directions passed to the returned
                // Plane; the lines' own vectors stay unchanged because dir1 and dir2 were copied.
                Vector3d pd2 = dir2, pd1 = dir1;
                dir1.normalize();
                dir2.normalize();
                {
                    cross = new Vector3d();
                    cross.cross(pd1, pd2);
                    //Parallel directions have a zero cross product.
                    double angle;
                    // Parallel directions skip acos and count as an angle of pi, so dir1 is always
                    // negated for them.
                    if (cross.x == 0 && cross.y == 0 && cross.z == 0) {
                        angle = Math.PI;
                    } else {
                        angle = Math.acos((pd1.x * pd2.x + pd1.y * pd2.y + pd1.z * pd2.z) / (pd1.length() * pd2.length()));
                    }
                    // An obtuse angle flips the first direction. dir1 (1,0,0) with dir2 (-1,1,0)
                    // gives 135 degrees, and after the flip dir1 is (-1,0,0) at 45 degrees to
                    // dir2.
                    if (angle > (Math.PI / 2)) {
                        //Invert the first direction to adjust interpretation.
                        pd1.negate();
                    }
                }
                //Now check if halfing the angle sticks in the box left or right.

                Vector3d dir3 = new Vector3d();
                // Half the sum of the directions bisects the angle between them. The line along it
                // from the meeting point is clipped to the box to see how far the box extends
                // along each side of the bisector.
                dir3.add(pd1, pd2);
                dir3.scale(0.5d);
                Line3D ln_3 = new Line3D();
                ln_3.setStart(new Vector3d(planeAt));
                ln_3.setEnd(dir3);
                // As for sline above, any nonzero length means at least two points, so pdir1[1]
                // exists.
                Point3d[] pdir1 = intersectFaces(ln_3, relevantBox);
                if (pdir1.length > 0) {
                    //Calc two vectors:
                    Vector3d side0 = new Vector3d();
                    side0.sub(pdir1[0], planeAt);
                    Vector3d side1 = new Vector3d();
                    side1.sub(pdir1[1], planeAt);
                    //Check length:
                    if (side0.length() >= side1.length()) {
                        if (dotProduct(side0, pd1) < 0) {
                            //Invert:
                            pd1.negate();
                            pd2.negate();
                        }

                    } else {
                        if (dotProduct(side1, pd1) < 0) {
                            //Invert:
                            pd1.negate();
                            pd2.negate();
                        }
                    }

                }
                return new Plane(dir1, dir2, ifp);
            }
        }
        return null;
    }

    /**
     * Plain dot product of two vectors, used for the side test in buildCurve.
     */
    private static double dotProduct(Vector3d v0, Vector3d v1) {
        return v0.x * v1.x + v0.y * v1.y + v0.z * v1.z;
    }
}
