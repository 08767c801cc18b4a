/*
 * Groups two geometric objects into one so they can be handled as a single value. Equality is
 * delegated to the contained objects.
 */
package de.renvidex.vektoris3D20.geometry2;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.tree.GeometricObject;

/**
 * A pair of shapes.
 *
 */
public final class ShapePair extends GeometricObject {

    public GeometricObject first;
    public GeometricObject second;

    public ShapePair(GeometricObject first, GeometricObject second) {
        // The pair's own name is a fixed literal and plays no part in isSameAs, which looks only
        // at the two members.
        super("dummy");
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean isSameAs(GeometricObject otherObject) {
        if (otherObject instanceof ShapePair) {
            ShapePair other = (ShapePair) otherObject;
            // Order matters. A pair (a, b) matches (b, a) only if each member also matches its
            // positional counterpart.
            if (this.first.isSameAs(other.first) &&
                    this.second.isSameAs(other.second))  {
                return true;
            }
            else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final String getTypeName() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public final Element describe() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
