package de.renvidex.vektoris3D20.errors;

/**
 * Gültigkeits-Fehler (z.B. doppelte oder unbekannte IDs, Zyklen, ungültige Werte, etc.)
 */
public final class ValidationException extends ParserException {

    /**
     * Thrown for well-formed input that breaks a rule: duplicate or unknown ids, cycles, unknown
     * types or bad values.
     */
    public ValidationException(String text, String detail) {

        super(text, detail);
    }
}
