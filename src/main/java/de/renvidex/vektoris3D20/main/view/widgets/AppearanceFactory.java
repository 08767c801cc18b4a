/*
 * Builds Java 3D appearances and a color palette for scene objects. Point and line appearances set
 * a flat color plus a point size or line width. The emissive appearance colors surfaces through a
 * Material whose specular color is the base color brightened by lighten. The transparent one uses
 * a Gouraud-shaded color at fixed transparency. Each call returns a new Appearance.
 */
package de.renvidex.vektoris3D20.main.view.widgets;

import java.awt.Color;

import javax.media.j3d.Appearance;
import javax.media.j3d.ColoringAttributes;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Material;
import javax.media.j3d.PointAttributes;
import javax.media.j3d.PolygonAttributes;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;

/**
 * Factory for appearances.
 */
public final class AppearanceFactory
{
	/**
	 * Colors of the current object palette.
	 */
  public static Color[] palette = {
	  								Color.BLACK,
	                  Color.DARK_GRAY,
	                  Color.GRAY,
	                  
	                  Color.BLUE,
	                  lighten(Color.BLUE),
	                  lighten(lighten(Color.BLUE)),
	                  
	                  Color.RED,
	                  lighten(Color.RED),
	                  lighten(lighten(Color.RED)),
	                  
	                  Color.ORANGE,
	                  lighten(Color.ORANGE),
	                  
	                  Color.GREEN.darker().darker(),
	                  Color.GREEN.darker(),
	                  Color.GREEN
                  };

	/**
	 * Points are 5 pixels wide and antialiased; createSmallPointAppearance differs only in using 3
	 * pixels.
	 */
	public static Appearance createPointAppearance(Color3f color)
	{
		Appearance appearance = new Appearance();
		appearance.setColoringAttributes(new ColoringAttributes(color, ColoringAttributes.FASTEST));
		appearance.setPointAttributes(new PointAttributes(5, true));
		return appearance;
	}

	public static Appearance createSmallPointAppearance(Color3f color)
	{
		Appearance appearance = new Appearance();
		appearance.setColoringAttributes(new ColoringAttributes(color, ColoringAttributes.FASTEST));
		appearance.setPointAttributes(new PointAttributes(3, true));
		return appearance;
	}

	public static Appearance createLineAppearance(Color3f color)
	{
		Appearance appearance = new Appearance();
		appearance.setColoringAttributes(new ColoringAttributes(color, ColoringAttributes.FASTEST));
		// The line is 2 pixels wide, solid and not antialiased.
		appearance.setLineAttributes(new LineAttributes(2, LineAttributes.PATTERN_SOLID, false));
		// No face is culled, so both sides of a surface are drawn.
		appearance.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_NONE, 0));
		return appearance;
	}

	/**
	 * Same as createLineAppearance except that the line is 1 pixel wide.
	 */
	public static Appearance createThinLineAppearance(Color3f color)
	{
		Appearance appearance = new Appearance();
		appearance.setColoringAttributes(new ColoringAttributes(color, ColoringAttributes.FASTEST));
		appearance.setLineAttributes(new LineAttributes(1, LineAttributes.PATTERN_SOLID, false));
		appearance.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_NONE, 0));
		return appearance;
	}

	/**
	 * The default appearance is the emissive one, so changing createEmissiveAppearance changes
	 * both.
	 */
	public static Appearance createDefaultAppearance(Color3f color)
	{
		return createEmissiveAppearance(color);
	}

	/**
	 * Adds 60 to each channel and caps it at 255, dropping any alpha. For example, red (255, 0, 0)
	 * becomes (255, 60, 60), and lightening it again gives (255, 120, 120).
	 */
	private static Color lighten(Color color)
	{
		int r = color.getRed();
		int g = color.getGreen();
		int b = color.getBlue();
		
		r += 60;
		if (r > 255)
			r = 255;
			
		g += 60;
		if (g > 255)
			g = 255;
			
		b += 60;
		if (b > 255)
			b = 255;
		
		return new Color(r, g, b);
	}

	/**
	 * The color is set as the emissive color, which is emitted regardless of lights. A lightened
	 * copy serves as the specular highlight, with shininess 10.
	 */
	public static Appearance createEmissiveAppearance(Color3f color)
	{
		Appearance appearance = new Appearance();
		// The last argument, false, leaves back-face normal flipping off.
		appearance.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_NONE, 0, false));
		Material material = new Material();
		material.setEmissiveColor(color);
		// color.get() converts to an AWT Color so that lighten can work on its 0 to 255 channels.
		Color lighter = lighten(color.get());
		material.setSpecularColor(new Color3f(lighter));
		material.setShininess(10);
		appearance.setMaterial(material);
		return appearance;
	}

	public static Appearance createTransparentAppearance(Color3f color)
	{
		Appearance appearance = new Appearance();
		appearance.setColoringAttributes(new ColoringAttributes(color, ColoringAttributes.SHADE_GOURAUD));
		appearance.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL, PolygonAttributes.CULL_NONE, 0, true));
		// 0.7 leaves the surface 70 percent see-through.
		appearance.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.NICEST, 0.7f));
		return appearance;
	}
	
}
