/*
 * Shows the elements of a GeometryMath as a five-column Swing table: icon, source text, color,
 * visible flag and labels flag. Each call looks rows up by index in getSortedElements(), so row
 * order follows that array. Only the last three columns are editable; an edit writes straight into
 * the element's model object and then notifies the table for that one cell. Until setGeometry is
 * called the table reports no rows.
 */
package de.renvidex.vektoris3D20.main.model;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.tree.NonTerminal;

import java.awt.Color;
import java.awt.Image;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * Tabellenmodell für die angezeigten Elemente
 * (also ohne Sortieren, nur Darstellen)
 */
public final class DisplayedElementsTableModel extends AbstractTableModel {

    //übersetzte Bezeichnungen für die Spalten
    private static ResourceBundle bundle = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");
    //Quelle für die Daten
    private GeometryMath math;

    /**
     * Replacing the source fires a full data change, so the view asks again for the row count and
     * every cell. Passing null empties the table.
     */
    public final void setGeometry(GeometryMath geometry) {
        this.math = geometry;
        this.fireTableDataChanged();
    }

    /**
     * Row indices map straight onto the sorted elements array, so index 0 is the first entry of
     * getSortedElements(). An index out of range throws.
     */
    public final NonTerminal getElementAt(int index) {
        return math.getSortedElements()[index];
    }

    @Override
    public final int getRowCount() {
        if (math == null) return 0;
        // The row count comes from the element map, while rows are read from getSortedElements();
        // both must have the same length.
        return math.getElementMap().size();
    }

    @Override
    public final int getColumnCount() {
        return 5;
    }

    @Override
    public final Object getValueAt(int rowIndex, int columnIndex) {
        final NonTerminal element = math.getSortedElements()[rowIndex];
        switch (columnIndex) {
            case 0:
                return element.getIcon();
            // The script text is rebuilt from the record stored under the element's name, not
            // taken from the element itself.
            case 1:
                //eigentliche Ausgabe
                return math.getRecord(element.getName()).toSource();
            case 2:
                return element.getModel().color;
            case 3:
                return element.getModel().visible;
            case 4:
                return element.getModel().labels;
            default:
                return null;
        }
    }

    //vom Benutzer können hier Farbe, Sichtbarkeit und Beschriftung geändert werden
    @Override
    public final void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Only columns 2 to 4 are written. Column 2 needs a Color and columns 3 and 4 need a
        // Boolean, or the cast throws. Any other column is ignored and fires no event.
        final NonTerminal element = math.getSortedElements()[rowIndex];
        if (columnIndex == 2) {
            //Farbe
            element.getModel().color = (Color) value;
            fireTableCellUpdated(rowIndex, columnIndex);
        } else if (columnIndex == 3) {
            //Haken "sichtbar"
            element.getModel().visible = (Boolean) value;
            fireTableCellUpdated(rowIndex, columnIndex);
        } else if (columnIndex == 4) {
            element.getModel().labels = (Boolean) value;
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }

    /**
     * Column 0 has an empty header. The others come from the language bundle, so a missing key
     * throws MissingResourceException.
     */
    @Override
    public final String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return "";
            case 1:
                return bundle.getString("DisplayedElementsTableModel.tbl_header_script");
            case 2:
                return bundle.getString("DisplayedElementsTableModel.tbl_header_color");
            case 3:
                return bundle.getString("DisplayedElementsTableModel.tbl_header_visible");
            case 4:
                return bundle.getString("DisplayedElementsTableModel.tbl_header_labels");
            default:
                return null;
        }
    }

    /**
     * Editability matches setValueAt: the user can change only color, visible and labels.
     */
    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            //Icon
            case 0:
                return false;
            //Ausdruck/Befehl
            case 1:
                return false;
            //Farbe
            case 2:
                return true;
            //Hakenspalte
            case 3:
                return true;
            case 4:
                return true;
            //sonst nur lesend
            default:
                return false;
        }
    }

    /**
     * These classes let the table choose renderers and editors, for instance a check box for the
     * two Boolean columns.
     */
    @Override
    public final Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Image.class;
            case 1:
                return String.class;
            case 2:
                return Color.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
            default:
                return null;
        }
    }
}
