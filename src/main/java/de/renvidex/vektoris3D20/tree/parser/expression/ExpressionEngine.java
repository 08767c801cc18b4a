package de.renvidex.vektoris3D20.tree.parser.expression;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.ValidationResult;

/**
 * Übersetzt Zahlenausdrücke wie "2*a", "-b", "a^2", "sqrt(a)" oder "sin(pi/2)"; die Auswertung
 * übernimmt exp4j. Jeder Name, der nicht vor einer Klammer steht, kommt als Symbol in die Tabelle.
 */
public final class ExpressionEngine {

    /** the engine's own symbols (constants) */
    public static Symbol[] symbols;

    /** a name not directly followed by an opening bracket (that would be a function) */
    private static final Pattern NAME = Pattern.compile("(?<![\\w.])[a-zA-Z_]\\w*+(?!\\s*\\()");

    static {
        init();
    }

    private ExpressionEngine() {
    }

    /**
     * Empties the symbol table and puts the engine's own symbols back into it.
     */
    public static void init() {
        Symbol.table.clear();
        symbols = new Symbol[] {new Symbol("pi", Math.PI), new Symbol("e", Math.E)};
        for (int i = 0; i < symbols.length; i++) {
            Symbol.table.put(symbols[i].getName(), symbols[i]);
        }
    }

    public static Expression parse(String text) throws ExpressionSyntaxException {
        Set names = new HashSet();
        Matcher matcher = NAME.matcher(text);
        while (matcher.find()) {
            names.add(Symbol.find(matcher.group()).getName());
        }
        try {
            net.objecthunter.exp4j.Expression term = new ExpressionBuilder(text).variables(names).build();
            ValidationResult result = term.validate(false);
            if (!result.isValid()) {
                throw new ExpressionSyntaxException(result.getErrors().toString());
            }
            return new Expression(term, names);
        } catch (RuntimeException e) {
            throw new ExpressionSyntaxException(e.getMessage());
        }
    }
}
