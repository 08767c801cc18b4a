/*
 * When the all-elements checkbox fires an action, this listener writes the checkbox's current
 * selected state into column 3 of every row of the panel's table model.
 */
package de.renvidex.vektoris3D20.main.view.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AllElementsListener implements ActionListener
{
	private DisplayedElementsPanel grid;

	AllElementsListener(DisplayedElementsPanel grid)
	{
		this.grid = grid;
	}

	@Override
	public final void actionPerformed(ActionEvent actionEvent)
	{
		for (int row=0; row < grid.tableModel.getRowCount(); row++) 
		{
			grid.tableModel.setValueAt(grid.allElementsCheck.isSelected(), row, 3);
		}
	}
}
