package de.renvidex.vektoris3D20.parser;

/**
 * Geparste Zeile, die in ein (Geometrie-) Element übersetzt werden soll
 */
public final class FunctionLine extends ParsedLine {


	// the function's name
	String functionName;

	// parameters as string Array (numbers as Strings, too)
	String[] parameters;



	public FunctionLine(String id,
			String functionName,
			String[] parameters) {

		// pass the id String
		super(id);


		this.functionName = functionName;

		this.parameters = parameters;
	}

	@Override
	public final String toSource() {

		// Rebuilds "id:name(p1, p2)" with a space after each separator, e.g. parameters {"a","2"}
		// on "p:f" give "p:f(a, 2)".
		String result = id + ":" + functionName + "(";



		// An empty parameter array yields "id:name()".
		for (int i = 0; i < parameters.length; i++) {
			if (i == 0) {
				result += parameters[i];
			} else {
				result += LineParser.separator + " "
				+ parameters[i];
			}
		}

		return result + ")";
	}


}
