package de.renvidex.vektoris3D20.parser;

import de.renvidex.vektoris3D20.errors.SyntaxException;

import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Parse a single line
 */
public final class LineParser {

    /* regex patterns and definitions */

    private static ResourceBundle bundle = ResourceBundle.getBundle( "de/kapieren/vektoris3D20/resources/Language" );


    /** used as separator for input of function elements with comma-separated parameters */
    public static String separator = ",";

    /**
     * A line counts as a comment only if this prefix starts it after trimming.
     */
    private static String commentPrefix = "#";

    /** String representing an identifier, as for elements and variables */
    public static String identifierRegex = "([a-zA-Z]\\w*)";

    // a number can be an integer, a decimal with leading
    // integer part or a decimal starting with the fractional part
    public static String numberRegex = "([-+]?[0-9]*\\.?[0-9]+)";

    // arbitrary String without whitespace
    public static String graphRegex = "\\p{Graph}+";

    /**
     * The whole list is optional, so "f()" also matches, with an empty parameter list.
     */
    private static String parameterListRegex = "(" + graphRegex + "("
    + separator + graphRegex + ")*?)??";

    // a pair of numbers a la '[x,y]'
    public static String vectorRegex = "\\[" + numberRegex + "\\,"
    + numberRegex + "\\]";

    // variable assignment with optional range (e.g. as
    // pair '[min,max]')
    private static String assignmentRegex = identifierRegex + "="
    + numberRegex + "(" + vectorRegex + ")??";

    // element definition a la 'id:type(parameters)'
    private static String functionRegex = identifierRegex + ":"
    + identifierRegex + "\\(" + parameterListRegex + "\\)";


    /** the raw input String */
    private String input;

    /** the trimmed, normalized information to be
     * parsed as one line
     * <p>comment and empty lines are only trimmed, all other lines have their spaces removed */
    private String line;


    /**
     * The input is normalized right away so parse sees the trimmed, space-free form. The raw input
     * is kept for the error detail.
     */
    public LineParser(String input) {

        this.input = input;

        // normalize the input String
        normalize();

    }


    /** returns true, if line is a comment or empty */
    private boolean isCommentOrBlank() {

        // line must already be set. The constructor calls normalize first.
        if (line.startsWith(commentPrefix) || line.equals("")) {
            return true;
        }

        return false;

    }

    /**
     *
     * instantiate one of the subclasses of ParsedLine via factory-method
     *
     * @throws SyntaxException if no ParsedLine was created and it is not an empty/comment line
     *
     */
    public final ParsedLine parse() throws SyntaxException {

        // line is an assignment of the format var=value [<range>]
        if (line.matches(assignmentRegex)) {

            // get the substrings
            String[] subStrings = line.split("\\=|\\[", 3);

            String id = subStrings[0];

            String value = subStrings[1];

            String interval = null;

            // if range is not null
            if (subStrings.length == 3) {
                interval = "[" + subStrings[2];
            }

            // return the result
            return new AssignmentLine(id, value, interval);
        }

        // line is a function element
        if (line.matches(functionRegex)) {

            // get the substrings
            String[] subStrings = line.split(":", 2);

            // E.g. "p:f(a,2)" gives ["p","f(a,2)"], then ["f","a,2)"]. Cutting at the last ")"
            // leaves "a,2", which yields ["a","2"].
            String[] subStrings2 = subStrings[1].split("\\(", 2);

            String[] parameters = subStrings2[1].substring(0,
                    subStrings2[1].lastIndexOf(")")).split(",");

            // handle the case of an empty parameter list in the way it is represented by the
            // regex: create an empty parameters array
            if ((parameters.length == 1) && (parameters[0].length() == 0)) {
                // "".split(",") returns [""], so an empty list would otherwise become one empty
                // parameter.
                parameters = new String[0];
            }

            String id = subStrings[0];

            String functionName = subStrings2[0];

            // return the result ParsedLine
            return new FunctionLine(id, functionName, parameters);
        }
        // line is a comment or empty line
        if (this.isCommentOrBlank()) {
            // Checked last, so a line that matches an assignment or a function is never taken as a
            // comment.
            return new RawLine(this.line);
        } else {
            // throw an exception
            throw new SyntaxException(bundle.getString("LineSyntaxParser.syntax_error_message"), input);
        }
    }

    /** normalize the input String: trim it and, unless it is a comment or empty, remove all spaces */
    private void normalize() {

        // remove leading and trailing whitespace
        this.line = input.trim();

        // Comments keep their inner spaces. Only the space character is a delimiter, so tabs
        // inside other lines stay.
        if (!isCommentOrBlank()) {

            // remove all spaces
            String help = this.line;

            this.line = "";

            StringTokenizer st = new StringTokenizer(help, " ");

            while (st.hasMoreTokens()) {
                this.line += st.nextToken();
            }
        }
    }

}
