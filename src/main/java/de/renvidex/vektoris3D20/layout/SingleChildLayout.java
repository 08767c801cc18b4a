/*
 * Abstract element wrapping one child and returning it in a new one-element array.
 */
package de.renvidex.vektoris3D20.layout;

import de.renvidex.vektoris3D20.element.Element;

public abstract class SingleChildLayout extends Element {

    public Element child;

    public SingleChildLayout(Element child) {
        // save the calling arguments
        this.child = child;

        // The child is assigned first so it is already set while render runs.
        render();
    }

    @Override
    protected final Element[] getChildren() {
        return new Element[] {
                child
        };
    }

}
