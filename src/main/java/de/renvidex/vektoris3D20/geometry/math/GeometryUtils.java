package de.renvidex.vektoris3D20.geometry.math;

import de.renvidex.vektoris3D20.geometry.Line3D;
import de.renvidex.vektoris3D20.geometry.PlaneBounds;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.errors.SyntaxException;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.geometry2.Circle;
import de.renvidex.vektoris3D20.geometry2.Line;
import de.renvidex.vektoris3D20.geometry2.NormalFormPlane;
import de.renvidex.vektoris3D20.geometry2.ParametricPlane;
import de.renvidex.vektoris3D20.geometry2.PlaneEquation;
import de.renvidex.vektoris3D20.geometry2.Point;
import de.renvidex.vektoris3D20.geometry2.ShapePair;
import de.renvidex.vektoris3D20.geometry2.Sphere2;
import de.renvidex.vektoris3D20.parser.FunctionLine;
import de.renvidex.vektoris3D20.parser.LineParser;
import de.renvidex.vektoris3D20.parser.ParsedLine;
import de.renvidex.vektoris3D20.parser.RawLine;
import de.renvidex.vektoris3D20.parser.ScriptParser;
import de.renvidex.vektoris3D20.tree.parser.convert.ElementConverter;
import de.renvidex.vektoris3D20.main.AppConstants;
import de.renvidex.vektoris3D20.main.model.DisplayedElement;
import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.main.view.widgets.DirectoryFilter;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.PointAttributes;
import javax.media.j3d.PolygonAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * A facade to package geometry.
 * 
 */
public final class GeometryUtils {

	private String text;
	private String[] lines;

	/**
	 * Uses getCoefficientA, getCoefficientB and getCoefficientC as the coefficients a, b, c and
	 * getConstant as the constant d. Uses getStart as support point and getEnd as direction. As in
	 * intersectPlaneLine, the parameter is computed with the opposite sign and subtracted. Returns
	 * null when the direction is parallel to the plane, whether or not the line lies in it.
	 */
	public static Point3d intersectLinePlane(PlaneBounds bPlane, Line3D bLine) {
		// Gerade, die die Ebene schneidet:
		Line3D g = bLine;

		// Schnittpunkt berechnen.

		// Ebene E = a * x + b * y + c * z = d
		// Gerade g = [x, y, z] = [startX, startY, startZ] + t * [vx, vy, vz]

		// Ebene und Gerade gleichsetzen. Daraus folgt:

		// Ist eine Stelle Null ist eine parallele Verschiebung moglich.
		// Startpunkt und Richtungsvektoren der Gerade einsetzen und auflsen
		// nach t. Folgende Formeln sind vereinfacht.

		boolean wird_nie_geschnitten = bPlane.getCoefficientA() * g.getEnd().x + bPlane.getCoefficientB() * g.getEnd().y + bPlane.getCoefficientC() * g.getEnd().z == 0;
		// A zero dot product of normal and direction would make the division below a division by
		// zero.
		if (wird_nie_geschnitten)
			return null;

		// Parameter der Geraden. Wann erreicht die Gerade die Ebene:
		double parameterDerGeraden = (bPlane.getCoefficientA() * g.getStart().x + bPlane.getCoefficientB() * g.getStart().y + bPlane.getCoefficientC() * g.getStart().z - bPlane.getConstant())
				/ (bPlane.getCoefficientA() * g.getEnd().x + bPlane.getCoefficientB() * g.getEnd().y + bPlane.getCoefficientC() * g.getEnd().z);

		// Schnittpunkt:
		double x = g.getStart().x - g.getEnd().x * parameterDerGeraden;
		double y = g.getStart().y - g.getEnd().y * parameterDerGeraden;
		double z = g.getStart().z - g.getEnd().z * parameterDerGeraden;

		return new Point3d(x, y, z);
	}

	/**
	 * Creates a new instance and splits the given script text into lines.
	 * 
	 * @param bScriptText
	 *            text to split
	 */
	public GeometryUtils(String bScriptText) {
		super();
		text = bScriptText;
		splitLines();
	}

	/**
	 * Parses each line of the script.
	 * 
	 * @return array of records
	 */
	public final ParsedLine[] parseRecords() throws SyntaxException {
		ArrayList<ParsedLine> lbArrayList = new ArrayList<ParsedLine>();
		for (String lsRawLine : lines) {
			LineParser parser = new LineParser(lsRawLine);
			// The first SyntaxException aborts the whole parse, and no partial array is returned.
			lbArrayList.add(parser.parse());
		}
		ParsedLine[] larrParsedRawLines = new ParsedLine[lbArrayList.size()];
		lbArrayList.toArray(larrParsedRawLines);
		return larrParsedRawLines;
	}

	/**
	 * split all available script lines and store them in an internal array.
	 */
	private void splitLines() {
		ArrayList<String> lbLines = new ArrayList<String>();
		// readLine splits on \n, \r\n and \r. Empty text gives no lines, and a trailing line break
		// adds no empty line.
		BufferedReader lbBufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(text.getBytes())));
		try {
			String lsLine = lbBufferedReader.readLine();

			while (lsLine != null) {
				lbLines.add(lsLine);
				lsLine = lbBufferedReader.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// merke lines:
		this.lines = new String[lbLines.size()];
		lbLines.toArray(lines);
	}

	/**
	 * Output format per line is source;colourIndex;labelVisible;pointVisible for elements with a
	 * model, and the bare source otherwise.
	 */
	public static void writeAsCsv(OutputStream bOutputStream, GeometryMath bDocument) throws IOException {
		System.out.println("V3DDocument - writeAsCSV: Starting...");
		BufferedWriter lbwOutputStream = new BufferedWriter(new OutputStreamWriter(bOutputStream, AppConstants.ENCODING));

		// read formatted:
		BufferedReader lbBufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bDocument.getDescriptionText().getBytes())));
		try {

			String lsLine = lbBufferedReader.readLine();

			while (lsLine != null) {
				String lsText = "";
				System.out.println("V3DDocument - writeAsCSV: Processing line \"" + lsLine + "\"");
				LineParser laParser = new LineParser(lsLine);
				ParsedLine laParsedLine;
				try {
					if ((laParsedLine = laParser.parse()) instanceof RawLine) {
						lsText = laParsedLine.toSource();
					} else {
						NonTerminal laGeometricObject = bDocument.getElement(laParsedLine.id);
						DisplayedElement laDisplayedObject = null;
						// find pattern:
						if (laGeometricObject != null)
							laDisplayedObject = laGeometricObject.getModel();

						if (laDisplayedObject != null) {
							// Object bekannt: formatieren.
							ArrayList<Color> lbColor = new ArrayList<Color>(Arrays.asList(AppearanceFactory.palette));
							// The colour is stored as its index in AppearanceFactory.palette. A
							// colour outside the palette is written as -1, which readDocument
							// treats as invalid and replaces with the element's default colour.
							int liColor = lbColor.indexOf(laDisplayedObject.getColor());
							lsText = laParsedLine.toSource() + ";" + String.valueOf(liColor) + ";" + String.valueOf(laDisplayedObject.getLabels()) + ";"
									+ String.valueOf(laDisplayedObject.getVisible());
						} else {
							// Object unbekannt: nur verbatim hinzufgen.
							lsText = laParsedLine.toSource();
						}
					}

				} catch (SyntaxException e) {
					e.printStackTrace();
				}
				// Every input line produces exactly one output line. A line that fails to parse is
				// written empty, so the line count stays the same.
				lbwOutputStream.write(lsText + "\n");
				// next:
				lsLine = lbBufferedReader.readLine();
			}
		} catch (IOException e) {
			// Ein Schreibfehler geht an den Aufrufer, damit das Speichern nicht als gelungen gilt.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the writer also closes bOutputStream.
			lbwOutputStream.close();
		}
	}

	/**
	 * Liest ein CSV-Dokument. Der Skriptteil jeder Zeile wird geparst, die
	 * Darstellungswerte (Farbe, Beschriftung, Punkt) werden danach auf die
	 * erzeugten Elemente gesetzt.
	 * 
	 * @param bInputStream
	 *            source of the document
	 * @return the parsed document
	 * @throws SyntaxException
	 * @throws ValidationException
	 * @throws IOException
	 */
	public static GeometryMath readDocument(InputStream bInputStream) throws SyntaxException, ValidationException, IOException {
		BufferedReader lbBufferedReader = new BufferedReader(new InputStreamReader(bInputStream, AppConstants.ENCODING));
		Hashtable<String, DisplayedElement> lbGeometricObjectSourceModel = new Hashtable<String, DisplayedElement>();

		String lsScriptText = "";

		String lsLine = lbBufferedReader.readLine();

		while (lsLine != null) {

			// String buffer ist immer verbatim:
			if (lsLine.equals("")) {
				// Empty lines are kept so the rebuilt script keeps the original line count.
				lsScriptText = lsScriptText + "\n";
			} else {
				StringTokenizer st = new StringTokenizer(lsLine, ";");
				if (st.hasMoreTokens()) {
					// Only the text before the first ';' is script. The remaining tokens are
					// display settings as written by writeAsCsv.
					String lsLineVerbatim = st.nextToken().trim();

					LineParser laParser = new LineParser(lsLineVerbatim);
					ParsedLine laParsedLine;
					if ((laParsedLine = laParser.parse()) instanceof FunctionLine) {
						// Functionzeile.

						// Pars fuer die Zeile:
						Color laColor;
						try {
							// A missing, non-numeric or out-of-range index falls back to the
							// colour of a freshly created element. The exception handler covers
							// all three cases.
							int liColor = Integer.parseInt(st.nextToken());
							laColor = AppearanceFactory.palette[liColor];
						} catch (Exception e) {
							NonTerminal laGeometricObject = ScriptParser.createElement((FunctionLine) laParsedLine);
							laColor = laGeometricObject.getColor();
						}

						Boolean laShowText;
						try {
							if (st.nextToken().toLowerCase().equals("true"))
								laShowText = new Boolean(true);
							else
								laShowText = new Boolean(false);
						} catch (Exception e) {
							// A missing label flag defaults to visible, and so does a missing
							// point flag below. Any value other than "true" in any letter case
							// means hidden.
							laShowText = new Boolean(true);
						}

						Boolean laShowPoint;
						try {
							if (st.nextToken().toLowerCase().equals("true"))
								laShowPoint = new Boolean(true);
							else
								laShowPoint = new Boolean(false);
						} catch (Exception e) {
							laShowPoint = new Boolean(true);
						}

						// Vorlage vermerken:
						DisplayedElement laDisplayedElement = new DisplayedElement(laParsedLine.id, laColor, laShowPoint, laShowText);
						// Settings are keyed by id, so a later line with the same id replaces the
						// earlier settings.
						lbGeometricObjectSourceModel.put(laParsedLine.id, laDisplayedElement);
					}
					// Script um die Zeile erweitern.
					lsScriptText += lsLineVerbatim + "\n";

				}
			}

			// next:
			lsLine = lbBufferedReader.readLine();
		}
		lbBufferedReader.close();

		// rebuild of the document:
		GeometryMath laDocument = new ScriptParser().parse(lsScriptText, false);

		// Danach Geometrische Objekte renovieren:
		for (NonTerminal laGeometricObject : laDocument.getSortedElements()) {
			// Settings are matched by element name, and elements without a matching id keep the
			// defaults from parsing.
			DisplayedElement laDisplayedElement = lbGeometricObjectSourceModel.get(laGeometricObject.getName());
			// vorlage setzen:
			if (laDisplayedElement != null) {
				laGeometricObject.getModel().setColor(laDisplayedElement.getColor());
				laGeometricObject.getModel().setLabels(laDisplayedElement.getLabels());
				laGeometricObject.getModel().setVisible(laDisplayedElement.getVisible());
			}
		}

		return laDocument;
	}

	public static File findFile(File[] bArrFrom, String bFileName, int bDepth) {

		ArrayList<File> laFileNames = null;
		File[] larrFrom = bArrFrom;
		// The search goes level by level and stops once bDepth passes 3. Example: starting with
		// 1 gives three levels, starting with 0 gives four. An empty start array returns null at
		// once.
		while (larrFrom.length != 0 && bDepth <= 3) {
			laFileNames = new ArrayList<File>();
			for (File lsStartFile : larrFrom) {
				// in das Verzeichnis wechseln:

				System.out.println("---- Find Directory " + lsStartFile.getAbsolutePath());
				// Only entries accepted by DirectoryFilter are compared and descended into. A null
				// listing, for a non-directory or on I/O failure, is skipped.
				File[] larrChildren = lsStartFile.listFiles(new DirectoryFilter());
				if (larrChildren != null) {
					for (File laFile : larrChildren) {
						// Names are compared ignoring case, and the first match in breadth-first
						// order wins.
						if (laFile.getName().toLowerCase().equals(bFileName.toLowerCase())) {
							return laFile;
						} else {
							laFileNames.add(laFile);
						}
					}
				}
			}
			// zu Array wandeln und von vorne:
			larrFrom = new File[laFileNames.size()];
			laFileNames.toArray(larrFrom);

			// nur drei Ebenen verschachtelt starten:
			bDepth++;
		}

		// nicht gefunden:
		return null;
	}

	/**
	 * @param bFirst
	 *            object
	 * @param bSecond
	 *            object
	 * @return display string of the pair
	 */
	public static String pairName(GeometricObject bFirst, GeometricObject bSecond) {
		return bFirst.getFullName() + " und " + bSecond.getFullName();
	}

	/**
	 * Duplicates are removed by exact component equality of Point3d. The order of the result is
	 * not defined.
	 */
	public static Point3d[] uniquePoints(Point3d[] bArrPoints) {
		HashSet<Point3d> lbPointSet = new HashSet<Point3d>();
		lbPointSet.addAll(Arrays.asList(bArrPoints));
		return lbPointSet.toArray(new Point3d[0]);
	}

	private static double distancePointToPlane(PlaneEquation bPlaneEquation, Point bPoint) {

		ParametricPlane laParametricPlane = ElementConverter.toParametricForm(ElementConverter.toNormalForm(bPlaneEquation));
		// Normalendarstellung:
		Vector3d lNormal = ElementConverter.toNormalForm(laParametricPlane).getNormal();
		Vector3d lAP = new Vector3d(bPoint.getPoint());
		Vector3d lOA = new Vector3d(laParametricPlane.getBase());
		Vector3d lDirection = new Vector3d();
		lDirection.sub(lAP, lOA);
		// Computes |(P - A)·n| / |n|. Example: plane z = 2 with n=(0,0,1), A=(0,0,2) and P=(1,1,5)
		// gives 3.
		double d = Math.abs(lDirection.dot(lNormal)) / lNormal.length();
		return d;

	}

	/**
	 * Calculates the distance between two planes. A parametric representation
	 * will be created from the first plane, and the distance of its base point
	 * to the second plane will be calculated. The calculation will be skipped
	 * if the planes are equal or not parallel.
	 * 
	 * @param bPlane1
	 *            first plane
	 * @param bPlane2
	 *            second plane
	 * @return 0 if they are equal or not parallel, the distance if the planes
	 *         are parallel
	 */
	public static double distanceBetweenPlanes(PlaneEquation bPlane1, PlaneEquation bPlane2) {
		double ld = 0.0d;
		// Returns 0 both for coincident and for intersecting planes. Only parallel, distinct
		// planes get a positive distance.
		if (areCoincidentPlanes(bPlane1, bPlane2)) {
			// schneiden sich: keine Distanz.
			return 0;
		}
		// nur parallele Ebenen:
		if (!GeometryMath.arePlanesParallel(bPlane1, bPlane2)) {
			return 0;
		}
		// Ebene1:
		Point3d lAP = new Point3d(ElementConverter.toParametricForm(ElementConverter.toNormalForm(bPlane1)).getBase());

		// einen Punkt finden:
		ld = distancePointToPlane(bPlane2, new Point(null, lAP));

		return ld;
	}

	public static double distancePlaneToLine(PlaneEquation bPlane, Line bLine) {
		double ld = 0.0d;
		// Any non-null result, whether a point or the contained line, means zero distance. Past
		// this check the line is parallel to the plane, so its support point has the line's
		// distance.
		if (intersectPlaneLine(bPlane, bLine) != null) {
			// schneiden sich.
			return 0;
		}
		Point3d lAP = new Point3d(bLine.getSupport());

		// einen Punkt finden:
		ld = distancePointToPlane(bPlane, new Point(null, lAP));

		return ld;
	}

	/**
	 * find distance between objects.
	 * 
	 * @param bObject1
	 * @param bObject2
	 * @return distance or -1 if none can be calculated.
	 */
	public static double distanceBetween(GeometricObject bObject1, GeometricObject bObject2) {

		GeometricObject l1 = GeometryMath.simplify(bObject1);
		GeometricObject l2 = GeometryMath.simplify(bObject2);

		// simplify argument positions:
		if (l1 instanceof Point && l2 instanceof PlaneEquation || l1 instanceof Point && l2 instanceof Line || l1 instanceof Line && l2 instanceof PlaneEquation) {
			// After swapping, only the orders (plane, point), (plane, line) and (line, point)
			// occur below.
			GeometricObject l3 = l2;
			l2 = l1;
			l1 = l3;
		}

		if (l1 instanceof PlaneEquation && l2 instanceof Point) {
			return distancePointToPlane((PlaneEquation) l1, (Point) l2);

		} else if (l1 instanceof Line && l2 instanceof Line) {

			Line l3 = (Line) l1;
			Line l4 = (Line) l2;

			if (areCoincidentLines(l3, l4)) {
				// identisch:
				return 0;

			}

			if (!GeometryMath.areLinesParallel(l3, l4)) {
				// For skew lines, the plane through line 1 spanned by both directions is parallel
				// to line 2. The distance of any point of line 2 to it is the distance between the
				// lines.
				Vector3d lAP = new Vector3d(l3.getSupport());
				Vector3d lRichtungsVektor1 = new Vector3d(l3.getDirection());
				Vector3d lRichtungsVektor2 = new Vector3d(l4.getDirection());
				// Hilfsebene:
				ParametricPlane l = new ParametricPlane(l3.getName(), lAP, lRichtungsVektor1,  lRichtungsVektor2);
				Point3d lAAP = new Point3d(l4.getSupport());
				double ld = distancePointToPlane(ElementConverter.toCoordinateForm(l), new Point(null, lAAP));
				// Rounded to 8 decimal places. The other branches return unrounded values.
				return GeometryMath.roundTo(ld, 8);
			} else {

				// Parallel lines use |(S2 - S1) × r1| / |r1|. Example: S1=(0,0,0), r1=(1,0,0),
				// S2=(0,3,0) gives |(0,0,-3)| / 1 = 3.
				Vector3d lAAP = new Vector3d();
				lAAP.sub(l4.getSupport(), l3.getSupport());

				Vector3d llNormale = new Vector3d();
				llNormale.cross(lAAP, l3.getDirection());

				double size = llNormale.length();
				double size2 = l3.getDirection().length();

				return size / size2;
			}

		} else if (l1 instanceof Line && l2 instanceof Point) {
			// Punkt/Gerade:

			Line g = (Line) l1;
			Point p = (Point) l2;
			// p in g?
			if (!isPointOnLine(g, p)) {
				// Example: P=(0,2,0), S=(0,0,0), r=(1,0,0). The first squared term is (0·0 - 2·1)²
				// = 4 and the others are 0, so the result is √(4 / 1) = 2.
				double px = p.getPoint().x;
				double py = p.getPoint().y;
				double pz = p.getPoint().z;
				double sx = g.getSupport().x;
				double sy = g.getSupport().y;
				double sz = g.getSupport().z;
				double rx = g.getDirection().x;
				double ry = g.getDirection().y;
				double rz = g.getDirection().z;
				// Betrag des Kreuzprodukts aus (P - S) und r, geteilt durch |r|:
				return Math.sqrt((Math.pow((px - sx) * ry - (py - sy) * rx, 2.0) + Math.pow((py - sy) * rz - (pz - sz) * ry, 2.0)
						+ Math.pow((pz - sz) * rx - (px - sx) * rz, 2.0)) / (rx * rx + ry * ry + rz * rz));
			} else {
				// schnitt identisch:
				return 0;
			}

		} else if (l1 instanceof PlaneEquation && l2 instanceof PlaneEquation) {
			// Ebene Ebene
			return distanceBetweenPlanes((PlaneEquation) l1, (PlaneEquation) l2);

		} else if (l1 instanceof PlaneEquation && l2 instanceof Line) {
			// Ebene Gerade:
			return distancePlaneToLine((PlaneEquation) l1, (Line) l2);

		} else if (l1 instanceof Point && l2 instanceof Point) {
			Point p1 = (Point) l1;
			Point p2 = (Point) l2;

			double rx = p2.getPoint().getX() - p1.getPoint().getX();
			double ry = p2.getPoint().getY() - p1.getPoint().getY();
			double rz = p2.getPoint().getZ() - p1.getPoint().getZ();

			return Math.sqrt(rx * rx + ry * ry + rz * rz);

		}
		// -1 marks pairs with no distance rule, for example spheres. distancePairs relies on this
		// sign.
		return -1.0;

	}

	/**
	 * @param bObjectSet
	 *            set of geometric objects to examine
	 * @return Array of pairs with distance. Empty array if no results is
	 *         available.
	 */
	public static ShapePair[] distancePairs(GeometricObject[] bObjectSet) {
		ArrayList<ShapePair> larrPairsList = new ArrayList<ShapePair>();
		for (int liIndex1 = 0; liIndex1 < bObjectSet.length; liIndex1++) {
			for (int liIndex2 = liIndex1 + 1; liIndex2 < bObjectSet.length; liIndex2++) {
				GeometricObject laObject1 = bObjectSet[liIndex1];
				GeometricObject laObject2 = bObjectSet[liIndex2];
				// pruefe nun Konstellation zwischen den beiden Objekten:
				if (distanceBetween(laObject1, laObject2) >= 0) {
					larrPairsList.add(new ShapePair(laObject1, laObject2));
				}

			}
		}

		ShapePair[] larrPairs = new ShapePair[larrPairsList.size()];
		larrPairsList.toArray(larrPairs);
		return larrPairs;

	}

	/**
	 * Entsteht Schnittmenge einer Geraden mit einer Ebene. Linie ist komplett
	 * in der Ebene, wenn Richtungsvektor senkrecht zur Normalen der Ebene ist
	 * und ein beliebiger Punkt auf der Gerade in der Ebene liegt.
	 * 
	 * @param bPlane
	 * @param bLine
	 * @return true wenn Gerade in der Ebene ist.
	 */
	public static boolean isLineInPlane(PlaneEquation bPlane, Line bLine) {
		boolean result = false;
		// Skalarprodukt zwischen Normale der Ebene n und der Richtungsvektor
		// ist Null.
		Vector3d lNormalVektor = ElementConverter.toNormalForm(bPlane).getNormal();
		double scal_prod_n_r = lNormalVektor.dot(bLine.getDirection());
		// einen beliebigen Punkt nehmen:
		boolean r_ein_punkt_in_der_ebene = GeometryUtils.isPointOnPlane(bPlane, new Point(null, new Point3d(bLine.getSupport())));
		if (scal_prod_n_r == 0 && r_ein_punkt_in_der_ebene) {

			result = true;

		}
		return result;
	}

	/**
	 * sind Geraden gleich?
	 * 
	 * @param bLine1
	 * @param bLine2
	 * @return true, wenn die Geraden identisch sind.
	 */
	public static boolean areCoincidentLines(Line bLine1, Line bLine2) {
		boolean result = false;
		Point3d lSupport = new Point3d(bLine1.getSupport());
		// Parallel, and the support point of line 1 lies on line 2.
		if (GeometryMath.areLinesParallel(bLine1, bLine2) && isPointOnLine(bLine2, new Point(null, lSupport))) {
			// parallel, Punkt der ersten Gerade auf der zweiten: identisch:
			result = true;
		}
		return result;
	}

	/**
	 * 
	 * @param bPlane
	 * @param bPoint
	 * @return true, wenn Punkt auf Ebene liegt.
	 */
	public static boolean isPointOnPlane(PlaneEquation bPlane, Point bPoint) {
		boolean result = false;
		double AC = bPlane.getCoefficientA();
		double BC = bPlane.getCoefficientB();
		double CC = bPlane.getCoefficientC();
		double right_summe = AC * bPoint.getPoint().x + BC * bPoint.getPoint().y + CC * bPoint.getPoint().z;
		// Exact == comparison of a·x + b·y + c·z with the constant.
		if (right_summe == bPlane.getConstant()) {
			result = true;
		}
		return result;
	}

	/**
	 * Ist Punkt <code>bPoint</code> auf Gerade <code>bLine</code>?
	 * 
	 * Funktion stellt nach Vektor auf, indem sie kollineare Punkte abspielt.
	 * Das Kreuzprodukt aus (P - S) und der Richtung muss null sein.
	 * 
	 * @param bLine
	 * @param bPoint
	 * @return true, wenn der Punkt auf der Geraden liegt.
	 */
	public static boolean isPointOnLine(Line bLine, Point bPoint) {
		boolean result = false;
		// Behandlung nach der Geradengleichung:
		double kx = (bPoint.getPoint().y - bLine.getSupport().y) * bLine.getDirection().z - (bPoint.getPoint().z - bLine.getSupport().z) * bLine.getDirection().y;
		double ky = (bPoint.getPoint().z - bLine.getSupport().z) * bLine.getDirection().x - (bPoint.getPoint().x - bLine.getSupport().x) * bLine.getDirection().z;
		double kz = (bPoint.getPoint().x - bLine.getSupport().x) * bLine.getDirection().y - (bPoint.getPoint().y - bLine.getSupport().y) * bLine.getDirection().x;

		// liegt p1 auf Gerade p2?
		if (kx == 0 && ky == 0 && kz == 0) {
			// point liegt auf Gerade.
			result = true;
		}

		return result;
	}

	/**
	 * Ist die Ebene <code>bPlane2</code> in <code>bPlane1</code>?
	 * <ul>
	 * <li>Ebenen sind parallel.</li>
	 * <li>Ein Punkt von <code>bPlane2</code> liegt auf <code>bPlane1</code>.
	 * </ul>
	 * Sind die Ebenen nicht parallel, schneiden sie sich. Sie sind dann
	 * identisch, wenn die Richtungsvektoren identisch <b>und</b> ein beliebiger
	 * Punkt einer Ebene auf der anderen Ebene liegt.
	 * 
	 * @param bPlane1
	 * @param bPlane2
	 * @return bPlane2 in bPlane1?
	 */
	public static boolean areCoincidentPlanes(PlaneEquation bPlane1, PlaneEquation bPlane2) {
		boolean result = false;
		if (GeometryMath.arePlanesParallel(bPlane1, bPlane2)) {
			// Ebene1:
			// Tests the base point of plane 1 against plane 2. This happens only after parallelism
			// is confirmed.
			Point3d lAP = new Point3d(ElementConverter.toParametricForm(ElementConverter.toNormalForm(bPlane1)).getBase());

			// einen Punkt finden:
			result = isPointOnPlane(bPlane2, new Point(null, lAP));
		}
		return result;
	}

	/**
	 * Ueberpueft, ob die bestimmte geometrische Bedingung fuer die Formen
	 * erfuellt ist.
	 * 
	 * @param bFirstShape
	 * @param bSecondShape
	 * @return Erfuellt bzw. nicht-erfuellt.
	 */
	public static boolean lieInEachOther(GeometricObject bFirstShape, GeometricObject bSecondShape) {
		boolean result = false;

		GeometricObject l1 = GeometryMath.simplify(bFirstShape);
		GeometricObject l2 = GeometryMath.simplify(bSecondShape);

		// simplify argument positions:
		if (l1 instanceof Line && l2 instanceof PlaneEquation || l1 instanceof Point && l2 instanceof PlaneEquation || l1 instanceof Point && l2 instanceof Line) {
			GeometricObject l3 = l2;
			l2 = l1;
			l1 = l3;
		}

		// For a plane and a line this reports containment only. A line crossing the plane in one
		// point yields false. Pairs not listed, such as spheres, yield false.
		if (l1 instanceof PlaneEquation && l2 instanceof Line) {
			// Gerade liegt in der Ebene:
			result = isLineInPlane((PlaneEquation) l1, (Line) l2);
			return result;

		} else if (l1 instanceof PlaneEquation && l2 instanceof PlaneEquation) {
			// Ebene <code>bPlane2</code> in Ebene <code>bPlane1</code>?
			result = areCoincidentPlanes((PlaneEquation) l1, (PlaneEquation) l2);
			return result;

		} else if (l1 instanceof PlaneEquation && l2 instanceof Point) {
			// Punkt in der Ebene?
			result = isPointOnPlane((PlaneEquation) l1, (Point) l2);
			return result;

		} else if (l1 instanceof Line && l2 instanceof Point) {
			// Punkt in der Gerade?
			result = isPointOnLine((Line) l1, (Point) l2);
			return result;

		} else if (l1 instanceof Line && l2 instanceof Line) {
			// Gerade in der Gerade?
			result = areCoincidentLines((Line) l1, (Line) l2);
			return result;
		}
		return result;
	}

	public static GeometricObject intersectPlaneLine(PlaneEquation bPlane, Line bLine) {
		// A line lying in the plane is also parallel to it, so containment is tested before
		// parallelism. Otherwise a contained line would yield null instead of itself.
		if (isLineInPlane(bPlane, bLine)) {
			return new Line("s", bLine.getSupport(), bLine.getDirection());

		} else {

			// Schnittpunkt berechnen.

			// Ebene E = a * x + b * y + c * z = d
			// Gerade g = [x, y, z] = [startX, startY, startZ] + t * [vx, vy,
			// vz]
			// Ebene und Gerade gleichsetzen. Daraus folgt:
			if (GeometryMath.isLineParallelToPlane(bPlane, bLine)) {
				// Fehler.
				return null;
			}

			// This computes the negative of the usual parameter t = (d - n·S) / (n·r), hence the
			// subtraction below. Example: plane z = 2 (A=0, B=0, C=1, D=2), S=(0,0,0), r=(0,0,1)
			// gives -2, and z = 0 - 1·(-2) = 2.
			double parameterDerGeraden = (bPlane.getCoefficientA() * bLine.getSupport().x + bPlane.getCoefficientB() * bLine.getSupport().y + bPlane.getCoefficientC()
					* bLine.getSupport().z - bPlane.getConstant())
					/ (bPlane.getCoefficientA() * bLine.getDirection().x + bPlane.getCoefficientB() * bLine.getDirection().y + bPlane.getCoefficientC()
							* bLine.getDirection().z);
			// Schnittpunkt:
			double x = bLine.getSupport().x - bLine.getDirection().x * parameterDerGeraden;
			double y = bLine.getSupport().y - bLine.getDirection().y * parameterDerGeraden;
			double z = bLine.getSupport().z - bLine.getDirection().z * parameterDerGeraden;

			return new Point("S", new Point3d(x, y, z));
		}

	}

	/**
	 * if lines intersect, returns only first parameter calculation else if
	 * coincident, returns line there coincident with l1 else if parallel,
	 * returns null
	 * 
	 * @param bLine1
	 * @param bLine2
	 * @return intersection or null
	 */
	public static GeometricObject intersectLines(Line bLine1, Line bLine2) {
		// ermittle Ebene E, in der die Geraden liegen:
		// E [x, y, z] = R * lv + (R2 - R1) * s
		// unbekannt: t und s fuer g1 bzw. g2.
		// Sind beide identisch, liegen sie ineinander.
		if (areCoincidentLines(bLine1, bLine2)) {
			// zueinander kollinear: liegen aufeinander. Schneiden sich in allen
			// Punkten:
			return new Line("s", bLine1.getSupport(), bLine1.getDirection());
		}
		// Coincident lines are parallel too, so the coincidence test above must stay first or
		// identical lines would be reported as disjoint.
		if (GeometryMath.areLinesParallel(bLine1, bLine2)) {
			// echt voneinander getrennt.
			return null;
		}

		Vector3d lNormale = new Vector3d();
		lNormale.cross(bLine1.getDirection(), bLine2.getDirection());
		// The auxiliary plane passes through line 1 with normal r1 × r2, so line 2 always runs
		// parallel to it. The call returns a line when both lines are coplanar and null when they
		// are skew, and skew lines end here with null.
		NormalFormPlane laNormalFormPlane = new NormalFormPlane(bLine1.getName(), bLine1.getSupport(), lNormale);
		GeometricObject laPlaneLineIntersection = GeometryUtils.intersectPlaneLine(ElementConverter.toCoordinateForm(laNormalFormPlane), bLine2);
		if (laPlaneLineIntersection == null) {
			return null;
		}
		// Ebene und Gerade gleichsetzen. Daraus folgt:
		ParametricPlane laParametricPlane = new ParametricPlane(bLine1.getName(), bLine1.getSupport(), bLine1.getDirection(), lNormale);
		return GeometryUtils.intersectPlaneLine(ElementConverter.toCoordinateForm(laParametricPlane), bLine2);

	}

	/**
	 * @param bPlane1
	 * @param bPlane2
	 * @return Schnittgerade als Linie oder null wenn kein Schnittpunkt
	 *         existiert.
	 */
	public static GeometricObject intersectPlanes(PlaneEquation bPlane1, PlaneEquation bPlane2) {
		// Coincident planes return a copy of plane 1 named "S". Parallel, distinct planes return
		// null.
		if (areCoincidentPlanes(bPlane1, bPlane2)) {
			// Ebenen identisch:
			return new PlaneEquation("S", bPlane1.getCoefficientA(), bPlane1.getCoefficientB(), bPlane1.getCoefficientC(), bPlane1.getConstant());
		}
		if (GeometryMath.arePlanesParallel(bPlane1, bPlane2)) {
			// Fehler.
			return null;
		}
		// Schnittgerade bestimmen:
		// Kreuzprodukt der Normalen ergibt Richtungsvektor der Schnittgerade.
		NormalFormPlane laNormalFormPlane1 = ElementConverter.toNormalForm(bPlane1);
		NormalFormPlane laNormalFormPlane2 = ElementConverter.toNormalForm(bPlane2);
		Vector3d l1Richtungsvektor = new Vector3d();
		l1Richtungsvektor.cross(laNormalFormPlane1.getNormal(), laNormalFormPlane2.getNormal());

		// Ebene inspizieren:
		// L1 (Stutzvektor)
		ParametricPlane laParametricPlane = ElementConverter.toParametricForm(ElementConverter.toNormalForm(bPlane1));
		Vector3d lAP = new Vector3d(laParametricPlane.getBase());
		// Pruefe Richtungen der Ebene:
		Vector3d l1Richtungsvektor1 = laParametricPlane.getDirection1();
		Vector3d llNormale = new Vector3d();
		llNormale.cross(l1Richtungsvektor1, l1Richtungsvektor);
		// Kreuzprodukt bleibt Nullvektor?
		boolean richtungsvektor1PassendZuSchnittgerader = llNormale.length() == 0;
		Vector3d RichtungsvektorAufGEbene1;
		// A line through the base point along a direction parallel to the intersection line would
		// run parallel to plane 2 and miss it. In that case the second direction of plane 1 is
		// used instead.
		if (!richtungsvektor1PassendZuSchnittgerader) {
			RichtungsvektorAufGEbene1 = new Vector3d(laParametricPlane.getDirection1());

		} else {
			RichtungsvektorAufGEbene1 = new Vector3d(laParametricPlane.getDirection2());

		}

		// Schnittpunkt mit Ebene2 bestimmen:
		GeometricObject intersectPlaneLine = intersectPlaneLine(bPlane2, new Line(bPlane1.getName(), lAP, RichtungsvektorAufGEbene1));
		// The point lies on both planes, so it serves as support point of the intersection line
		// with direction n1 × n2.
		if (intersectPlaneLine instanceof Point) {
			Point3d lA = ((Point) intersectPlaneLine).getPoint();

			// aP-R1
			Vector3d AP = new Vector3d(lA);

			return new Line("s", AP, l1Richtungsvektor);
		} else {
			// keine Schnittlinie:
			return null;
		}
	}

	/**
	 * 
	 * @param bSphere1
	 * @param bSphere2
	 * @param bCircleAsPlane
	 *            circle creation suppressed
	 * @return intersection or null
	 */
	public static GeometricObject intersectSpheres(Sphere2 bSphere1, Sphere2 bSphere2, boolean bCircleAsPlane) {
		double d = bSphere1.getCenter().distance(bSphere2.getCenter());

		// Abstandselementen:
		double r1PLusr2 = bSphere1.getRadius() + bSphere2.getRadius();
		// d > r1 + r2 means the spheres are apart, and d < |r1 - r2| means one lies inside the
		// other. Both give null below. Concentric spheres with different radii also fall into the
		// second case.
		double r1minusr2 = Math.abs(bSphere1.getRadius() - bSphere2.getRadius());

		Vector3d lv_r2r1 = new Vector3d();
		lv_r2r1.sub(bSphere2.getCenter(), bSphere1.getCenter());
		Vector3d lv_r2r1_1 = new Vector3d(lv_r2r1);
		lv_r2r1_1.normalize();

		// Spharen identisch?
		if (bSphere1.getCenter().equals(bSphere2.getCenter()) && bSphere1.getRadius() == bSphere2.getRadius()) {
			// totale Deckung:
			return new Sphere2("S", bSphere1.getCenter(), bSphere1.getRadius());

		} else if (d > r1PLusr2 || d < r1minusr2) {
			// keine darstellbaren Schnittpunkte.
			return null;

		} else if (d == r1PLusr2 || d == r1minusr2) {
			// genau ein Beruehrungspunkt:
			Vector3d lSVektor = new Vector3d(lv_r2r1_1);
			// Example: c1=(0,0,0), r1=1, c2=(3,0,0), r2=2 touch at c1 + r1·(1,0,0) = (1,0,0). When the
			// smaller sphere 1 touches sphere 2 from inside, the point lies on the side away from
			// c2: c1=(0,0,0), r1=1, c2=(1,0,0), r2=2 touch at (-1,0,0).
			lSVektor.scale(d == r1PLusr2 || bSphere1.getRadius() > bSphere2.getRadius() ? bSphere1.getRadius() : -bSphere1.getRadius());
			Point3d ls = new Point3d(bSphere1.getCenter());
			ls.add(lSVektor);
			return new Point("S", ls);

		} else {
			double r1 = bSphere1.getRadius();
			double r2 = bSphere2.getRadius();

			// Werte der Spharen:
			double Rx1 = bSphere1.getCenter().getX();
			double Ry1 = bSphere1.getCenter().getY();
			double Rz1 = bSphere1.getCenter().getZ();

			double Rx2 = bSphere2.getCenter().getX();
			double Ry2 = bSphere2.getCenter().getY();
			double Rz2 = bSphere2.getCenter().getZ();

			// Koeffizienten der Schnittebene:
			double Ax = -2 * (Rx1 - Rx2);
			double By = -2 * (Ry1 - Ry2);
			double Cz = -2 * (Rz1 - Rz2);
			// Subtracting the two sphere equations gives the plane Ax·x + By·y + Cz·z = D
			// containing the intersection circle. Example: c1=(0,0,0), r1=5, c2=(6,0,0), r2=5
			// gives 12x = 36, so x = 3. The circle centre is (3,0,0) with radius √(25 - 9) = 4.
			double D = r1 * r1 - Rx1 * Rx1 - Ry1 * Ry1 - Rz1 * Rz1 - r2 * r2 + Rx2 * Rx2 + Ry2 * Ry2 + Rz2 * Rz2;
			Vector3d ln = new Vector3d(Ax, By, Cz);

			// Punkt beschaffen, auf dem die Normale der Ebnee durch den
			// Kreissmittelpunkt geht.
			Point3d ls = GeometryMath.projectOntoPlane(bSphere1.getCenter(), new PlaneEquation(null, Ax, By, Cz, D));

			double ldDistanceBetweenCircleMiddleAndCircle = bSphere1.getCenter().distance(ls);
			// Kreisradius
			double lRadiusKleinerKreis = Math.sqrt(r1 * r1 - ldDistanceBetweenCircleMiddleAndCircle * ldDistanceBetweenCircleMiddleAndCircle);
			// With bCircleAsPlane the plane of the circle is returned instead of the circle
			// itself.
			if (!bCircleAsPlane) {
				return new Circle("S", ls, ln, lRadiusKleinerKreis);
			} else {
				// Ebene der Schnittkreisgraphik:
				return new PlaneEquation("Schnittebene", Ax, By, Cz, D);
			}
		}
	}

	/**
	 * 
	 * @param bShape1
	 * @param bShape2
	 * @return intersection objects or null if there are none
	 */
	public static GeometricObject[] intersectShapes(GeometricObject bShape1, GeometricObject bShape2) {

		GeometricObject l1 = GeometryMath.simplify(bShape1);
		GeometricObject l2 = GeometryMath.simplify(bShape2);

		// simplify argument positions:
		if (l1 instanceof Sphere2 && l2 instanceof PlaneEquation || l1 instanceof Sphere2 && l2 instanceof Line || l1 instanceof Line && l2 instanceof PlaneEquation) {
			// Swapping reduces the cases to plane before sphere or line, and line before sphere,
			// so each mixed pair needs only one branch below.
			GeometricObject l3 = l2;
			l2 = l1;
			l1 = l3;
		}

		if (l1 instanceof PlaneEquation && l2 instanceof Sphere2) {
			// Vom Kugelmittelpunkt eine Normalegerade zur Ebene bilden.
			// bestimmen, ob Geradenpunkt unterhalb der Kugeloberflache
			// (< Radius).
			PlaneEquation plane = (PlaneEquation) l1;
			Sphere2 sphere2 = (Sphere2) l2;
			// Schnittpunkt zwischen der Kugel und der Ebene.
			// Fusspunkt der Lotnormale:
			Point3d ll = GeometryMath.projectOntoPlane(sphere2.getCenter(), plane);

			// Ebene der Schnittgerade
			NormalFormPlane ll1 = ElementConverter.toNormalForm(plane);
			// Schnittkreis ergibt ein Schnittpunkt mit dem Kugelmittelpunkt:
			GeometricObject laIntersection = null;
			// A plane through the centre cuts a great circle with the sphere's full radius.
			if (ll.equals(sphere2.getCenter())) {

				laIntersection = new Circle("S", sphere2.getCenter(), ll1.getNormal(), sphere2.getRadius());
			} else {

				Vector3d lSphereCenterProjectedOntoSurfaceToCenter = new Vector3d();
				lSphereCenterProjectedOntoSurfaceToCenter.sub(ll, sphere2.getCenter());
				// The distance from the centre to its projection is compared with the radius.
				// Farther means no contact, equal means one touching point, and nearer means a
				// circle.
				if (lSphereCenterProjectedOntoSurfaceToCenter.length() > sphere2.getRadius()) {
					// KEine Schnittkurve, da Kugel zu klein, um die Ebene zu
					// treffen:
					laIntersection = null;

				} else if (lSphereCenterProjectedOntoSurfaceToCenter.length() == sphere2.getRadius()) {
					// Nur Fusspunkt der Kugelnormale als Response.
					laIntersection = new Point("S", ll);
				} else {
					// Aus Hilfsdreieck folgt ein Radius fuer den Schnittkreis:
					double ldKreisRadius = Math
							.sqrt(sphere2.getRadius() * sphere2.getRadius() - lSphereCenterProjectedOntoSurfaceToCenter.length() * lSphereCenterProjectedOntoSurfaceToCenter.length());
					// Kreis erschaffen:
					laIntersection = new Circle("S", ll, ll1.getNormal(), ldKreisRadius);
				}
			}
			if (laIntersection == null) {
				return null;
			}
			return new GeometricObject[] { laIntersection };
		} else if (l1 instanceof Line && l2 instanceof Sphere2) {
			// Behandlung nach der Geradengleichung und einem Punkt im Raum:
			// Fusspunkt der Lotnormale als Punkt im Raum:
			Line line = (Line) l1;
			Sphere2 sphere2 = (Sphere2) l2;
			Vector3d N = line.getDirection();
			// Fusspunkt der Lotnormale:
			Point3d ll = GeometryMath.projectOntoLine(sphere2.getCenter(), line);

			// Existiert ein Schnittergebnis?
			Vector3d lNormalfußpunktVektor = new Vector3d();
			lNormalfußpunktVektor.sub(ll, sphere2.getCenter());
			if (lNormalfußpunktVektor.length() > sphere2.getRadius()) {
				// keine Schnittpunkte.
				return null;
			} else if (lNormalfußpunktVektor.length() == sphere2.getRadius()) {
				// ein Beruehrungspunkt.
				return (new Point[] { new Point("S", ll) });

			} else {

				// Einen Abstandsvektor erzeugen, welche zunaechst in r zeigt:
				N.normalize();
				// Example: centre (0,0,0), radius 5, line through (3,0,0) along (0,1,0). The foot
				// is (3,0,0) at distance 3, the offset is √(25 - 9) = 4, and the points are
				// (3,4,0) and (3,-4,0).
				N.scale(Math.sqrt(sphere2.getRadius() * sphere2.getRadius() - lNormalfußpunktVektor.length() * lNormalfußpunktVektor.length()));
				Vector3d ls1 = new Vector3d(ll);
				ls1.add(N);
				Vector3d ls2 = new Vector3d(ll);
				ls2.sub(N);

				return (new Point[] { new Point("S1", new Point3d(ls1)), new Point("S2", new Point3d(ls2)) });
			}
		}

		if (l1 instanceof PlaneEquation && l2 instanceof Line) {
			GeometricObject intersectPlaneLine = intersectPlaneLine((PlaneEquation) l1, (Line) l2);
			if (intersectPlaneLine == null) {
				return null;
			}
			return new GeometricObject[] { intersectPlaneLine };

		} else if (l1 instanceof Line && l2 instanceof Line) {
			GeometricObject intersectLines = intersectLines((Line) l1, (Line) l2);
			if (intersectLines == null) {
				return null;
			}
			return new GeometricObject[] { intersectLines };

		} else if (l1 instanceof PlaneEquation && l2 instanceof PlaneEquation) {
			GeometricObject intersectPlanes = intersectPlanes((PlaneEquation) l1, (PlaneEquation) l2);
			if (intersectPlanes == null) {
				return null;
			}
			return new GeometricObject[] { intersectPlanes };

		} else if (l1 instanceof Sphere2 && l2 instanceof Sphere2) {
			GeometricObject intersectSpheres = intersectSpheres((Sphere2) l1, (Sphere2) l2, false);
			if (intersectSpheres == null) {
				return null;
			}
			return new GeometricObject[] { intersectSpheres };

		}

		// Pairs without a branch, such as two points, also yield null, so callers cannot tell them
		// apart from disjoint shapes.
		return null;
	}

	/**
	 * @param bArrObjects
	 * @return array of pairs of intersecting shapes
	 */
	public static ShapePair[] intersectingPairs(GeometricObject[] bArrObjects) {
		ArrayList<ShapePair> larrIntersectingNamesList = new ArrayList<ShapePair>();
		for (int liIndex1 = 0; liIndex1 < bArrObjects.length; liIndex1++) {
			GeometricObject laShape1 = bArrObjects[liIndex1];
			for (int liIndex2 = liIndex1 + 1; liIndex2 < bArrObjects.length; liIndex2++) {
				GeometricObject laShape2 = bArrObjects[liIndex2];
				// pruefe nun Konstellation zwischen den beiden Objekten:
				if (intersectShapes(laShape1, laShape2) != null) {
					larrIntersectingNamesList.add(new ShapePair(laShape1, laShape2));
				}

			}
		}

		ShapePair[] larrIntersectingNames = new ShapePair[larrIntersectingNamesList.size()];
		larrIntersectingNamesList.toArray(larrIntersectingNames);
		return larrIntersectingNames;
	}

	public static Appearance createAppearance(Color3f lColor) {

		Appearance lResult = new Appearance();
		ColoringAttributes lColorAttributes = new ColoringAttributes(lColor, ColoringAttributes.SHADE_FLAT);
		lResult.setColoringAttributes(lColorAttributes);

		LineAttributes lLineAttributes = new LineAttributes(1.0f, LineAttributes.PATTERN_SOLID, false);
		lResult.setLineAttributes(lLineAttributes);

		// With CULL_NONE both sides of filled polygons are drawn.
		PolygonAttributes lPolygonAttributes = new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_NONE, 0.0f);
		lResult.setPolygonAttributes(lPolygonAttributes);

		PointAttributes lp = new PointAttributes(1.0f, false);
		lResult.setPointAttributes(lp);

		return lResult;
	}

	/**
	 * Leaves text and lines unset. parseRecords needs an instance built from a script text.
	 */
	public GeometryUtils() {
	}

}
