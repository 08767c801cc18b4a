package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.geometry2.Vector;

/**
 * Ein <code>FrameSource</code> wird von allen Objekten implementiert, die ein Vector-Objekt liefern.
 */
public interface FrameSource {

	/**
	 * Implementations return the Vector whose direction or end Cone2, Cuboid and CoordinateLines
	 * read.
	 */
	Vector getFrame();
	
}
