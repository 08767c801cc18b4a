/*
 * Orders Vectors by String.compareTo on their names. The order is case-sensitive and goes
 * character by character, so "B" comes before "a" and "v10" before "v2".
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.geometry2.Vector;

import java.util.Comparator;

/**
 *    Sortiert die Vektoren nach ihren Namen.
 */

final class VectorNameComparator
        implements Comparator
{

	  public int compare(Object ca, Object cb)
	  {
	    Vector a = (Vector) ca;
	    Vector b = (Vector) cb;
	    return a.getName().compareTo( b.getName());
	  }
}
