package de.renvidex.vektoris3D20.main;

import de.renvidex.vektoris3D20.main.view.widgets.AppearanceFactory;
import de.renvidex.vektoris3D20.scene.SceneNode;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.PickInfo;
import javax.vecmath.Color3f;

final class ScenePickListener extends MouseAdapter {
	
	private MainFrame owner;

	ScenePickListener(MainFrame owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Prozedur mouseMoved.
	 * Betrachten einzelner Elemente in der Szene
	 * 
	 * Highlight des nächsten Elements unter dem Mauszeiger.
	 * 
	 * @param e MouseEvent
	 */
	public final void mouseMoved(MouseEvent e) {
		try {
			owner.pickCanvas.setShapeLocation(e);
			PickInfo pickInfo;
			if ((pickInfo = owner.pickCanvas.pickClosest()) != null) {

				// Any exception while highlighting is swallowed, so mouse movement never reports
				// it.
				try {
					// Node 0 of the picked path is taken as the element's branch group, and its
					// name is the key for document and scene lookups.
					BranchGroup branchGroup = (BranchGroup) pickInfo.getSceneGraphPath().getNode(0);

					String nodeName = branchGroup.getName();

					// selectedElementName holds the name of the highlighted element. The old highlight
					// is cleared only when a different element is picked.
					if (owner.selectedElementName != null) {
						if (!owner.selectedElementName.equals(nodeName)) {
							MainFrame.updateSelectedElementColor(owner);
						}
					}

					Color color = owner.document.getElement(nodeName).getModel().getColor();

					SceneNode node = owner.sceneManager.getNode(nodeName);
					Appearance highlightAppearance = AppearanceFactory.createTransparentAppearance(new Color3f(color));
					node.setAppearance(highlightAppearance);

					owner.selectedElementName = nodeName;
				} catch (Exception f) {
					// Fehler beim Hervorheben werden ignoriert
				}
			} else {
				// With nothing under the cursor, the highlight is removed and the remembered name
				// is reset.
				MainFrame.updateSelectedElementColor(owner);
				owner.selectedElementName = null;
			}
		} catch (Exception f) {
			f.printStackTrace();
		}
	}
}
