package de.renvidex.axes;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.LineArray;
import javax.media.j3d.Shape3D;
import javax.vecmath.Point3f;

/**
 * Creates grid lines in the xy, xz and/or yz planes through the origin.
 * If the range of an axis contains the origin, the lines are spaced
 * from the origin outwards; otherwise they start at the range's minimum.
 */
public final class GridLines extends BranchGroup {

    /** Distance between each grid line */
    private float step;
	/** The graph origin's location */
	private float minX, minY, minZ;
	/** The graph extent's value in each direction (x, y and z) */
	private float maxX, maxY, maxZ;
	/** The appearance to use for the grid lines */
	private Appearance appearance;
    /** Flag to define whether to draw the xy geom. loc. */
    private boolean drawXY;
    /** Flag to define whether to draw the xz geom. loc. */
    private boolean drawXZ;
    /** Flag to define whether to draw the yz geom. loc. */
    private boolean drawYZ;
    
	/**
	 * Expects min not above max on each axis and a positive step, or the spacing loops never end.
	 */
	public GridLines (float minX, float minY, float minZ,						// X, Y und Z koord. Anfang
						float maxX, float maxY, float maxZ,						// X, Y und Z koord. Ende
						float step, 											// Gridabstand
						Appearance gridAppearance,								// color / appearance of the grid 
						boolean drawXY, 										// Flag to decide whether to draw xy geom. loc.
						boolean drawXZ, 										// Flag to decide whether to draw xz geom. loc.
						boolean drawYZ) {										// Flag to decide whether to draw yz geom. loc.
		
	    super();
	    
	    this.step = step;
	    this.minX = minX;
	    this.minY = minY;
	    this.minZ = minZ;
	    this.maxX = maxX;
	    this.maxY = maxY;
	    this.maxZ = maxZ;
	    this.drawXY = drawXY;
	    this.drawYZ = drawYZ;
	    this.drawXZ = drawXZ;
	    this.appearance = gridAppearance;
		
	    // Each enabled plane becomes its own Shape3D child, in xy, xz, yz order.
	    if (this.drawXY) addXYLines();
	    if (this.drawXZ) addXZLines();
	    if (this.drawYZ) addYZLines();
	    
	    this.setCapability(BranchGroup.ALLOW_DETACH);
	    this.setPickable(false);	
	}

	/**
	 * Add a grid with grid cells separated by XY lines
	 */
	private void addXYLines() {
	    java.util.ArrayList<Point3f> coords = new java.util.ArrayList<Point3f>();
	    
	    // If the range contains the origin, lines are spaced outward from it, with none at 0
	    // itself: x from -2 to 3 with step 1 gives lines at 1, 2, 3, -1, -2.
	    if ((minX <= 0) && (maxX >= 0)) {
	    	for (float x = step; x <= maxX; x += step) {
	    		// x parallels
	    		coords.add(new Point3f(x, minY, 0f));
	    		// Each x line spans the full y range, lying in the plane z = 0.
	    		coords.add(new Point3f(x, maxY, 0f));
	    	}
	    	// from origin to -x
	    	for (float x = -step; x >= minX; x -= step) {
	    		// x parallels
	    		coords.add(new Point3f(x, minY, 0f));
	    		coords.add(new Point3f(x, maxY, 0f));
	    	}
	    } else {
	    	// Otherwise lines start at minX: 2 to 5 with step 1.5 gives 2, 3.5, 5.
	    	for (float x = minX; x <= maxX; x += step) {
	    		// x parallels
	    		coords.add(new Point3f(x, minY, 0f));
	    		coords.add(new Point3f(x, maxY, 0f));
	    	}
	    }
	    
	    if ((minY <= 0) && (maxY >= 0)) {
	    	for (float y = step; y <= maxY; y += step) {
	    		// Lines of constant y span minX to maxX, so they cross every x line.
	    		coords.add(new Point3f(minX, y, 0f));
	    		coords.add(new Point3f(maxX, y, 0f));
	    	}
	    	// from origin to -y
	    	for (float y = -step; y >= minY; y -= step) {
	    		coords.add(new Point3f(minX, y, 0f));
	    		coords.add(new Point3f(maxX, y, 0f));
	    	}	    	
	    } else {
	    	for (float y = minY; y <= maxY; y += step) {
	    		coords.add(new Point3f(minX, y, 0f));
	    		coords.add(new Point3f(maxX, y, 0f));
	    	}
	    }

	    // Points come in pairs, so the count is even. An empty list gives a LineArray with fewer
	    // than 2 vertices, which Java 3D rejects with IllegalArgumentException.
	    Point3f[] coordinates = new Point3f[coords.size()];
	    coords.toArray(coordinates);
	    
	    LineArray plane = new LineArray(coordinates.length, GeometryArray.COORDINATES);
	    plane.setCoordinates(0, coordinates);

	    this.addChild(new Shape3D(plane, this.appearance));
	}

	/**
	 * Add a grid with grid cells separated by XZ lines
	 */
	private void addXZLines() {
	    java.util.ArrayList<Point3f> coords = new java.util.ArrayList<Point3f>();
	    
	    // Same spacing rule as the xy grid, but the lines lie in the plane y = 0.
	    if ((minX <= 0) && (maxX >= 0)) {
	    	for (float x = step; x <= maxX; x += step) {
	    		// x parallels
	    		coords.add(new Point3f(x, 0f, minZ));
	    		coords.add(new Point3f(x, 0f, maxZ));
	    	}
	    	// from origin to -x
	    	for (float x = -step; x >= minX; x -= step) {
	    		// x parallels
	    		coords.add(new Point3f(x, 0f, minZ));
	    		coords.add(new Point3f(x, 0f, maxZ));
	    	}
	    } else {
	    	for (float x = minX; x <= maxX; x += step) {
	    		// x parallels
	    		coords.add(new Point3f(x, 0f, minZ));
	    		coords.add(new Point3f(x, 0f, maxZ));
	    	}
	    }
	    
	    if ((minZ <= 0) && (maxZ >= 0)) {
	    	for (float z = step; z <= maxZ; z += step) {
	    		coords.add(new Point3f(minX, 0f, z));
	    		coords.add(new Point3f(maxX, 0f, z));
	    	}
	    	// from origin to -z
	    	for (float z = -step; z >= minZ; z -= step) {
	    		coords.add(new Point3f(minX, 0f, z));
	    		coords.add(new Point3f(maxX, 0f, z));
	    	}	    	
	    } else {
	    	for (float z = minZ; z <= maxZ; z += step) {
	    		coords.add(new Point3f(minX, 0f, z));
	    		coords.add(new Point3f(maxX, 0f, z));
	    	}
	    }

	    Point3f[] coordinates = new Point3f[coords.size()];
	    coords.toArray(coordinates);
	    
	    LineArray plane = new LineArray(coordinates.length, GeometryArray.COORDINATES);
	    plane.setCoordinates(0, coordinates);

	    this.addChild(new Shape3D(plane, this.appearance));
	}
	
	/**
	 * Add a grid with grid cells separated by YZ lines
	 */
	private void addYZLines() {
	    java.util.ArrayList<Point3f> coords = new java.util.ArrayList<Point3f>();
	    
	    // Same spacing rule, with the lines in the plane x = 0.
	    if ((minY <= 0) && (maxY >= 0)) {
	    	for (float y = step; y <= maxY; y += step) {
	    		// y parallels
	    		coords.add(new Point3f(0f, y, minZ));
	    		coords.add(new Point3f(0f, y, maxZ));
	    	}
	    	// from origin to -y
	    	for (float y = -step; y >= minY; y -= step) {
	    		// y parallels
	    		coords.add(new Point3f(0f, y, minZ));
	    		coords.add(new Point3f(0f, y, maxZ));
	    	}
	    } else {
	    	for (float y = minY; y <= maxY; y += step) {
	    		// y parallels
	    		coords.add(new Point3f(0f, y, minZ));
	    		coords.add(new Point3f(0f, y, maxZ));
	    	}
	    }
	    
	    if ((minZ <= 0) && (maxZ >= 0)) {
	    	for (float z = step; z <= maxZ; z += step) {
	    		coords.add(new Point3f(0f, minY, z));
	    		coords.add(new Point3f(0f, maxY, z));
	    	}
	    	// from origin to -z
	    	for (float z = -step; z >= minZ; z -= step) {
	    		coords.add(new Point3f(0f, minY, z));
	    		coords.add(new Point3f(0f, maxY, z));
	    	}	    	
	    } else {
	    	for (float z = minZ; z <= maxZ; z += step) {
	    		coords.add(new Point3f(0f, minY, z));
	    		coords.add(new Point3f(0f, maxY, z));
	    	}
	    }

	    Point3f[] coordinates = new Point3f[coords.size()];
	    coords.toArray(coordinates);
	    
	    LineArray plane = new LineArray(coordinates.length, GeometryArray.COORDINATES);
	    plane.setCoordinates(0, coordinates);

	    this.addChild(new Shape3D(plane, this.appearance));
	}
}
