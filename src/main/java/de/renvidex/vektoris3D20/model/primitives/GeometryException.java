package de.renvidex.vektoris3D20.model.primitives;

/**
 * Fehler beim Füllen einer {@link GeometryData}: unbekannter Typ oder zu
 * kleines Zielfeld.
 */
public final class GeometryException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public GeometryException(String message) {
        super(message);
    }

    /**
     * @param field    Name des Feldes
     * @param length   vorhandene Länge
     * @param required benötigte Länge
     */
    public GeometryException(String field, int length, int required) {
        super(field + ": length " + length + " < " + required);
    }
}
