package de.renvidex.vektoris3D20.model;

import java.util.ResourceBundle;

// element describing a geometric line
public abstract class LineData extends Element {

    private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

    // id of line-element
    public String lineId;

    public LineData() {
        // Default id comes from the bundle; lineId is public, so Line3D.equals reads it directly.
        lineId = bundle.getString("io.LineData.line_id");
    }

    // supply display name
    public String toString() {
        return bundle.getString("io.LineData.line_name_") + lineId;
    }
}
