package de.renvidex.vektoris3D20.geometry2;

/**
 * Represents a Plane, using different forms.
 */
public interface PlaneForm {

}
