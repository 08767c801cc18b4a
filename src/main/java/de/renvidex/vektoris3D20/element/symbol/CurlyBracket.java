/*
 * Surrounds its single child with a pair of curved brackets. Each side piece is its own
 * transparent image, gap+margin wide and 2*margin taller than the child. Each piece holds one
 * cubic curve whose control points sit at a third and two thirds of the height; the left curve
 * bows toward x = margin and the mirrored right one toward x = gap-1. Left piece, child and right
 * piece are joined in two ImageJoin steps, and the child's bounds from the first join are shifted
 * by the second join's first offset before place stores them.
 */
package de.renvidex.vektoris3D20.element.symbol;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.layout.ImageJoin;
import de.renvidex.vektoris3D20.layout.SingleChildLayout;

/**
 * Runde Klammer.
 */
public final class CurlyBracket extends SingleChildLayout {
	
	private static int gap = 5;
	
	public CurlyBracket(Element child){
		super(child);
	}
	
	@Override
	public final void render() {
		int fullWidth;
		int fullHeight;
		
		java.awt.Rectangle b2;
		java.awt.Rectangle b3;
		java.awt.geom.GeneralPath arc1;
		java.awt.geom.GeneralPath arc2;
		
		fullWidth = gap + margin;
		fullHeight = margin * 2 + child.getImage().getHeight();
		
		java.awt.image.BufferedImage q1 = new java.awt.image.BufferedImage(
				fullWidth, // breite
				fullHeight, // hoehe
				java.awt.image.BufferedImage.TYPE_INT_ARGB);
		
		java.awt.image.BufferedImage q2 = new java.awt.image.BufferedImage(
				fullWidth, // breite
				fullHeight, // hoehe
				java.awt.image.BufferedImage.TYPE_INT_ARGB);
		
		java.awt.Graphics2D g1 = q1.createGraphics();
		java.awt.Graphics2D g2 = q2.createGraphics();
		
		g1.setColor(foreground);
		g2.setColor(foreground);
		
		g1.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
		
		arc1 = new java.awt.geom.GeneralPath();
		arc2 = new java.awt.geom.GeneralPath();
		
		arc1.moveTo(fullWidth - 1, margin);
		
		// With gap 5 and the default margin 2 the piece is 7 wide. For a child 20 tall fullHeight
		// is 24, so the curve runs from (6, 2) to (6, 21) with control points at (2, 8) and (2,
		// 16), bowing left.
		arc1.curveTo(margin, (int) (fullHeight / 3.0f), margin, (int) ((fullHeight << 1) / 3.0f), fullWidth - 1, fullHeight - 1 - margin);
		
		// 2 (mirror)
		arc2.moveTo(0, margin);
		
		// Mirror of the left piece: for the same sizes it runs from (0, 2) to (0, 21) with control
		// points at x = gap-1 = 4, bowing right.
		arc2.curveTo(gap - 1, (int) (fullHeight / 3.0f), gap - 1, (int) ((fullHeight << 1) / 3.0f), 0, fullHeight - 1 - margin);
		
		g1.draw(arc1);
		g2.draw(arc2);
		
		ImageJoin c1 = new ImageJoin(q1, -1, child.getImage(), -1, 0, ImageJoin.ALIGN_CENTER);
		
		// A copy, so later work does not share the rectangle held by c1.
		b2 = new java.awt.Rectangle(c1.getSecondBounds());
		
		ImageJoin c2 = new ImageJoin(c1.getImage(), -1, q2, -1, 0, ImageJoin.ALIGN_CENTER);
		
		// The second join may shift the combined left piece and child, so the child's bounds from
		// the first join are moved by that shift before being placed.
		b3 = ImageJoin.translate(b2, 0, c2.getFirstOffset());
		
		super.place(child, b3);
		
		// The child's baseline is carried over, moved by the offset the first join gave the child.
		baseline = child.baseline + c1.getSecondOffset();
		image = c2.getImage();
	}
}
