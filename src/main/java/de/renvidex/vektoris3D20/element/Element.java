/*
 * Base type of the layout tree: each element renders itself into image with a baseline, and a
 * parent records through place where each of its children sits. getImage calls render every time,
 * so each call rebuilds image and baseline from the current static font, colour and margin, which
 * all elements share.
 */
package de.renvidex.vektoris3D20.element;

import java.awt.Color;
import java.awt.Font;

public abstract class Element {

	// resources
	static {
		// If this bundle is missing, getBundle throws, and Element and every subclass fail to
		// initialise.
		java.util.ResourceBundle.getBundle("de/kapieren/vektoris3D20/resources/Language");
	}
	
	// fields
	private static Font defaultFont = new Font("default", Font.PLAIN, 12);
	
	public static Font font = defaultFont;
	public static Color foreground = Color.DARK_GRAY;
	
	public static int margin = 2;
	
	// visible fields
	public java.awt.image.BufferedImage image;
	public int baseline;
	
	// private
	private java.util.Hashtable placements = new java.util.Hashtable();
	
	public Element(){}
	
	public final java.awt.image.BufferedImage getImage(){
		render();
		return image;
	}
	
	/**
	 * Stores bounds only when child is among getChildren(); any other element is ignored without
	 * error, and a repeated call for the same child replaces its earlier bounds.
	 */
	public final void place(Element child, java.awt.Rectangle bounds){
		Element[] children;
		java.util.LinkedList<Element> list = new java.util.LinkedList<Element>();
		
		children = getChildren();
		for(Element c : children){list.add(c);}
		
		if(list.contains(child)){
			placements.put(child, bounds);
		}
	}
	
	// abstract
	protected abstract void render();
	
	protected abstract Element[] getChildren();
}
