/*
 * Fills the info area of DisplayedElementsPanel for the selected table row. The row indexes
 * diag.getSortedElements(), and the element's name is looked up in a name table built from
 * diag.elements on first use. When there is no selection (-1), the fields and the image are
 * cleared.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import de.renvidex.vektoris3D20.geometry.math.GeometryMath;
import de.renvidex.vektoris3D20.tree.NonTerminal;
import de.renvidex.vektoris3D20.tree.Symbol;

import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ElementSelectionListener implements ListSelectionListener
{
	private DisplayedElementsPanel grid;

	ElementSelectionListener(DisplayedElementsPanel grid)
	{
		this.grid = grid;
	}

	@Override
	public final void valueChanged(ListSelectionEvent listSelectionEvent)
	{
		if (grid.elementTable.getSelectedRow() >= 0) 
		{
			GeometryMath diag = grid.diagram;
			int row = grid.elementTable.getSelectedRow();
			// Assumes that table row i shows getSortedElements()[i]; a different row order would
			// describe the wrong element.
			NonTerminal node = diag.getSortedElements()[row];
			String name = node.getName();
			// Symboltabelle beim ersten Zugriff nach Namen aufbauen
			if (diag.lookupTable == null) 
			{
				// The table is built once and cached on the diagram, then reused until lookupTable
				// is set back to null. If a name repeats, the last symbol with that name is kept.
				diag.lookupTable = new Hashtable();
				for (Symbol symbol : diag.elements) 
				{
					diag.lookupTable.put(symbol.getName(), symbol);
				}
			}
			NonTerminal op = (NonTerminal) diag.lookupTable.get(name);
			grid.typeField.setText(op.getTitle());
			grid.scriptField.setText(grid.diagram.getRecord(name).toSource());
			ImageIcon icon = new ImageIcon(op.createFigure().describe().getImage());
			grid.imageLabel.setIcon(icon);
		}
		else 
		{
			grid.typeField.setText("");
			grid.scriptField.setText("");
			grid.imageLabel.setIcon(null);
		}
	}
}
