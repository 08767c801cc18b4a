package de.renvidex.vektoris3D20.parser;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.geometry.math.GeometryUtils;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.errors.SyntaxException;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.construction.CenterPoint;
import de.renvidex.vektoris3D20.construction.Cone2;
import de.renvidex.vektoris3D20.construction.CoordinateLines;
import de.renvidex.vektoris3D20.construction.CrossProductTool;
import de.renvidex.vektoris3D20.construction.Cube;
import de.renvidex.vektoris3D20.construction.Cuboid;
import de.renvidex.vektoris3D20.construction.CylinderNode;
import de.renvidex.vektoris3D20.construction.IntersectionNode;
import de.renvidex.vektoris3D20.construction.LineSegmentNode;
import de.renvidex.vektoris3D20.construction.OppositeVectorNode;
import de.renvidex.vektoris3D20.construction.ParametricLine;
import de.renvidex.vektoris3D20.construction.PerpendicularBase;
import de.renvidex.vektoris3D20.construction.Plane3P;
import de.renvidex.vektoris3D20.construction.PlaneCF;
import de.renvidex.vektoris3D20.construction.PlaneNF;
import de.renvidex.vektoris3D20.construction.PlanePFTool;
import de.renvidex.vektoris3D20.construction.PointTool;
import de.renvidex.vektoris3D20.construction.PolylineTool;
import de.renvidex.vektoris3D20.construction.QuadPyramidTool;
import de.renvidex.vektoris3D20.construction.SphereTool;
import de.renvidex.vektoris3D20.construction.SumVectorTool;
import de.renvidex.vektoris3D20.construction.TorusTool;
import de.renvidex.vektoris3D20.construction.TriangularPlaneTool;
import de.renvidex.vektoris3D20.construction.VectorTool;
import de.renvidex.vektoris3D20.variables.Interval;
import de.renvidex.vektoris3D20.variables.NumberValue;
import de.renvidex.vektoris3D20.variables.Variable;
import de.renvidex.vektoris3D20.tree.parser.expression.Expression;
import de.renvidex.vektoris3D20.tree.parser.expression.ExpressionEngine;
import de.renvidex.vektoris3D20.tree.parser.expression.ExpressionSyntaxException;
import de.renvidex.vektoris3D20.tree.parser.expression.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * BNF-Interpreter und -Übersetzer
 */
public final class ScriptParser  {


    /**
     * Shared bundle for error messages and for the localized element type names.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle( "de/kapieren/vektoris3D20/resources/Language" );

    // the entire String the Parser interprets
    private String source;

    // parsed lines as ParsedLine array list
    private ArrayList lines;

    // array list with only the FunctionLine objects from lines
    private ArrayList functions;

    // array list with only the AssignmentLine objects from lines
    private ArrayList assignments;

    // Hashtable with a reference to the creating ParsedLine for each id (variable or element name)
    private Hashtable itemsById;

    // Hashtable with references to variables and result elements
    private Hashtable variables, elementsByName;

    /** the variable symbols already part of the document, by name */
    private Hashtable knownVariables = new Hashtable();

    /** holding reverse dependencies from ids to the elements they help to create
     * <p>maps an element name to a set of all elements depending on it.
     * <p>used to remove dependent elements in case one element cannot be validated
     */
    private HashMap reverseDependencies = new HashMap();

    /** list of all Symbols in the new model */
    private de.renvidex.vektoris3D20.tree.Symbol[] elements;

    /** list of all the ParsedLine objects in the new model */
    private ParsedLine[] lineArray;



    /**
     * sets the variables already known to the document; on parsing, an assignment
     * to one of these names reuses the known variable object
     */
    public final void setKnownVariables(List list) {

        // Cleared first so names from an earlier list do not carry over. A null list leaves the
        // table empty.
        knownVariables.clear();

        if (list != null) {

            // loop through variables
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {

                // Every entry must be a Variable, otherwise the cast throws ClassCastException.
                Variable v = (Variable) iterator.next();

                // add to data structures
                knownVariables.put(v.getName(), v);
            }
        }
    }

    /** parse the source String
     *
     * <p>collect variables and elements, find variable references and dependencies between elements
     * <p>build variables and elements and check syntax
     * <p>validate geometry elements via method defined in Symbol tree (NonTerminal)
     *
     * @param source
     * @return an instance of GeometryMath, containing the parsed elements and variables from the original script
     * @throws ValidationException
     * @throws SyntaxException
     */
    public final GeometryMath parse(final String source,
            boolean validate) throws SyntaxException, ValidationException {

        // store the parameter
        this.source = source;

        // clear elements dependencies
        reverseDependencies.clear();

        // The steps below must run in this order. checkDuplicateIds fills itemsById, which
        // buildElement looks up. Variables are parsed before functions because parameters are
        // resolved against them. Validation runs last over the built elements. All of these are
        // instance fields overwritten on each call, while knownVariables is kept across calls.


        // split the source String into lines and parse each of these

        // instantiate the data structure
        this.lines = new ArrayList();

        this.functions = new ArrayList();

        this.assignments = new ArrayList();

        // parse the script as lines, create object array with each element/assignment/raw line
        ParsedLine[] parsedArray = new GeometryUtils(this.source).parseRecords();

        // loop through the created ParsedLine objects and add each accordingly to the
        // 'lines', 'functions' and/or 'assignments' list
        for (int i = 0, length = parsedArray.length; i < length; i++) {

            // shortcut to the current line
            ParsedLine line = parsedArray[i];


            // Raw lines go only into lines, so lines keeps every line in source order.
            if (line instanceof FunctionLine) {
                // cast and add to function lines list
                this.functions.add((FunctionLine) line);
            } else if (line instanceof AssignmentLine) {
                // cast and add to  variable assignment lines list
                this.assignments.add((AssignmentLine) line);
            }

            // add each in any case to the ParsedLine list
            this.lines.add(line);

        }


        // check for duplicate ids in all lines list (using itemsById)
        checkDuplicateIds();


        // parse the assignments
        parseVariables();


        // parse the non-terminals, build their elements structure
        parseFunctions();


        // validate the elements; if validating, invalid elements and their dependents
        // are removed from elementsByName and itemsById
        validateElements(validate);


        // build collection from variables and element map values
        ArrayList list = new ArrayList(this.variables.values());

        // add the elements themselves
        list.addAll(this.elementsByName.values());


        // create geometry element array
        this.elements = new de.renvidex.vektoris3D20.tree.Symbol[list.size()];

        // copy the list items to the geometryElements array
        list.toArray(this.elements);


        // convert the array with all parsed lines to an array
        this.lineArray = new ParsedLine[this.lines.size()];
        // In the elements array above, variables come before elements. Within each group the order
        // is the Hashtable's order, not the source order.
        this.lines.toArray(this.lineArray);

        // return the new GeometryMath instance with all updated stored objects
        return new GeometryMath(this.elements, this.lineArray, this.source);

    }


    /**
     * check up for duplicate usage of any id (variable or element name)
     *
     * @throws ValidationException
     */
    private void checkDuplicateIds() throws ValidationException {

        // Rebuilt on every parse. It maps each id to its line, including assignment ids, so
        // variables and elements share one namespace.
        itemsById = new Hashtable();


        Iterator iterator = lines.iterator();


        while (iterator.hasNext()) {

            //             cast the next line
            ParsedLine line = (ParsedLine) iterator.next();

            //             check for ParsedLine type

            if (line instanceof RawLine) {
                // Raw lines have a null id, and Hashtable rejects null keys.
                continue;
            }


            //             get ID
            String id = line.id;


            //             check for doubles for id
            if (itemsById.containsKey(id)) {

                // The first duplicate aborts the whole parse. The detail shows both lines, e.g.
                // "a=2' <=> a=1".
                throw new ValidationException(

                        bundle.getString("Parser.double_id_error") + id,

                        line.toSource() + "' "
                        + "<" + "=" + ">" + " "
                        + ((ParsedLine) itemsById.get(id)).toSource()
                );

            }

            //            put ID to list
            itemsById.put(id, line);

        }
    }


    /** parse all the variables from the assignment lines and build variables reference list */
    private void parseVariables() throws ValidationException {

        // create a new variable table
        variables = new Hashtable();


        // loop directly through the assignments and put the entries in variables
        java.util.Iterator iterator = assignments.iterator();

        // A name already in knownVariables keeps its existing Variable object. The value and range
        // on this line are still parsed and checked, but not applied to it.
        while (iterator.hasNext()) {

            // cast
            AssignmentLine assignmentLine = (AssignmentLine) iterator.next();

            //             shortcut
            String assignmentLineId = assignmentLine.id;


            // A NumberFormatException from any parseDouble in this block, including the range
            // bounds, becomes a ValidationException quoting the value.
            try {

                //                 parse the value -> if fails throw exception

                double newValue = Double.parseDouble(assignmentLine.value);



                //                 gather interval, if defined, from optional assignmentLine.interval entry, create an Interval object instance, if valid

                //                 check for range
                String assignmentLineInterval = assignmentLine.interval;

                // assignment default range value
                Interval interval = null;


                // if non-null, try to make a valid assignmentLineInterval
                if (assignmentLineInterval != null) {


                    // split it to its constituents
                    if (assignmentLineInterval.matches(LineParser.vectorRegex)) {

                        // "[0,5]" is stripped to "0,5" and split into {"0","5"}, giving min 0 and
                        // max 5.
                        String[] values = assignmentLineInterval.substring(1, assignmentLineInterval.length() - 1).split(",", 2);

                        // make a new interval object
                        interval = new Interval(Double.parseDouble(values[0]), Double.parseDouble(values[1]));
                    }


                    // validate newValue within assignmentLineInterval

                    if (newValue < interval.min || newValue > interval.max) {

                        // Both bounds are inclusive: 0 and 5 are accepted in [0,5].
                        throw new ValidationException("Der Initialwert der Variable muss innerhalb des Intervalls liegen", assignmentLine.toSource());
                    }
                }


                // check if the list of known variables already holds a variable object with this name
                if (!knownVariables.containsKey(assignmentLine.id)) {


                    // create a new variable
                    Variable newVar =
                        new Variable(assignmentLineId, new Double(newValue), interval);

                    // append to variables list
                    variables.put(assignmentLine.id, newVar);


                } // if knownVariables contains id

                else {

                    //                     get the known variable
                    Object v = knownVariables.get(assignmentLine.id);


                    // append it to the new variable list
                    variables.put(assignmentLine.id, v);

                } //else



            } // try
            catch (NumberFormatException e) {

                // Aborts the parse at the first assignment that fails.
                throw new ValidationException(bundle.getString("Parser.number_parse_error") + assignmentLine.value + "'", assignmentLine.toSource());

            } //catch

        } //while assignments
    }

    /** parse all the non-terminal elements and build their reference-tree
     *
     * @throws SyntaxException
     * @throws ValidationException
     */
    private void parseFunctions() throws SyntaxException, ValidationException {

        // create a new element map
        elementsByName = new Hashtable();

        // loop through all the elements and  build reference structure using
        // recursion and table of already created symbols
        for (int i = 0, length = functions.size(); i < length; i++) {

            // get the current entry
            FunctionLine e = (FunctionLine) functions.get(i);

            // shortcut id
            String id = e.id;

            // if the element is already in its list, don't create it again
            if (!elementsByName.containsKey(id)) {
                // build the element from its id
                buildElement(id, new HashSet());
            }
        }
    }

    /** create a data element from a function entry line, add parameters and build recursive child parameter elements
     * <p>
     * Rekursiver Aufruf! Es muss sicher sein, das keine Elemente doppelt vergeben werden!
     * <p>
     * Es wird pro ID zunächst gecheckt, ob sie schon in elementsByName abgelegt ist, ansonsten
     * wird das Element neu erzeugt; Zyklen werden über visitedNames erkannt
     *
     * @param id
     * @param visitedNames
     * @return
     * @throws SyntaxException
     * @throws ValidationException
     */
    private NonTerminal buildElement(String id, HashSet visitedNames)
    throws SyntaxException, ValidationException {

        // if the element is already in the parsedElements map, return it without further creation action
        if (elementsByName.containsKey(id)) {
            // Each element is built only once. A parameter shared by several elements becomes the
            // same child object in all of them.
            return (NonTerminal) elementsByName.get(id);
        }


        // add element to visited names
        visitedNames.add(id);

        // get the entry with this id
        FunctionLine functionLine = (FunctionLine) itemsById.get(id);

        // create the instance itself
        NonTerminal elementObject = createElement(functionLine);

        // list of the child symbols
        ArrayList childElementsList = new ArrayList();


        // loop through the parsed element parameters
        String[] parameterArray = functionLine.parameters;

        // Each parameter is tried in this order: numeric literal, expression, variable name,
        // element on the current path (cycle), unknown id, then another element built recursively.
        for (int j = 0, plength = parameterArray.length; j < plength; j++) {



            // get the parameter name
            String value = parameterArray[j];


            // try to parse the String value as a number (double)
            // if possible, store the parsed Double value as NumberValue object
            if (value.matches(LineParser.numberRegex)) {

                // If parsing fails, the parameter is left out of the child list.
                try {

                    double number = Double.parseDouble(value);

                    // if OK, append to list
                    childElementsList.add(new NumberValue(Double.valueOf(number)));

                } catch (NumberFormatException nex) {
                    // the parameter is skipped
                }

            }

            // numerical expression -> no identifier -> evaluate with the expression engine
            else if (value.matches(LineParser.graphRegex) && !value.matches(LineParser.identifierRegex)) {

                // Any other space-free text that is not a plain identifier, e.g. "2*a" or "-b", is
                // evaluated now to a fixed number. Later changes to a variable do not reach this
                // NumberValue.
                double number = evaluateExpression(value);

                // if OK, append to list
                childElementsList.add(new NumberValue(Double.valueOf(number)));

            }

            // if the String is a variable name
            else if (variables.containsKey(value)) {

                // add the variable to the parameter array
                childElementsList.add(variables.get(value));

                // continue to next loop iteration
                continue;
            }

            // an element still being built refers to itself -> cycle
            else if (visitedNames.contains(value)) {

                // Reached when a parameter names an id still on the current build path, e.g.
                // "p:f(q)" together with "q:g(p)".
                throw new ValidationException(

                        bundle.getString("Parser.cycles_error"), functionLine.toSource()
                );


            }
            // the id must be defined somewhere in the script
            else if (!itemsById.containsKey(value)) {

                // Reached when the name is neither a variable nor any line's id.
                throw new ValidationException(

                        bundle.getString("Parser.unknown_id_error") + value + "'", functionLine.toSource()
                );

            }
            // create sub-element and add it as parameter
            else {



                // add the dependency of value to the reverse map
                if (!reverseDependencies.containsKey(value)) {
                    // Maps a parameter id to the elements using it directly, e.g. "s:f(p)" records
                    // p -> {s}. validateElements reads this map.
                    reverseDependencies.put(value, new HashSet());
                }
                // add the element name to its references set
                ((HashSet) reverseDependencies.get(value)).add(id);
                // Debug output on standard output.
                System.out.println("V3DParser.recurseLookupAndEvaluateNonTerminalParameters: adding (" + value + " --> " + id + ")" + " to reverse dependencies");




                // lookup (recurse) for parameters for this element
                NonTerminal child = buildElement(value, visitedNames);

                // add as child
                childElementsList.add(child);
            }
        }

        // create array with all elements and constants
        de.renvidex.vektoris3D20.tree.Symbol[] childElements = new de.renvidex.vektoris3D20.tree.Symbol[childElementsList.size()];

        // copy all elements from the ArrayList to the Symbol array
        childElementsList.toArray(childElements);

        // hand over array instance
        elementObject.setChildren(childElements);


        // Taking the id off the path once its children are done lets two elements share a
        // parameter without it being reported as a cycle.
        visitedNames.remove(id);

        // Stored only after all children were resolved, so a failure above leaves this id out of
        // the map.
        elementsByName.put(id, elementObject);


        return elementObject;
    }

    /** reset the expression engine, test for valid expression and evaluate
     *
     * @param expression
     * @return
     * @throws SyntaxException
     * @throws ValidationException
     */
    private double evaluateExpression(String expression) throws SyntaxException, ValidationException {
        // The engine's symbol table is static, so it is re-initialised before each expression.
        try {
            // re-init symbols table
            ExpressionEngine.init();

            // instantiate an expression object
            Expression expr = ExpressionEngine.parse(expression);

            // check that all variables used in the String are already part of
            // the variables list
            final Set symbolsTableKeys = Symbol.getTable().keySet();

            // not counting the engine's own symbols
            for (int i = 0, length = ExpressionEngine.symbols.length; i < length; i++) {
                // What remains are the names the expression uses that the engine itself does not
                // define.
                symbolsTableKeys.remove(ExpressionEngine.symbols[i].getName());
            }


            // Every such name must be a script variable. An element id used in an expression, e.g.
            // "2*p" where p is a point, fails here.
            if (!variables.keySet().containsAll(symbolsTableKeys)) {
                throw new ValidationException("Keine gültige Variablendefinition", expression);
            }

            // set value on symbols from table
            for (Iterator it = variables.keySet().iterator(); it.hasNext();) {

                // key = variable name
                String variableName = (String) it.next();

                // get actual value
                double varValue = ((Variable) variables.get(variableName)).getNumber().doubleValue();

                // set symbols table's corresponding value
                Symbol.find(variableName).setValue(varValue);

            }

            // calculate the value and return
            return expr.evaluate();

        } catch (ExpressionSyntaxException g) {
            // The detail is the expression in single quotes.
            throw new SyntaxException("Der Ausdruck enthält Syntaxfehler", "'" + expression + "'");
        }
    }


    /** factory method for the element named by the function line's type
     *
     * @param line
     * @return the new (non-terminal) data object
     * @throws ValidationException if the type is unknown
     */
    public static NonTerminal createElement(FunctionLine line) throws ValidationException {

        // the element's id
        String eid = line.id;

        // get type name from element name
        String typeName = line.functionName;



        // lookup type name and return appropriate element


        if (typeName.equals(bundle.getString("Parser.element_point"))) {
            // Type names are read from the language bundle, so the accepted keywords follow the
            // default locale. The first matching name wins.
            return new PointTool(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_line_segment"))) {
            return new LineSegmentNode(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_triangular_plane"))) {
            return new TriangularPlaneTool(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_linepf"))) {
            return new ParametricLine(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_planecf"))) {
            return new PlaneCF(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_planenf"))) {
            return new PlaneNF(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_planepf"))) {
            return new PlanePFTool(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_sphere"))) {
            return new SphereTool(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_vector"))) {
            return new VectorTool(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_cylinder"))) {
            return new CylinderNode(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_cone"))) {
            return new Cone2(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_cuboid"))) {
            return new Cuboid(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_opposite_vector"))) {
            return new OppositeVectorNode(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_line"))) {
            // A second keyword that also builds a ParametricLine, so both names give the same
            // element type.
            return new ParametricLine(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_sum_vector"))) {
            return new SumVectorTool(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_coordinate_lines"))) {
            return new CoordinateLines(eid);
        }



        if (typeName.equals(bundle.getString("Parser.element_torus"))) {
            return new TorusTool(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_perpendicular_point"))) {
            return new PerpendicularBase(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_middle"))) {
            return new CenterPoint(eid);
        }


        if (typeName.equals(bundle.getString("Parser.element_plane3p"))) {
            return new Plane3P(eid);
        }


        // From here on the type names are fixed strings, accepted regardless of locale.
        if (typeName.equals("Schnittpunkt")) {
            return new IntersectionNode(eid);
        }


        if (typeName.equals("Viereckspyramide")) {
            return new QuadPyramidTool(eid);
        }


        if (typeName.equals("Wuerfel")) {
            return new Cube(eid);
        }


        if (typeName.equals("Polygonzug")) {
            return new PolylineTool(eid);
        }


        if (typeName.equals("Kreuzprodukt")) {
            return new CrossProductTool(eid);
        }

        // An unknown type aborts the parse, with the line as detail.
        throw new ValidationException(

                bundle.getString("Parser.unknown_element_type_error") + typeName + "'", line.toSource()
        );

    }

    /** loop through all the elements' validate() methods
     * <p>without validate flag, a failing validation is passed on to the caller
     * <p>with validate flag, a failing element is removed from elementsByName and itemsById
     * together with all elements depending on it, directly or through other elements
     *
     * @throws ValidationException
     */
    private void validateElements(boolean validate) throws ValidationException {

        // loop through a copy of the elements
        for (Iterator it = new ArrayList(elementsByName.values()).iterator(); it.hasNext();) {

            // shortcut to the current element
            NonTerminal element = (NonTerminal) it.next();

            // Without the flag, the first failing element throws out of parse.
            if (!validate) {

                element.validate();

                continue;
            }

            // With the flag, a failing element is dropped and the loop goes on with the rest.
            try {

                element.validate();

            } catch (ValidationException e) {


                // remove element from elements and id list
                elementsByName.remove(element.getName());
                // Only the maps lose the element. Its line stays in lines, so it still appears in
                // the returned line array.
                itemsById.remove(element.getName());


                // all elements dependent on this one have to be removed as well
                if (reverseDependencies.containsKey(element.getName())) {

                    // The outer loop works on a copy, so removed dependents are still visited and
                    // validated later. Removing an id that is already gone has no effect. The
                    // dependents of each removed element are appended, so deeper ones go as well.
                    ArrayList dependents = new ArrayList((HashSet) reverseDependencies.get(element.getName()));
                    for (int d = 0; d < dependents.size(); d++) {

                        // get the elements name
                        String elName = (String) dependents.get(d);
                        if (reverseDependencies.containsKey(elName)) {
                            dependents.addAll((HashSet) reverseDependencies.get(elName));
                        }

                        // Debug output on standard output.
                        System.out.println("V3DParser.validateNonTerminals: removing " + elName);


                        // remove element from elements and id list
                        elementsByName.remove(elName);
                        itemsById.remove(elName);
                    }

                    // the current element can be deleted from the reverse dependencies list
                    System.out.println("V3DParser.validateNonTerminals: removing " + element.getName());
                    // The entry is dropped once its dependents are removed.
                    reverseDependencies.remove(element.getName());
                }
            }

        }
    }
}
