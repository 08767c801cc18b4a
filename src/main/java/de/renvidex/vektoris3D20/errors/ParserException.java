package de.renvidex.vektoris3D20.errors;

/**
 * Basis-Exception für die Parser-Implementationen, hält den Text der fehlerhaften Eingabe
 */
public abstract class ParserException extends Exception {

    /** the String describing the part of the parsed text that caused the Exception to be thrown */
    private String detail;


    /**
     * text becomes the exception message. detail holds the offending source text, such as a
     * rebuilt line or a quoted expression.
     */
    public ParserException(String text, String detail) {

        super(text);

        this.detail = detail;
    }

    // accessors


    /** returns the String describing the part of the parsed text that caused
     * the Exception to be thrown */
    public final String getDetail() {
        return detail;
    }


}
