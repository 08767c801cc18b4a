package de.renvidex.vektoris3D20.main.view.shapes;

import de.renvidex.vektoris3D20.camera.Viewer3D;
import de.renvidex.vektoris3D20.scene.SceneNode;
import de.renvidex.vektoris3D20.tree.GeometricObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base class for groups of shapes shown in a {@link Viewer3D}.
 * <p>
 * The group binds the views of its models together,
 * so all shapes can be hidden, shown, or rebuilt at once.
 */
public abstract class ShapeGroup
{
	ArrayList children = new ArrayList();
	boolean visible = true;
	Viewer3D viewer;
	GeometricObject[] models;
    
  public ShapeGroup(Viewer3D viewer)
  {
  	this.viewer = viewer;
  	// From here on the group rebuilds its shapes from the stored models on every viewer refresh.
  	this.viewer.addListener(new RebuildListener(this));
  }

  public final void setVisible(boolean visible)
	{
	  // Only acts on a real change, so setting the current flag again does not re-attach every
	  // child.
	  if (visible != this.visible) {
		  for (Iterator it = children.iterator(); it.hasNext();) {
		    SceneNode shape = (SceneNode) it.next();
	      shape.attach(visible);
      }
		  this.visible = visible;
		}
	}
  
  /**
   * Set models for this group.
   * The array is kept by reference, the shapes are rebuilt from it.
   */
  public final void setModels(GeometricObject[] models)
  {
		// The old outer nodes must leave the viewer before the list is cleared, since the list is
		// the only place they are reachable from.
		removeChildren();
		children.clear();
  	this.models = models;
  	// The array must not be null; the loop throws a NullPointerException on it.
  	for (GeometricObject model : models) {
  		SceneNode shape = createChild(model);
  		// createChild returns null for models a subclass does not draw, and those are skipped.
  		if (shape != null) {
  			children.add(shape);
  			shape.attach(visible);
  			viewer.addContent(shape.getOuter());
    	}
    }
  }
  
  public abstract SceneNode createChild(GeometricObject model);
  
  
  final void removeChildren()
  {
    for (Iterator it = children.iterator(); it.hasNext();) {
	    SceneNode shape = (SceneNode) it.next();
			viewer.removeContent(shape.getOuter());
    }
  }

}
