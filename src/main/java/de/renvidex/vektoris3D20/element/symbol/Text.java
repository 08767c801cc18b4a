/*
 * Renders one string in the shared font and colour into an image sized to the string plus the
 * insets. The constructor stores text and insets and renders at once. Because getImage renders
 * again, a font or colour change made later is picked up on the next call.
 */
package de.renvidex.vektoris3D20.element.symbol;

import de.renvidex.vektoris3D20.layout.Margin;

/**
 * Text.
 */
public final class Text extends Margin {
	
	// fields
	private String text;
	
	public Text(String _text, java.awt.Insets _insets){
		text = _text;
		insets = _insets;
		
		render();
	}
	
	@Override
	public final void render(){
		int width;
		int height;
		
		int aLeftMargin, aTopMargin, aRightMargin, aBottomMargin;
		
		aLeftMargin = insets.left;
		aRightMargin = insets.right;
		aTopMargin = insets.top;
		aBottomMargin = insets.bottom;
		
		java.awt.Graphics2D g;
		java.awt.FontMetrics fm;
		java.awt.image.BufferedImage tmpImage;
		
		// A 1x1 scratch image only supplies a Graphics2D, whose font metrics then size the real
		// image.
		tmpImage = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		g = tmpImage.createGraphics();
		g.setFont(font);
		g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
		
		fm = g.getFontMetrics();
		g.dispose();
		
		// For example, a string 30 pixels wide with left and right insets of 1 gives 32. Zero
		// string width with zero side insets gives 0, which BufferedImage rejects.
		width = fm.stringWidth(text) + aLeftMargin + aRightMargin;
		height = fm.getHeight() + aTopMargin + aBottomMargin;
		// drawString uses this as its y, so the text's baseline sits one font ascent below the top
		// inset.
		baseline = fm.getAscent() + aTopMargin;
		
		java.awt.image.BufferedImage textImage = new java.awt.image.BufferedImage(
				width,
				height,
				java.awt.image.BufferedImage.TYPE_INT_ARGB);
		
		g = textImage.createGraphics();
		g.setColor(foreground);
		g.setFont(font);
			g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
		g.drawString(text, aLeftMargin, baseline);
		g.dispose();
		
		image = textImage;
	}
}
