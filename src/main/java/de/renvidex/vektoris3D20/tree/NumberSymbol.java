/*
 * A ValueSymbol that holds a Number. getNumber casts the stored value back to Number.
 */
package de.renvidex.vektoris3D20.tree;

public abstract class NumberSymbol extends ValueSymbol {
    public NumberSymbol(String name, Number value) {
        super(name, value);
    }
    
    public final Number getNumber() {
        return (Number)super.getValue();
    }
}
