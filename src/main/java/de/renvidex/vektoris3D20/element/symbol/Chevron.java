/*
 * Draws a horizontal arrow pointing right above a single child. render builds a transparent strip
 * as wide as the child's image and 2*gap+1 = 7 pixels tall. It draws the shaft at y = gap and two
 * head strokes reaching back gap pixels from the right end. It then joins strip and child with
 * ImageJoin and places the child at the bounds that join reports.
 */
package de.renvidex.vektoris3D20.element.symbol;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.layout.ImageJoin;
import de.renvidex.vektoris3D20.layout.SingleChildLayout;

/**
 * Vektorpfeil über dem Element.
 */
public final class Chevron extends SingleChildLayout {
	
	private static int gap = 3;
	
	public Chevron(Element child){
		super(child);
	}

	@Override
	protected final void render() {
		int width;
		int height;
		
		java.awt.Graphics2D g;
		java.awt.image.BufferedImage chevron;
		
		// Each getImage call renders the child again, and it is called once more for the join
		// below.
		width = child.getImage().getWidth();
		height = 1 + gap + gap;
		
		// The baseline grows by the strip's full height of 7 pixels, because the strip comes first
		// in the join and the child lies beneath it.
		baseline = child.baseline + gap + gap + 1;
		
		chevron = new java.awt.image.BufferedImage(
				width, // breite
				height, // hoehe
				java.awt.image.BufferedImage.TYPE_INT_ARGB);
		
		g = chevron.createGraphics();
		g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(foreground);
		
		g.drawLine(0, 0 + gap, 0 + width - 1, 0 + gap);
		g.drawLine(width - 1, 0 + gap, width - 1 - gap, 0);
		g.drawLine(width - 1, 0 + gap, width - 1 - gap, 0 + gap + gap);
				
		ImageJoin join = new ImageJoin(chevron, -1, child.getImage(), -1, ImageJoin.ALIGN_NONE, 
				ImageJoin.ALIGN_CENTER);
		
		image = join.getImage();
		
		super.place(child, join.getSecondBounds());
	}
}
