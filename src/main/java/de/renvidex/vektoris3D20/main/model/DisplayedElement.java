/*
 * Holds the display settings of one element: its color, whether it is visible, whether labels are
 * shown, and a name that only the equality check uses. The table model reads and writes the color,
 * visible and labels fields directly, so its edits never go through the setters.
 */
package de.renvidex.vektoris3D20.main.model;

import java.awt.Color;
import java.io.Serializable;

/**
 * Wird von den DisplayedElementsModellen verwendet.
 */
public final class DisplayedElement implements Serializable {

    public Color color;
    public Boolean visible;
    Boolean labels;
    private String name;

    // -- Konstruktoren
    public DisplayedElement() {
    }

    public DisplayedElement(String name, Color color, Boolean visible, Boolean labels) {
        this.color = color;
        this.visible = visible;
        this.labels = labels;
        this.name = name;
    }

    // -- Getter & Setter
    public final Color getColor() {
        return color;
    }

    public final void setColor(Color color) {
        this.color = color;
    }

    public final Boolean getVisible() {
        return visible;
    }

    public final void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public final Boolean getLabels() {
        return labels;
    }

    public final void setLabels(Boolean labels) {
        this.labels = labels;
    }

    /**
     * Two elements are equal when color, name, visible and labels all match. Any exception yields
     * false, for example a null field on either side or an argument of another type.
     */
    @Override
    public final boolean equals(Object obj) {
        try {
            DisplayedElement dispElement = (DisplayedElement) obj;
            if (dispElement.color.equals(this.color)
                    && dispElement.name.equals(this.name)
                    && dispElement.visible.equals(this.visible)
                    && dispElement.labels.equals(this.labels)) {
                return true;
            } else {
                return false;
            }

        } catch (Exception ex) {
            return false;
        }
    }
}
