/*
 * Loads template names, icons, texts and descriptions once from a ScriptTemplatesProvider, when
 * the class is first used, and keeps them in public static arrays.
 */
package de.renvidex.vektoris3D20.main.view.widgets;

import de.renvidex.vektoris3D20.main.model.ScriptTemplatesProvider;

import java.awt.Image;
import java.awt.Toolkit;

/**
 * Static template descriptions and icons.
 */
public class TemplateResources
{
	/**
	 * This must come first, because the static fields below read from the provider in declaration
	 * order.
	 */
	private static final ScriptTemplatesProvider provider = ScriptTemplatesProvider.load();

	public static int preselectedIndex = provider.getPreselectedID();
	public static String[] templateNames = provider.getMathElementNames();

	private static String[] imageFileNames = provider.getMathElementIconFilenames();

	public static Image[] images = new Image[imageFileNames.length];

	static
	{
		for (int i = 0; i < imageFileNames.length; i++) {
			// Icons are read as class-path resources named by the provider's file names, one image
			// per index.
			images[i] = Toolkit.getDefaultToolkit().createImage(TemplateResources.class.getResource("/de/kapieren/vektoris3D20/main/images/" + imageFileNames[i]));
		}
	}

	public static String[][] variantTemplates = provider.getScriptTemplates1();

	public static String[] templateDefaults = provider.getScriptTemplates2();

	public static String[][] variantDescriptions = provider.getScriptVariantDescriptions();
}
