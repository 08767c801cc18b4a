/*
 * Abstract element with up to three children, where second and third may be null.
 */
package de.renvidex.vektoris3D20.layout;

import de.renvidex.vektoris3D20.element.Element;

public abstract class TripleChildLayout extends Element {

    public Element first;
    public Element second;
    public Element third;

    public TripleChildLayout(Element first, Element second, Element third) {
        // save the calling arguments
        this.first = first;
        this.second = second;
        this.third = third;

        render();
    }

    @Override
    protected final Element[] getChildren() {
        // Null second or third children are left out while the order of the rest is kept; first is
        // in every returned array, even when it is null, so the array holds one to three entries.
        if (second == null && third == null) {
            return new Element[] {
                    first
            };
        } else if (second == null && third != null) {
            return new Element[] {
                    first,
                    third
            };
        } else if (second != null && third == null) {
            return new Element[] {
                    first,
                    second
            };
        } else {
            return new Element[] {
                    first,
                    second,
                    third
            };
        }
    }

}
