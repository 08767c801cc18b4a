/*
 * Final ParserException subtype for syntax errors, passing message and offending detail unchanged.
 */
package de.renvidex.vektoris3D20.errors;

/**
 * Syntaktisch falscher Ausdruck
 */
public final class SyntaxException extends ParserException {

    public SyntaxException(String text, String detail) {

        super(text, detail);
    }
}
