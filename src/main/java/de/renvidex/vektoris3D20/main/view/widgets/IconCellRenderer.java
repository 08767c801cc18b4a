package de.renvidex.vektoris3D20.main.view.widgets;

import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer showing an image as icon.
 */
public final class IconCellRenderer extends JLabel implements TableCellRenderer
{

	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The value must be an Image or null; null clears the icon left by the previous cell.
		Image image = (Image) value;
		if (image != null)
			super.setIcon(new ImageIcon(image));			
		else
			super.setIcon(null);
		return this;
	}
}
