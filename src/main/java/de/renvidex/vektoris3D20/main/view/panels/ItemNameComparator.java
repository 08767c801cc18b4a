/*
 * Orders geometric objects by name for the panel's sorted item list, using case-sensitive
 * String.compareTo.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.tree.GeometricObject;

import java.util.Comparator;

final class ItemNameComparator implements Comparator {

    @Override
    public final int compare(final Object obj1, final Object obj2) {
        GeometricObject object1 = (GeometricObject) obj1;
        GeometricObject object2 = (GeometricObject) obj2;
        // Case-sensitive: "B" comes before "a" because char codes are compared.
        return object1.getName().compareTo(
                object2.getName());
    }
}
