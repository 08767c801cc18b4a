/*
 * Orders PlaneWrapper objects by name with String.compareTo, which is case-sensitive; any other
 * object type throws ClassCastException in the casts.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;

import java.util.Comparator;

final class NameComparator2 implements Comparator {
	

	/*
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public final int compare(Object a, Object b) {
		PlaneWrapper l1 = (PlaneWrapper)a;
		PlaneWrapper l2 = (PlaneWrapper)b;
		
		return l1.getName().compareTo(l2.getName());
	}

}
