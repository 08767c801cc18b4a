package de.renvidex.vektoris3D20.tree.parser.expression;

import java.util.Iterator;
import java.util.Set;

/**
 * Ein übersetzter Zahlenausdruck; er rechnet mit den Werten der Symbole beim Aufruf von evaluate.
 */
public final class Expression {

    private final net.objecthunter.exp4j.Expression term;

    /** names of the symbols the term uses */
    private final Set names;

    Expression(net.objecthunter.exp4j.Expression term, Set names) {
        this.term = term;
        this.names = names;
    }

    public double evaluate() {
        for (Iterator it = names.iterator(); it.hasNext();) {
            String name = (String) it.next();
            term.setVariable(name, Symbol.find(name).value);
        }
        return term.evaluate();
    }
}
