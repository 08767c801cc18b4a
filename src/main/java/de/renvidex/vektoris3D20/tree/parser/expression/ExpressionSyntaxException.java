package de.renvidex.vektoris3D20.tree.parser.expression;

/**
 * Der Ausdruck lässt sich nicht übersetzen.
 */
public final class ExpressionSyntaxException extends Exception {

    public ExpressionSyntaxException(String message) {
        super(message);
    }
}
