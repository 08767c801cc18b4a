package de.renvidex.vektoris3D20.construction;

import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;

/**
 * A tool that provides its figure as a {@link PlaneWrapper}.
 */
public interface LineProvider {

   /**
    * Returns this tool's figure as a PlaneWrapper.
    */
   public PlaneWrapper toPlane();
}
