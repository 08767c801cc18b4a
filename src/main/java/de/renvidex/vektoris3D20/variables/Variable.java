package de.renvidex.vektoris3D20.variables;

import de.renvidex.vektoris3D20.tree.NumberSymbol;

import java.util.ResourceBundle;

/**
 * Generische Darstellung einer Variablen.
 * <p>ein Variablen-Symbol enthält eigentlich nur den Namen der Variablen,
 * den Wert und den optionalen Verwendungs-Bereich
 *
 * <p>die übergebenen Angaben sind:
 * <ul>
 * <li>Name
 * <li>aktueller Wert als Number
 * <li>optionaler Gültigkeits-Bereich als Objekt Interval mit minimum und maximum
 * </ul>
 */
public final class Variable extends NumberSymbol {

	/** Resource bundle for internationalization */
	private static ResourceBundle bundle = ResourceBundle.getBundle( "de/kapieren/vektoris3D20/resources/Language" );


	/** the range of the allowed numeric values of the variable, may be null */
	private Interval range;


	/**
	 * range may be null, meaning no bounds. ScriptParser checks that the initial value lies within
	 * the range before it builds the variable.
	 */
	public Variable(String name,
			Number number,
			Interval range) {

		super(name, number);


		this.range = range;

	}


	/**
	 * Returns null when the assignment line had no range.
	 */
	public final Interval getRange() {
		return range;
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		// Shown as name=value, e.g. a variable x holding 2.0 reads "x=2.0". The range is not
		// included.
		return name + "=" + super.getNumber().toString();
	}




	@Override
	public final String getTypeName() {
		return bundle.getString("T_Variable.variable");
	}

	@Override
	public final String getTitle()
	{
		return bundle.getString("T_Variable.variable");
	}


	/** provide name for image as resource */
	@Override
	protected final String getImageFileName() {
		return "ico_variable.png";
	}


}
