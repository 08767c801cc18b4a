/*
 * Surrounds its single child with square brackets. Each side piece is its own transparent image,
 * gap+margin wide and 2*margin taller than the child; that is 6 pixels wide with gap 4 and the
 * default margin 2. The left piece is a vertical stroke at x = margin with short ends reaching
 * right to the image edge, and the right piece mirrors it with the stroke at x = gap-1. Left
 * piece, child and right piece are joined in two ImageJoin steps, and the child's bounds are
 * shifted by the second join's first offset.
 */
package de.renvidex.vektoris3D20.element.symbol;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.layout.ImageJoin;
import de.renvidex.vektoris3D20.layout.SingleChildLayout;

/**
 * Eckige Klammer.
 */
public final class SquareBracket extends SingleChildLayout {

	private static int gap = 4;

	public SquareBracket(Element child){
		super(child);
	}

	@Override
	public final void render() {
		int fullWidth;
		int fullHeight;

		java.awt.Rectangle b2;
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

		arc1 = new java.awt.geom.GeneralPath();
		arc2 = new java.awt.geom.GeneralPath();

		// For a child 20 tall fullHeight is 24, so the left piece runs from (5, 2) left to (2, 2),
		// down to (2, 21) and back right to (5, 21).
		arc1.moveTo(fullWidth - 1, margin);
		arc1.lineTo(margin, margin);
		arc1.lineTo(margin, fullHeight - 1 - margin);
		arc1.lineTo(fullWidth - 1, fullHeight - 1 - margin);

		// zweite
		arc2.moveTo(0, margin);
		// The right stroke sits at x = 3, which leaves the two rightmost columns of the piece
		// blank.
		arc2.lineTo(gap - 1, margin);
		arc2.lineTo(gap - 1, fullHeight - 1 - margin);
		arc2.lineTo(0, fullHeight - 1 - margin);

		g1.draw(arc1);
		g2.draw(arc2);

		ImageJoin c1 = new ImageJoin(q1, -1, child.getImage(), -1, 0, ImageJoin.ALIGN_CENTER);
		ImageJoin c2 = new ImageJoin(c1.getImage(), -1, q2, -1, 0, ImageJoin.ALIGN_CENTER);

		b2 = ImageJoin.translate(c1.getSecondBounds(), 0, c2.getFirstOffset());

		super.place(child, b2);

		// The child's baseline moves by the offset the first join gave the child inside the taller
		// bracket pieces.
		baseline = child.baseline + c1.getSecondOffset();
		image = c2.getImage();
	}
}
