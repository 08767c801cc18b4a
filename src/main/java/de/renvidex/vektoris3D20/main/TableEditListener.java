package de.renvidex.vektoris3D20.main;

import de.renvidex.vektoris3D20.main.model.DisplayedElement;
import de.renvidex.vektoris3D20.scene.SceneManager;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.tree.NonTerminal;

import java.awt.Color;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.vecmath.Color3f;

final class TableEditListener implements TableModelListener {
	
	private MainFrame owner;

	TableEditListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur tableChanged.
	 * 
	 * @param evt TableModelEvent
	 */
	public final void tableChanged(TableModelEvent evt) {
		// Only cell updates are handled. Inserts, deletes and whole-row changes, where the column
		// is below zero (ALL_COLUMNS is -1), are ignored.
		if (evt.getType() == TableModelEvent.UPDATE && evt.getColumn() >= 0) {
			// Only the first changed row is taken, even when an update covers several rows.
			NonTerminal terminal = owner.tablePanel.getTableModel().getElementAt(evt.getFirstRow());
			updateScene(terminal);
		}
	}

	/**
	 * Prozedur updateScene, aktualisiert die Szene und die Liste.
	 * 
	 * Geänderte Konstruktionslementeigenschaften (Farbe, Sichtbarkeit etc.) sollen sich ohne
	 * komplettes neuzeichnen direkt im Drehplaner wiederspiegeln.
	 * 
	 * @param terminal NonTerminal, dessen Daten übernommen werden sollen
	 */
	private void updateScene(NonTerminal terminal) {
		SceneManager manager = owner.sceneManager;

		// Existiert ein Knoten gleichen Namens und gleichen Typs, werden Beschriftung, Sichtbarkeit und Farbe übernommen.
		String name = terminal.getName();
		// An element without a displayed node skips the scene update but still refreshes the side
		// panels below.
		if (manager.nodes.containsKey(name)) {
			Class<?> c_displayed = ((GeometricObject) manager.models.get(name)).getClass();
			Class<?> c_table = terminal.createFigure().getClass();

			// Properties are applied only when the figure class is unchanged. A changed figure
			// type leaves the existing node untouched.
			if (c_displayed.getName().equals(c_table.getName())) {
				SceneNode node = (SceneNode) manager.nodes.get(name);
				DisplayedElement displayedElement = terminal.getModel();
				node.setVisible(displayedElement.getLabels());
				node.attach(displayedElement.getVisible());

				Color color = displayedElement.getColor();
				node.setAppearance(terminal.createAppearance(new Color3f(color)));
			}
		}

		owner.planeCalculatorPanel.refresh();
		owner.distancesPanel.updateVisiblePairs();
		owner.intersectionsPanel.refresh();
		owner.anglesPanel.filterHidden();

	}
}
