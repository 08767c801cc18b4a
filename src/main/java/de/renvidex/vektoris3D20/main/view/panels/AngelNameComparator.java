/*
 * Orders geometric objects by getName() in String natural order. Both arguments are cast, so an
 * object that is not a GeometricObject throws ClassCastException.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.tree.GeometricObject;

import java.util.Comparator;

/**
 * Sortiere nach Namen.
 */
final class AngelNameComparator implements Comparator 
{
	@Override
	public final int compare(Object a, Object b) 
	{
		GeometricObject o1 = (GeometricObject) a;
		GeometricObject o2 = (GeometricObject) b;
		return o1.getName().compareTo(o2.getName());
	}
}
