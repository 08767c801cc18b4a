package de.renvidex.vektoris3D20.parser;

import de.renvidex.vektoris3D20.tree.NonTerminal;

import java.util.Comparator;

/**
 * Vergleicht zwei Geometrie-Elemente anhand des Namens (Groß-/Kleinschreibung wird beachtet)
 */
public final class ElementComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {

        // cast to NonTerminal
        NonTerminal ma = (NonTerminal) a;
        NonTerminal mb = (NonTerminal) b;

        // Case-sensitive, so uppercase sorts first: "Z" (90) comes before "a" (97).
        return ma.getName().compareTo(mb.getName());

    }
}
