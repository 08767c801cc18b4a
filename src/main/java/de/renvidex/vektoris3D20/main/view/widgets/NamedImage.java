package de.renvidex.vektoris3D20.main.view.widgets;

import java.awt.Image;

/**
 * Class that holds a name and an icon image together.
 */
public final class NamedImage
{
	/**
	 * This field is package-private and read directly by NamedImageCellRenderer.
	 */
	Image image;
	public String name;

	public NamedImage(Image image, String name)
	{
		this.image = image;
		this.name = name;
	}
}
