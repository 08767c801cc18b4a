/*
 * Abstract base for plane elements: each new instance takes its default id from a shared resource
 * bundle loaded once for the class, and toString joins a bundle label with the id.
 */
package de.renvidex.vektoris3D20.model;

import java.util.ResourceBundle;

// element describing a geometric plane
public abstract class PlaneData extends Element {

    private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

    // id of plane
    private String planeId;

    public PlaneData() {
        planeId = bundle.getString("io.PlaneData.plane_id");
    }

    public final String getPlaneId() {
        return planeId;
    }

    public final void setPlaneId(String planeId) {
        this.planeId = planeId;
    }

    // supply display name
    public String toString() {
        // An id set to null shows up as the text null at the end of the name.
        return bundle.getString("io.PlaneData.plane_name") + planeId;
    }

}
