/*
 * Base type for the shapes: it stores a name and requires each subclass to supply an identity
 * test, a type name and a display Element.
 */
package de.renvidex.vektoris3D20.tree;

import de.renvidex.vektoris3D20.element.Element;

public abstract class GeometricObject {

    private String name;

    public GeometricObject(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Joins the type name, a space and the name, so a Circle named k gives "Kreis k". If
     * getTypeName returns null, the result is null.
     */
    public final String getFullName() {
        String type;
        if ((type = getTypeName()) != null) {
            return type + " " + getName();
        } else {
            return null;
        }
    }

    public abstract boolean isSameAs(GeometricObject other);

    public abstract String getTypeName();

    public abstract Element describe();
}
