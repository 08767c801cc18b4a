package de.renvidex.vektoris3D20.parser;

/**
 * Nicht geparste, aber gültige Zeilen (= Kommentarzeilen und Leerzeilen)
 */
public final class RawLine extends ParsedLine {

    // complete Line as String
    private String text;

    /**
     * Holds the trimmed comment or blank text, which toSource writes back as it is.
     */
    public RawLine(String text) {

        // no id
        super(null);

        this.text = text;
    }


    @Override
    public final String toSource() {
        return text;
    }

}
