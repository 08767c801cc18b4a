/*
 * Parent node for scene symbols that take child symbols as parameters. After construction the
 * children are set with setChildren, and validate first checks that their classes fit one of the
 * signatures the subclass allows. Only after that does it run the subclass's own checks on the
 * parameters. toString, describeSignature and findMatchingSignature all read the children array.
 */
package de.renvidex.vektoris3D20.tree;

import de.renvidex.vektoris3D20.main.model.DisplayedElement;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.model2.Box2;
import de.renvidex.vektoris3D20.errors.ValidationException;
import de.renvidex.vektoris3D20.parser.LineParser;

import java.awt.Color;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.media.j3d.Appearance;
import javax.vecmath.Color3f;

/** A NonTerminal represents a part of the scene that holds more than one value.
 * 
 */
public abstract class NonTerminal extends Symbol {
	
	/**
	 * Supplies the localized error text that validate uses when no signature fits.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");

	/**
	 * This is null until setChildren is called. toString, describeSignature, findMatchingSignature
	 * and validate throw NullPointerException if they run before then.
	 */
	public Symbol[] children;
	public DisplayedElement model;

	public NonTerminal(String name) {
        super(name);
		this.children = null;
		// getColor is abstract and runs here, before any subclass constructor body, so it must not
		// rely on fields of the subclass.
		this.model = new DisplayedElement(name, this.getColor(), true,true);
	}
    
    public final void setChildren(Symbol[] children) {
    	this.children = children;
    }
    
    public final DisplayedElement getModel() {
    	return model;
    }
    
    /**
     * All valid signatures
     * @return List of Class[]
     */
    protected abstract ArrayList getSignatures();

    /*
     * Creates the geometric object described by this node
     */
    public abstract GeometricObject createFigure();
    
    /*
     * Validate the Parameters, object is guaranteed to match a signature
     */
    protected abstract void validateParameters() throws ValidationException;

    public abstract Appearance createAppearance(Color3f surfaceColor);
    public abstract Color getColor();
    public abstract SceneNode createRenderable(Box2 box, float scale);

    /**
     * The signature check comes first because validateParameters may assume that the children
     * match a signature. The exception carries the message together with the actual child types
     * from describeSignature.
     */
    public final void validate() throws ValidationException {
        if (findMatchingSignature() == -1) {
            throw new ValidationException(messages.getString("NonTerminal.parameter_invalid_message"), this.describeSignature());
        }
        this.validateParameters();
    }

    @Override
    public String toString() {
        // The format: name:expr ( ... children ... )
        String s = this.name + ":" + this.getTypeName() + '(';
        // Writes "name:type(" and then each child's own toString, separated by the parser's
        // separator and a space. For two children a and b the result is "name:type(a" + separator
        // + " b)".
        for (int i = 0; i < this.children.length; i++) {
            if (i != 0) {
                s += LineParser.separator + " ";
            }
            s += this.children[i].toString();
        }
        s += ')';
        return s;
    }

    /**
     * Has the same layout as toString, but lists each child's type name instead of its value. It
     * shows which argument types were given when validation fails.
     */
    public final String describeSignature() {
        String s = this.name + ":" + this.getTypeName() + '(';
        for (int i = 0; i < this.children.length; i++) {
            if (i != 0) {
                s += LineParser.separator + " ";
            }
            s += this.children[i].getTypeName();
        }
        s += ')';
        return s;
    }

    /**
     * Returns the index of the first signature whose length equals the number of children and
     * whose classes each accept the child in the same position, or -1 if none does. For example,
     * with the signatures [Point, Number] and [Point, Point, Point] and three point children,
     * index 1 is returned. Earlier signatures win when several fit.
     */
    public final int findMatchingSignature() {
        ArrayList signatures = this.getSignatures();
        for (int i = 0; i < signatures.size(); i++) {
            Class[] prototype;
            if (((prototype = (Class[])signatures.get(i)).length == this.children.length)) {
                // check elementwise
                boolean match = true;
                // The loop ends at the first child that is not an instance of its class, so the
                // rest are not checked.
                for (int c = 0; (c < prototype.length) && match; c++) {
                    match &= prototype[c].isInstance(this.children[c]);
                }
                if (match) {
                    return i;
                }
            }
        }
        return -1;
    }
}
