package de.renvidex.vektoris3D20.main.view.widgets;

import java.awt.Insets;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.element.symbol.Chevron;
import de.renvidex.vektoris3D20.element.symbol.CurlyBracket;
import de.renvidex.vektoris3D20.element.symbol.Limit;
import de.renvidex.vektoris3D20.element.symbol.Script;
import de.renvidex.vektoris3D20.element.symbol.Text;
import de.renvidex.vektoris3D20.geometry.math.GeometryMath;

/**
 * Factory for labels of geometric objects.
 * Numbers are rounded to 2 digits after decimal point. 
 */
public final class LabelFactory
{
	/**
	 * These Insets are shared by every label and are mutable, so changing one changes all of them.
	 */
	private static Insets rightInsets = new Insets(0, 0, 0, 2);
	private static Insets paddedInsets = new Insets(2, 2, 2, 2);
	
	/**
	 * Create a label: x1
	 */
	public static Element createAxisLabel1()
  {
	  // The digit has no insets, so only the 2 pixel right inset of the x separates them.
	  return new Script(new Text("x", rightInsets), new Text("1", new Insets(0, 0, 0, 0)));
  }

	/**
	 * Create a label: x2
	 */
	public static Element createAxisLabel2()
  {
	  return new Script(new Text("x", rightInsets), new Text("2", new Insets(0, 0, 0, 0)));
  }

	/**
	 * Create a label: x3
	 */
	public static Element createAxisLabel3()
  {
	  return new Script(new Text("x", rightInsets), new Text("3", new Insets(0, 0, 0, 0)));
  }

	/**
	 * Creates a chevron frame around the given text.
	 */
	public static Element createBoxedLabel(String text)
	{
	  return new Chevron(new Text(text, paddedInsets));
	}

	/**
	 * Creates a text as a frameless label.
	 */
	public static Element createLabel(String text)
	{
	  return new Text(text, rightInsets);
	}

	/**
	 * Display a point. Display all 3 coordinates.
	 * ( x | y | z ) 
	 */
	public static Element createPointLabel(Point3d point)
	{
		String x = formatNumber(point.x);
		String y = formatNumber(point.y);
		String z = formatNumber(point.z);
		// For example, this gives "( 1 | 2.5 | -3 )".
		return new Text("( " + x + " | " + y + " | " + z+ " )", rightInsets);
	}

	/**
	 * Display a vector. Display all 3 coordinates
	 * inside a curly bracket.
	 */
	public static Element createVectorLabel(Vector3d vector)
	{
		String x = formatNumber(vector.x);
		String y = formatNumber(vector.y);
		String z = formatNumber(vector.z);
		return new CurlyBracket(
				new Limit(
						new Text(x, paddedInsets),
						new Text(y, paddedInsets),
						new Text(z, paddedInsets)));
	}

	/**
	 * Format a number rounded to at most 2 decimal digits.
	 * If it is an integer number, format without fraction.
	 */
	public static String formatNumber(double x)
  {
	  // Whole numbers in int range print without a fraction, so 3.0 gives "3". NaN and values
	  // beyond int range fail this test and are rounded instead.
	  if (x == (int) x)
			return String.valueOf((int) x);
	  else
			return String.valueOf(GeometryMath.roundTo(x, 2));
  }
}
