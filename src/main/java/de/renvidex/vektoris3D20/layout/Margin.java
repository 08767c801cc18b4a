/*
 * Abstract element holding public insets, zero on every side at first, and reporting no children
 * through a new empty array.
 */
package de.renvidex.vektoris3D20.layout;

import de.renvidex.vektoris3D20.element.Element;

import java.awt.Insets;

public abstract class Margin extends Element {

    public Insets insets;

    public Margin() {
        insets = new Insets(0, 0, 0, 0);
    }

    @Override
    protected final Element[] getChildren() {
        return new Element[] {
        };
    }

}
