package de.renvidex.vektoris3D20.variables;

import de.renvidex.vektoris3D20.tree.NumberSymbol;

import java.util.ResourceBundle;

/**
 * Sorgt dafür, dass Zahlenwerte, die als Parameter für Geometrie-Elemente wie Primitives
 * verwendet werden, mit dem Symbol angezeigt werden.
 */
public final class NumberValue extends NumberSymbol {

    /** Resource bundle for internationalization */
    private static ResourceBundle bundle = ResourceBundle.getBundle( "de/kapieren/vektoris3D20/resources/Language" );


    /**
     * Wraps a literal numeric parameter. It has no name of its own, so null is passed as the name.
     */
    public NumberValue(
                    Number number)
    {

        super(null, number);
    }



    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        // Shows the bare number, e.g. 2.5 reads "2.5", with no name or "=" in front.
        return super.getNumber().toString();
    }




    @Override
    public final String getTypeName() {
        return bundle.getString("T_Number.number");
    }

    /**
     * The title uses the same bundle key as the type name.
     */
    @Override
    public final String getTitle()
    {
        return bundle.getString("T_Number.number");
    }


    /** provide name for image as resource */
    @Override
    protected final String getImageFileName() {
        return "ico_variable.png";
    }


}
