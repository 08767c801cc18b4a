/*
 * Paints a list entry as a 40 by 18 pixel swatch of its Color value. It is framed by a matte
 * border, 2 pixels top and bottom and 5 at the sides, in the list's selection or background color.
 * One label serves every entry, so each call sets background and border again.
 */
package de.renvidex.vektoris3D20.main.view.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;

/**
 * Renderer for color swatches.
 */
public final class ColorListCellRenderer extends JLabel implements ListCellRenderer
{
	private Border unselectedBorder = null;
	private Border selectedBorder = null;
	private boolean bordered = true;

	public ColorListCellRenderer()
	{
		super();
  	bordered = true;
		setOpaque(true);
		setPreferredSize(new Dimension(40, 18));
	}

	public final Component getListCellRendererComponent(JList list, Object color, int index, boolean isSelected, boolean cellHasFocus)
	{
		setBackground((Color) color);
		if (bordered) {
			if (isSelected) {
				// Borders are created once, on first need, and reused after that; later color
				// changes of the list are not picked up.
				if (selectedBorder == null)
					selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, list.getSelectionBackground());
				setBorder(selectedBorder);
			} else {
				if (unselectedBorder == null)
					unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, list.getBackground());
				setBorder(unselectedBorder);
			}
		}
		return this;
	}
}
