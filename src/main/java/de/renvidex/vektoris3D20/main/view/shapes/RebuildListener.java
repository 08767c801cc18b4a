package de.renvidex.vektoris3D20.main.view.shapes;

import de.renvidex.vektoris3D20.camera.listener.Listener;
import de.renvidex.vektoris3D20.camera.listener.Segment;
import de.renvidex.vektoris3D20.tree.GeometricObject;
import de.renvidex.vektoris3D20.scene.SceneNode;

/**
 * Rebuilds the shapes of a group when the viewer refreshes.
 */
final class RebuildListener implements Listener
{
	private ShapeGroup group;

	RebuildListener(ShapeGroup group)
  {
	  this.group = group;
  }

	/**
	 * The shapes do not depend on the segment, so there is nothing to keep.
	 */
	public final void setSegment(Segment segment)
  {
  }

	public final void refresh()
  {
		// Nothing to rebuild until setModels has been called once.
		if (group.models != null) {
			// These are the same steps as ShapeGroup.setModels and keep the current visibility, so
			// both must stay in step.
			group.removeChildren();
			group.children.clear();
			for (GeometricObject model : group.models) {
		  	SceneNode shape = group.createChild(model);
		  	if (shape != null) {
		  		group.children.add(shape);
		  		shape.attach(group.visible);
					group.viewer.addContent(shape.getOuter());
		  	}
		  }
		}
  }
}
