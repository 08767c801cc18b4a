package de.renvidex.vektoris3D20.parser;

/**
 * Geparste Zeile mit einer Variablen-Zuweisung und optionalem Intervall
 */
public final class AssignmentLine extends ParsedLine {

    // the variable's value as String
    String value;

    // an optional interval, if not null
    String interval;


    public AssignmentLine(String id,
            String value,
            String interval) {

        // pass the id String
        super(id);


        this.value = value;

        this.interval = interval;

    }

    @Override
    public final String toSource() {

        // The stored interval already includes its brackets, e.g. "a=1 [0,5]".
        String result = id + "=" + value;


        if (interval != null) {

            result += " " + interval;

        }

        return result;
    }


}
