/*
 * Shows a list entry, which must be a NamedImage, as its icon with its name beside it. The label
 * is shared by all entries, so colors and opacity are set on each call.
 */
package de.renvidex.vektoris3D20.main.view.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Renders a list item with its icon and name.
 */
public final class NamedImageCellRenderer extends JLabel implements ListCellRenderer
{
	public NamedImageCellRenderer(int cellHeight)
	{
		setPreferredSize(new Dimension(40, cellHeight));
		setVerticalTextPosition(SwingConstants.CENTER);
		setBorder(new EmptyBorder(1, 4, 1, 0));
	}

	final public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		NamedImage namedImage = (NamedImage) value;
		super.setIcon(new ImageIcon(namedImage.image));
		super.setText(namedImage.name);
		// Reset to black first, so an entry drawn after a selected one doesn't keep the selection
		// text color.
		super.setForeground(Color.BLACK);

		if (isSelected) {
			super.setBackground(list.getSelectionBackground());
			super.setForeground(list.getSelectionForeground());
			// Only selected cells are opaque; the others stay transparent over the list's
			// background.
			setOpaque(true);
		} else
			setOpaque(false);
		return this;
	}
}
