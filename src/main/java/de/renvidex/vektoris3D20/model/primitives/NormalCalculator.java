package de.renvidex.vektoris3D20.model.primitives;

import javax.vecmath.Vector3f;

/**
 * Basis der Netzerzeuger: berechnet Normalen als Richtung von einem Mittelpunkt
 * zu einem Oberflächenpunkt.
 */
public abstract class NormalCalculator {

    /**
     * Normierte Differenz zweier Punkte aus Koordinatenfeldern.
     *
     * @param points      Feld mit dem Oberflächenpunkt
     * @param pointIndex  Index seines x-Werts
     * @param centres     Feld mit dem Mittelpunkt
     * @param centreIndex Index seines x-Werts
     * @return (Punkt - Mittelpunkt) normiert
     */
    static Vector3f normalizedDifference(float[] points, int pointIndex, float[] centres, int centreIndex) {
        Vector3f v = new Vector3f(points[pointIndex] - centres[centreIndex],
                points[pointIndex + 1] - centres[centreIndex + 1],
                points[pointIndex + 2] - centres[centreIndex + 2]);
        v.normalize();
        return v;
    }
}
