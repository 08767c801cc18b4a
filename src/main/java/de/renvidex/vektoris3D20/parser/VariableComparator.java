package de.renvidex.vektoris3D20.parser;

import de.renvidex.vektoris3D20.variables.Variable;

import java.util.Comparator;

/**
 * Comparator für die geordnete Anzeige, Speicherung oder Verarbeitung von Variablenlisten
 */
public final class VariableComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {

        // cast to Variable
        Variable ma = (Variable) a;
        // Orders by name ignoring case, so "a" and "A" compare as equal. A sorted set keeps only
        // one of them.
        Variable mb = (Variable) b;

        // compare name (case ignored)
        return ma.getName().compareToIgnoreCase(mb.getName());
    }
}
