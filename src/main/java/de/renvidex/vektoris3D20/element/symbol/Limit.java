/*
 * Lays out three children in two ImageJoin steps, which per the class comment stack them and
 * centre them horizontally: first is joined with second, then that result with third. The bounds
 * of the first two children come from the inner join and are shifted by the outer join's first
 * offset. The third child's bounds come straight from the outer join.
 */
package de.renvidex.vektoris3D20.element.symbol;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.layout.ImageJoin;
import de.renvidex.vektoris3D20.layout.TripleChildLayout;

/**
 * Drei Elemente untereinander, horizontal zentriert.
 */
public final class Limit extends TripleChildLayout {

	public Limit(Element first, Element second, Element third){
		super(first, second, third);
	}

	@Override
	protected final void render() {
		java.awt.image.BufferedImage index1 = first.getImage();
		java.awt.image.BufferedImage index2 = second.getImage();
		java.awt.image.BufferedImage index3 = third.getImage();

		ImageJoin c1 = new ImageJoin(index1, -1, index2, -1, ImageJoin.ALIGN_NONE, ImageJoin.ALIGN_CENTER);

		java.awt.Rectangle b1b1 = c1.getFirstBounds();
		java.awt.Rectangle b1b2 = c1.getSecondBounds();

		ImageJoin c2 = new ImageJoin(c1.getImage(), -1, index3, -1, ImageJoin.ALIGN_NONE, ImageJoin.ALIGN_CENTER);

		java.awt.Rectangle b2b2 = c2.getSecondBounds();

		// No third join is made, since c3 is the same object as c2.
		ImageJoin c3 = c2;

		java.awt.Rectangle c3b1 = ImageJoin.translate(b1b1, c3.getFirstOffset(), 0);
		java.awt.Rectangle c3b2 = ImageJoin.translate(b1b2, c3.getFirstOffset(), 0);

		// The baseline is the first image's height plus the second child's baseline, e.g. 10 + 12
		// = 22, so the whole lines up on the middle child. This takes second to sit directly below
		// first, and it reads second.baseline only after getImage above has refreshed it.
		this.baseline = index1.getHeight() + second.baseline;

		this.image = c3.getImage();
		super.place(first, c3b1);
		super.place(second, c3b2);
		super.place(third, b2b2);
	}
}
