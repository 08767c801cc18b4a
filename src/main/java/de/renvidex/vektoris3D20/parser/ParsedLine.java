package de.renvidex.vektoris3D20.parser;

/**
 * Basisklasse für die geparsten, gültigen Zeilen (auch Kommentarzeilen
 * und Leerzeilen sind erlaubt)
 */
public abstract class ParsedLine {



    /** parsed line's id property (used as id in constructed data model, too) */
    public String id;


    /**
     * id is null for raw lines. For all other lines it is the key used in the built model.
     */
    public ParsedLine(String id) {
        this.id = id;
    }


    /** write the current state of the parsed line as a string in the appropriate "source" syntax */
    public abstract String toSource();
}
