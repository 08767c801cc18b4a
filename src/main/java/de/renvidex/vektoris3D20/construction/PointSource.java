package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.geometry2.Point;

/**
 * Ein <code>PointSource</code> wird von allen Objekten implementiert, die ein Punktobjekt liefern.
 */

public interface PointSource {
  /**
   * CenterPoint implements this too, so a constructed centre can feed other constructions.
   */
  Point getPoint();
}
