package de.renvidex.vektoris3D20.main;

import de.renvidex.vektoris3D20.main.model.DisplayedElement;
import de.renvidex.vektoris3D20.scene.SceneManager;
import de.renvidex.vektoris3D20.scene.SceneNode;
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
			NonTerminal element = owner.tablePanel.getTableModel().getElementAt(evt.getFirstRow());
			updateScene(element);
		}
	}

	/**
	 * Prozedur updateScene, aktualisiert die Szene und die Liste.
	 * 
	 * Geänderte Konstruktionslementeigenschaften (Farbe, Sichtbarkeit etc.) sollen sich ohne
	 * komplettes neuzeichnen direkt im Drehplaner wiederspiegeln.
	 * 
	 * @param element NonTerminal, dessen Daten übernommen werden sollen
	 */
	private void updateScene(NonTerminal element) {
		SceneManager manager = owner.sceneManager;

		// Existiert ein Knoten gleichen Namens und gleichen Typs, werden Beschriftung, Sichtbarkeit und Farbe übernommen.
		String name = element.getName();
		// An element without a displayed node skips the scene update but still refreshes the side
		// panels below.
		if (manager.nodes.containsKey(name)) {
			Class<?> displayedClass = manager.models.get(name).getClass();
			Class<?> tableClass = element.createFigure().getClass();

			// Properties are applied only when the figure class is unchanged. A changed figure
			// type leaves the existing node untouched.
			if (displayedClass.getName().equals(tableClass.getName())) {
				SceneNode node = manager.nodes.get(name);
				DisplayedElement displayedElement = element.getModel();
				node.setVisible(displayedElement.getLabels());
				node.attach(displayedElement.getVisible());

				Color color = displayedElement.getColor();
				node.setAppearance(element.createAppearance(new Color3f(color)));
			}
		}

		owner.planeCalculatorPanel.refresh();
		owner.distancesPanel.updateVisiblePairs();
		owner.intersectionsPanel.refresh();
		owner.anglesPanel.filterHidden();

	}
}
