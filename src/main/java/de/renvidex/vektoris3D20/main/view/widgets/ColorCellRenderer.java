/*
 * Paints a table cell as a plain swatch of its Color value. Selection is marked by a matte border,
 * 4 pixels top and bottom and 5 at the sides, in the table's selection or background color. The
 * same label is returned for every cell, so background and border are set again on each call.
 */
package de.renvidex.vektoris3D20.main.view.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Label Renderer for rendering colors.
 */
public final class ColorCellRenderer extends JLabel implements TableCellRenderer
{
	private Border unselectedBorder = null;
	private Border selectedBorder = null;
	private boolean bordered = true;

	public ColorCellRenderer()
	{
		super();
  	bordered = true;
		setOpaque(true);
	}

	public final Component getTableCellRendererComponent(JTable table, Object color, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setBackground((Color) color);
		if (bordered) {
			if (isSelected) {
				// Each border is made the first time it is needed and then kept, so it keeps the
				// color the table had at that moment.
				if (selectedBorder == null)
					selectedBorder = BorderFactory.createMatteBorder(4, 5, 4, 5, table.getSelectionBackground());
				setBorder(selectedBorder);
			} else {
				if (unselectedBorder == null)
					unselectedBorder = BorderFactory.createMatteBorder(4, 5, 4, 5, table.getBackground());
				setBorder(unselectedBorder);
			}
		}
		return this;
	}
}
