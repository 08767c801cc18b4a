/*
 * Base class for the tree's symbols. It stores the public name, requires subclasses to provide a
 * type name, a title and an image file name, and loads the icon from that file when it is first
 * asked for.
 */
package de.renvidex.vektoris3D20.tree;

import de.renvidex.vektoris3D20.main.view.widgets.TemplateResources;

import java.awt.Image;
import java.awt.Toolkit;
import java.util.ResourceBundle;

public abstract class Symbol {
	
	public String name;
	static {
		ResourceBundle messages = ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");
	}

	public Symbol(String name) {
		this.name = name;
	}
	
	public final String getName() {
		return this.name;
	}
	
	protected abstract String getImageFileName();
	
	public abstract String getTypeName();
	public abstract String getTitle();
	private Image icon = null;
	/**
	 * Loads the image once from the images folder under the subclass's file name and caches it. If
	 * loading throws, null is returned and the field stays null, so the next call tries again.
	 */
	public final Image getIcon() {
		// Is icon still null / not initialized?
		if(icon == null) {
			// Try to initialize Icon
			try {
				icon = Toolkit.getDefaultToolkit().createImage(
						TemplateResources.class.getResource("/de/kapieren/vektoris3D20/main/images/" + this.getImageFileName()));
			} catch(Exception e) {
				return null;
			}
		}
		return icon;
	}

}
