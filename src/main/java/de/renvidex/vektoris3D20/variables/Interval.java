package de.renvidex.vektoris3D20.variables;

/**
 * Wertebereich einer Variablen, beide Grenzen eingeschlossen.
 */
public final class Interval {

    public double min;
    public double max;

    public Interval(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
