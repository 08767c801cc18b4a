/*
 * A Symbol that also holds one value of any type, fixed by the constructor and read through
 * getValue.
 */
package de.renvidex.vektoris3D20.tree;

public abstract class ValueSymbol extends Symbol {
    private Object value;
    
    public ValueSymbol(String name, Object value) {
        super(name);
		this.value = value;
	}
    
    public Object getValue() {
        return this.value;
	}
}
