/*
 * Combines static plane and angle math with an index over parsed symbols and source records. The
 * constructor keeps the symbol array, the record array and the source text. The getters derive
 * lazily filled caches from those arrays: the sorted element list feeds the name map, and the name
 * map feeds getElement and mergeElements. Nothing in the class clears these caches. The static
 * side first passes every shape through simplify, so that plane forms reach angleBetween and
 * areParallel as PlaneEquation. It then routes each type combination to its own branch. makePairs
 * keeps only the pairs whose angle is not the -1 marker.
 */
package de.renvidex.vektoris3D20.geometry.math;

import de.renvidex.vektoris3D20.geometry.PlaneBounds;
import de.renvidex.vektoris3D20.geometry.TriangleData;
import de.renvidex.vektoris3D20.geometry.VectorPair;
import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.NormalFormPlane;
import de.renvidex.vektoris3D20.geometry2.ParametricPlane;
import de.renvidex.vektoris3D20.geometry2.Plane;
import de.renvidex.vektoris3D20.geometry2.PlaneEquation;
import de.renvidex.vektoris3D20.geometry2.PlaneWrapper;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.ShapePair;
import de.renvidex.vektoris3D20.parser.ElementComparator;
import de.renvidex.vektoris3D20.parser.ParsedLine;
import de.renvidex.vektoris3D20.parser.RawLine;
import de.renvidex.vektoris3D20.tree.parser.convert.ElementConverter;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.Symbol;
import de.renvidex.vektoris3D20.tree.ValueSymbol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public final class GeometryMath
{
	/*
	 * Coordinate form of a plane given by a point (first) and a normal vector (second):
	 * coefficientA*x + coefficientB*y + coefficientC*z = constant
	 * 
	 * coefficientA, coefficientB, coefficientC := second.x, second.y, second.z
	 * constant := first . second
	*/
	public static PlaneBounds fromPointAndNormal(VectorPair data)
	{
	  String name = data.getPlaneId();
	  
	  // The normal's components become the coefficients unchanged, without normalizing; point
	  // (1,2,3) with normal (0,0,2) gives 0x+0y+2z = 6.
	  double x = data.getSecond().x;
	  double y = data.getSecond().y;
	  double z = data.getSecond().z;
	  // The constant is the point's dot product with the normal, so the given point satisfies the
	  // equation.
	  double result = data.getFirst().x * data.getSecond().x + data.getFirst().y * data.getSecond().y + data.getFirst().z * data.getSecond().z;
	  
	  PlaneBounds bounds = new PlaneBounds();
    bounds.setCoefficientA(x);
    bounds.setCoefficientB(y);
    bounds.setCoefficientC(z);
    bounds.setConstant(result);
    bounds.setPlaneId(name);
    
	  return bounds;
	}
	
	/*
	 * Coordinate form of a plane through first, spanned by second and third:
	 * coefficientA*x + coefficientB*y + coefficientC*z = constant
	 * 
	 * normal := second x third
	 * constant := normal . first
	*/
	public static PlaneBounds fromPointAndDirections(TriangleData data)
	{
	  String name = data.getPlaneId();
	  
	  Vector3d normalVector = new Vector3d();
	  // The cross product of the two directions is the normal; directions (1,0,0) and (0,1,0) give
	  // (0,0,1), so a first point (0,0,5) yields z = 5. Parallel directions give a zero normal, so
	  // all three coefficients and the constant become 0.
	  normalVector.cross(data.getSecond(), data.getThird());
	  
	  double x = normalVector.x;
	  double y = normalVector.y;
	  double z = normalVector.z;
	  
	  double result = x * data.getFirst().x + y * data.getFirst().y + z * data.getFirst().z;
	  
    PlaneBounds bounds = new PlaneBounds();
    bounds.setCoefficientA(x);
    bounds.setCoefficientB(y);
    bounds.setCoefficientC(z);
    bounds.setConstant(result);
    bounds.setPlaneId(name);
    
    return bounds;
	}
	/**
	 * FIELDS
	 */
	
	public Symbol[] elements;
	
	public Hashtable lookupTable = null;
	/**
	 * Built by getRecord on its first call, keyed by record id; null means not built yet.
	 */
	private Hashtable recordsById = null;
	/**
	 * Caches derived from elements on first use; null means not built yet.
	 */
	private ValueSymbol[] cachedEntities = null;
	private NonTerminal[] sortedElements = null;
	private ParsedLine[] records = null;
	
	/**
	 * Maps element names to NonTerminal, filled by getElementMap; while it is null the next call
	 * rebuilds it.
	 */
	public HashMap elementMap = null;
	
	public String source = null;
	
	
	/**
	 * Constructor
	 */
	
	public GeometryMath(Symbol[] elements, ParsedLine[] records, String source)
	{
		// The arrays are kept as passed, and the caches are built from them on first use.
		this.elements = elements;
		this.records = records;
		this.source = source;
	}
	
	/**
	 * copies the model settings of elements with the same name and class
	 */
	public final void mergeElements(List other)
	{
		// Each entry is cast to NonTerminal, so any other entry type throws ClassCastException.
		for (Iterator it = other.iterator(); it.hasNext();)
		{
			NonTerminal element = (NonTerminal) it.next();
			NonTerminal match = (NonTerminal) getElementMap().get(element.getName());
			// A match needs the same name and exactly the same runtime class; a subclass instance
			// is not copied onto.
			if (match != null && element.getClass().equals(match.getClass()))
			{
				// Only color, visibility and labels are taken over from the other element.
				match.getModel().setColor(element.getModel().getColor());
				match.getModel().setVisible(element.getModel().getVisible());
				match.getModel().setLabels(element.getModel().getLabels());
			}
		}
	}
	
	/**
	 * 		ENTITIES
	 */
	
	public final ValueSymbol[] getEntities()
	{
		if (cachedEntities == null)
		{
			ArrayList list = new ArrayList();
			
			for (Symbol element : elements)
			{
				if (element instanceof ValueSymbol)
				{
					list.add(element);
				}
			}
			
			// Entities keep the order they have in elements.
			cachedEntities = new ValueSymbol[list.size()];
			
			list.toArray(cachedEntities);
		}
		return cachedEntities;
	}
	
	/**
	 * 		ELEMENTS
	 */
	
	public final NonTerminal[] getSortedElements()
	{
		if (sortedElements == null)
		{
			ArrayList list = new ArrayList();
			
			for (Symbol element : elements)
			{
				if (element instanceof NonTerminal)
				{
					list.add(element);
				}
			}
			
			// The order comes from ElementComparator, and getShapes and getElementMap inherit it.
			Collections.sort(list, new ElementComparator());

			sortedElements = new NonTerminal[list.size()];
			
			list.toArray(sortedElements);
		}
		return sortedElements;
	}
	
	public final HashMap getElementMap()
	{
		if (elementMap == null)
		{
			HashMap map = new HashMap();
			
			for (NonTerminal element : getSortedElements())
			{
				// If two elements share a name, the later one in sorted order replaces the
				// earlier.
				map.put(element.getName(), element);
			}
			
			elementMap = map;
		}
		
		return elementMap;
	}

	public final NonTerminal getElement(String name)
	{
		return (NonTerminal) getElementMap().get(name);
	}
	
	/**
	 * 		EXPRESSIONS
	 */
	
	public final GeometricObject[] getShapes()
	{
		// Not cached: every call runs createFigure again for each sorted element, and index i
		// matches sortedElements[i].
		NonTerminal[] nonTerminals = getSortedElements();
		
		GeometricObject[] descriptions = new GeometricObject[nonTerminals.length];
		
		for (int i = 0; i < nonTerminals.length; i++)
		{
			descriptions[i] = nonTerminals[i].createFigure();
		}
		
		return descriptions;
	}
	

	public final GeometricObject[] filterShapes(Class[] which)
	{
		GeometricObject[] descriptions = getShapes();
		
		ArrayList list = new ArrayList();
		
		for (GeometricObject d : descriptions)
		{
			boolean pass = false;
			// A shape is kept if it is an instance of any listed class. An empty array keeps
			// nothing, and null figures fail isInstance.
			for (Class c : which)
			{
				pass = pass || c.isInstance(d); 
			}
			
			if (pass)
			{
				list.add(d);
			}
		}
		
		GeometricObject[] array = new GeometricObject[list.size()];
		
		list.toArray(array);
		
		return array;
	}
	
	public final ParsedLine getRecord(String id)
	{
		if (recordsById == null)
		{
			recordsById = new Hashtable();
			
			for (ParsedLine record : records)
			{
				// RawLine records are left out, so their ids are never found. With duplicate ids
				// the last record wins, and an unknown id returns null.
				if (!(record instanceof RawLine))
				{
					recordsById.put(record.id, record);
				}
			}
		}
		
		return (ParsedLine) recordsById.get(id);
	}
	
	public final String getDescriptionText()
	{
		String text = "";
		
		// Every record, RawLine included, is rendered and followed by a newline; an empty record
		// array yields "".
		for (ParsedLine record : records)
		{
			String line = record.toSource();
			
			text += line + "\n";
		}
		
		return text;
	}
	
	/**
	 * 		BASIC GEOMETRY
	 */
	
	
	private static double angleBetweenVectors(Vector3d a, Vector3d b)
	{
		Vector3d crossResult = new Vector3d();
		
		crossResult.cross(a, b);
		
		// A zero cross product (parallel or zero-length vectors) returns 0 before acos, which
		// avoids dividing by a zero length.
		if (crossResult.lengthSquared() == 0)
		{
			return 0;
		}
		else
		{
			// The acos result is folded into [0, π/2]. For (1,0,0) and (-1,1,0), cos is -1/√2, so
			// 3π/4 becomes π/4.
			double radians = Math.acos(a.dot(b) / (a.length() * b.length()));
			
			if (radians > Math.PI / 2)
			{
				radians = (Math.PI - radians);
			}
			
			return Math.abs(radians);
		}
	}
	
	public static double angleBetween(GeometricObject element1, GeometricObject element2)
	{
		// -1 marks no angle; it also stays -1 for type combinations that no branch handles.
		double angle = -1f;
		
		element1 = GeometryMath.simplify(element1);
		element2 = GeometryMath.simplify(element2);
		
		// Swapping puts the plane first, so one branch serves both argument orders.
		if (element1 instanceof Line && element2 instanceof PlaneEquation)
		{
			GeometricObject tmp = element1;
			element1 = element2;
			element2 = tmp;
		}
		
		if (element1 instanceof PlaneEquation && element2 instanceof Line)
		{
			// A line lying in the plane gets the angle zero
			
			PlaneEquation plane = (PlaneEquation) element1;
			Line line = (Line) element2;
			
			if (GeometryUtils.isLineInPlane(plane, line))
			{
				angle = 0;
			}
			else
			{
				// a line parallel to the plane has no angle and is reported as -1
				angle = Math.PI / 2 - GeometryMath.angleBetweenVectors(ElementConverter.toNormalForm(plane).getNormal(), line.getDirection());
				
				// Normal (0,0,1) and direction (1,0,1) are π/4 apart, so the line meets the plane
				// at π/2 − π/4 = π/4. A direction perpendicular to the normal gives exactly 0.
				if (angle == 0)
				{
					angle = -1;
				}
			}
		}
		else if (element1 instanceof PlaneEquation && element2 instanceof PlaneEquation)
		{
			PlaneEquation plane1 = (PlaneEquation) element1;
			PlaneEquation plane2 = (PlaneEquation) element2;
			
			// Coincidence is tested before parallelism because coincident planes are also parallel
			// and would otherwise get -1.
			if (GeometryUtils.areCoincidentPlanes(plane1, plane2))
			{
				angle = 0;
			}
			else if (arePlanesParallel(plane1, plane2))
			{
				angle = -1;
			}
			else
			{
				
				NormalFormPlane plane1normal = ElementConverter.toNormalForm(plane1);
				NormalFormPlane plane2normal = ElementConverter.toNormalForm(plane2);
				
				angle = GeometryMath.angleBetweenVectors(plane1normal.getNormal(), plane2normal.getNormal());
			}
		}
		else if (element1 instanceof Line && element2 instanceof Line)
		{
			Line line1 = (Line) element1;
			Line line2 = (Line) element2;
			
			if (GeometryUtils.areCoincidentLines(line1, line2))
			{
				angle = 0;
			}
			else
			{
				// Whenever intersectLines returns null (no common point), the angle is -1.
				GeometricObject intersection = GeometryUtils.intersectLines(line1, line2);
				
				if (intersection != null)
				{
					angle = GeometryMath.angleBetweenVectors(line1.getDirection(), line2.getDirection());
				}
				else
				{
					angle = -1;
				}
			}
		}
		
		// Printed in degrees on every call, including the -1 marker.
		System.out.println("AngleMath.angleBetween("+element1.getName()+", "+element2.getName()+") = "+Math.toDegrees(angle)+"°");
		
		return angle;
	}
	
	public static ShapePair[] makePairs(GeometricObject[] descriptions)
	{
		ArrayList list = new ArrayList();
		
		// Each unordered pair is tested once (e2 > e1), so n shapes cost n(n-1)/2 angle
		// computations.
		for (int e1 = 0; e1 < descriptions.length; e1++)
		{
			for (int e2 = e1 + 1; e2 < descriptions.length; e2++)
			{
				GeometricObject d1 = descriptions[e1];
				GeometricObject d2 = descriptions[e2];
				
				// Pairs with the -1 marker are dropped.
				if (angleBetween(d1, d2) >= 0)
				{
					ShapePair pair = new ShapePair(d1, d2);
					
					list.add(pair);
				}
			}
		}
		
		ShapePair[] pairArray = new ShapePair[list.size()];
		
		list.toArray(pairArray);
		
		return pairArray;
	}
	
	public static Point3d centroid(Point3d[] points)
	{
		Point3d result = new Point3d();
		
		for (Point3d point : points)
		{
			result.add(point);
		}
		
		// An empty array scales the zero point by 1/0, which gives NaN coordinates.
		result.scale(1 / (double) points.length);
		
		return result;
	}
	
	public static Point3d projectOntoLine(Point3d point, Line line)
	{		
		// A point already on the line is returned as the same instance.
		if (GeometryUtils.isPointOnLine(line, new Point(null, point)))
		{
			return point;
		}
		else
		{
			// A plane through the point with the line direction as its normal crosses the line at
			// the foot of the perpendicular.
			PlaneEquation planePerpendicular = ElementConverter.toCoordinateForm(new NormalFormPlane("dummy", new Vector3d(point), line.getDirection()));
			
			// The cast expects the intersection to be a Point.
			Point result = (Point) GeometryUtils.intersectPlaneLine(planePerpendicular, line);
			
			return result.getPoint();
		}
	}
	
	public static Point3d projectOntoPlane(Point3d point, PlaneEquation plane)
	{
		if (GeometryUtils.isPointOnPlane(plane, new Point(null, point)))
		{
			return point;
		}
		else
		{
			NormalFormPlane normalForm = ElementConverter.toNormalForm(plane);
			
			// A line through the point along the plane normal meets the plane at the orthogonal
			// projection.
			Line linePerpendicular = new Line("dummy", new Vector3d(point), normalForm.getNormal());
			
			Point result = (Point) GeometryUtils.intersectPlaneLine(plane, linePerpendicular);
			
			return result.getPoint();
		}
	}
	
	public static boolean isLineParallelToPlane(PlaneEquation plane, Line line)
	{
		// A zero dot product of the coefficient vector and the direction makes the test true. This
		// also covers lines lying in the plane, and the comparison is exact, with no tolerance.
		double dot = plane.getCoefficientA() * line.getDirection().x + plane.getCoefficientB() * line.getDirection().y + plane.getCoefficientC() * line.getDirection().z;
		
		System.out.println("... calling ElementMath.isParallel(plane "+plane.getName()+"@"+plane.hashCode()+", line "+line.getName()+"@"+line.hashCode()+"): dot = "+dot);
		
		if (dot == 0)
		{
			return true;
		}
		return false;
	}
	
	public static boolean areLinesParallel(Line line1, Line line2)
	{
		Vector3d cross = new Vector3d();
		
		// The cross product is zero exactly when the directions are collinear or one of them is
		// zero.
		cross.cross(line1.getDirection(), line2.getDirection());
		
		return (isZeroVector(cross));
	}
	
	public static boolean arePlanesParallel(PlaneEquation plane1, PlaneEquation plane2)
	{
		NormalFormPlane plane1Normal = ElementConverter.toNormalForm(plane1);
		NormalFormPlane plane2Normal = ElementConverter.toNormalForm(plane2);
		
		Vector3d cross = new Vector3d();
		
		cross.cross(plane1Normal.getNormal(), plane2Normal.getNormal());
		
		return (isZeroVector(cross));
	}
	
	/**
	 * Unlike angleBetween, a line inside a plane counts as parallel here; combinations with no
	 * branch return false.
	 */
	public static boolean areParallel(GeometricObject element1, GeometricObject element2)
	{
		System.out.println("... calling ElementMath.isParallel("+element1.getName()+", "+element2.getName()+")");
		
		element1 = GeometryMath.simplify(element1);
		element2 = GeometryMath.simplify(element2);
		
		if (element1 instanceof Line && element2 instanceof PlaneEquation)
		{
			GeometricObject tmp = element1;
			element1 = element2;
			element2 = tmp;
		}
		if (element1 instanceof PlaneEquation && element2 instanceof Line)
		{
			PlaneEquation plane = (PlaneEquation) element1;
			Line line = (Line) element2;
			
			return isLineParallelToPlane(plane, line);
		}
		else if (element1 instanceof Line && element2 instanceof Line)
		{
			return areLinesParallel((Line) element1, (Line) element2);
		}
		else if (element1 instanceof PlaneEquation && element2 instanceof PlaneEquation)
		{
			return arePlanesParallel((PlaneEquation) element1, (PlaneEquation) element2);
		}
		return false;
	}
	
	public static double roundTo(double value, int decimalPlaces)
	{
		// roundTo(3.14159, 2) scales to 314.159, rounds to 314 and divides back to 3.14; a
		// negative count rounds to tens and above.
		double scale = Math.pow(10, decimalPlaces);
		
		return (double) (Math.round(value * scale)) / scale;
	}
	
	public static GeometricObject simplify(GeometricObject description)
	{
		if (description instanceof PlaneWrapper)
		{
			// The wrapped coordinateForm can itself be another plane form, which the checks below
			// convert.
			description = ((PlaneWrapper) description).coordinateForm;
		}
		
		if (description instanceof Plane)
		{
			// A Plane reaches coordinate form by way of its parametric form.
			ParametricPlane parametricForm = ElementConverter.toParametricForm((Plane) description);
			
			description = ElementConverter.toCoordinateForm(parametricForm);
		}
		else if (description instanceof NormalFormPlane)
		{
			description = ElementConverter.toCoordinateForm((NormalFormPlane) description);
		}
		else if (description instanceof ParametricPlane)
		{
			description = ElementConverter.toCoordinateForm((ParametricPlane) description);
		}
		
		return description;
	}
	
	public static String formatNumber(double value)
	{
		// Whole numbers print without decimals (4.0 gives "4"), and others are rounded to two
		// places (1.2345 gives "1.23"). Values beyond the int range fail this test after the cast
		// saturates, so 1e10 prints as "1.0E10".
		if (value == ((int) value))
		{
			return String.valueOf((int) value);
		}
		else
		{
			
			return String.valueOf(roundTo(value, 2));
		}
	}
	
	private static boolean isZeroVector(Vector3d vector)
	{
		// Exact zero tests, so rounding residue makes nearly parallel vectors count as not
		// parallel.
		return (vector.x == 0 && vector.y == 0 && vector.z == 0);
	}
}
