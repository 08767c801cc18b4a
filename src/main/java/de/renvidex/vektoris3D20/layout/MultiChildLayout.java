/*
 * Abstract element that keeps the caller's array of children and returns that same array.
 */
package de.renvidex.vektoris3D20.layout;

import de.renvidex.vektoris3D20.element.Element;

public abstract class MultiChildLayout extends Element {

    public Element[] children;

    public MultiChildLayout(Element[] children) {
        // save the calling arguments
        this.children = children;

        // Children are assigned first so they are already set while render runs.
        render();
    }

    @Override
    protected final Element[] getChildren() {
        return children;
    }

}
