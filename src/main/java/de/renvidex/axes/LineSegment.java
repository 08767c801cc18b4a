package de.renvidex.axes;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3f;

/**
 * A class to render a line between the two points defined as start
 * and end.
 */

public final class LineSegment extends BranchGroup {

    /** The Point3f where the line should start. */
	private Point3f start;
    /** The Point3f where the line should end. */
	private Point3f end;
    /** The appearance (color, transparency, shine, etc.) to use for the lines. */
	private Appearance appearance;
    
	/**
	 * @param start the Point3f where the line should start.
	 * @param end the Point3f where the line should end.
	 * @param lineAppearance the appearance (color, transparency, shine, etc.) to use for the lines.
	 */
	public LineSegment(Point3f start, Point3f end, Appearance lineAppearance) {
	    super();
	    
	    this.start = start;
	    this.end = end;
	    this.appearance = lineAppearance;
	    // Two vertices make exactly one segment.
	    LineArray lineSegment = new LineArray(2, GeometryArray.COORDINATES);
	    lineSegment.setCoordinate(0, this.start);
	    lineSegment.setCoordinate(1, this.end);
	    this.addChild(new Shape3D(lineSegment, this.appearance));
	    
	    // Detachable from a live scene. Unlike the other axis groups it stays pickable.
	    this.setCapability(BranchGroup.ALLOW_DETACH);
	}

}
