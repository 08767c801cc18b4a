package de.renvidex.vektoris3D20.tree.parser.expression;

import java.util.HashMap;
import java.util.Map;

/**
 * Benannter Zahlenwert in der (statischen) Symboltabelle der ExpressionEngine.
 */
public final class Symbol {

    /** the table, emptied by ExpressionEngine.init */
    static final Map table = new HashMap();

    private final String name;

    double value;

    Symbol(String name, double value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Returns a copy of the table, so removing keys from it leaves the symbols in place.
     */
    public static Map getTable() {
        return new HashMap(table);
    }

    /**
     * Finds the symbol with this name, or creates it with value 0.
     */
    public static Symbol find(String name) {
        Symbol symbol = (Symbol) table.get(name);
        if (symbol == null) {
            symbol = new Symbol(name, 0);
            table.put(name, symbol);
        }
        return symbol;
    }
}
