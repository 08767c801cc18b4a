/*
 * Joins any number of children in a row on a common baseline. render folds them one by one into a
 * running image with ImageJoin in ALIGN_EXPAND mode, passing the running baseline and the next
 * child's baseline. It then updates the running baseline from the join's offsets. Each join can
 * move everything joined so far, so at every step the bounds of all earlier children are shifted
 * by that join's first offset. At the end every child is placed.
 */
package de.renvidex.vektoris3D20.element.symbol;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.layout.ImageJoin;
import de.renvidex.vektoris3D20.layout.MultiChildLayout;

/**
 * Zeile.
 */
public final class Row extends MultiChildLayout {

	public Row(Element... c) {
		super(c);
	}

	@Override
	protected final void render() {
		// A single child is used as is. An empty array passes this test and then fails at
		// children[0] below.
		if(children.length == 1){
			baseline = children[0].baseline;
			image = children[0].getImage();

			return;
		}

		int join1BaseLine;
		java.awt.image.BufferedImage join1Rendering;

		Element element = children[0];
		// This local shadows the image field, which is assigned only at the end through
		// this.image.
		java.awt.image.BufferedImage image = element.getImage();
		java.awt.Rectangle[] bounds = new java.awt.Rectangle[children.length];

		bounds[0] = new java.awt.Rectangle(0, 0, image.getWidth(), image.getHeight());

		join1Rendering = image;
		join1BaseLine = element.baseline;

		for (int i = 1; i < children.length; i++) {
			element = children[i];

			ImageJoin join2 = new ImageJoin(
					join1Rendering,
					join1BaseLine,
					element.getImage(),
					element.baseline,
					0,
					ImageJoin.ALIGN_EXPAND);

			join1Rendering = join2.getImage(); // the new joined rendering

			// If the running image was pushed down further, its baseline moves by that offset,
			// e.g. 10 + 4 = 14. Otherwise the baseline becomes the new child's offset plus its
			// baseline, e.g. 2 + 8 = 10. Equal offsets take the second path.
			if (join2.getFirstOffset() > join2.getSecondOffset()) {
				join1BaseLine += join2.getFirstOffset();
			} else {
				join1BaseLine = (join2.getSecondOffset() + element.baseline);
			}

			// update bounds list
			bounds[i] = join2.getSecondBounds();
			// This nested loop makes n children cost about n*n/2 translations.
			for (int j = 0; j < i; j++) {
				bounds[j] =
						ImageJoin.translate(
						bounds[j],
						0,
						join2.getFirstOffset());
			}
		}

		for (int i = 0; i < children.length; i++) {
			super.place(children[i], bounds[i]);
		}

		baseline = join1BaseLine;
		this.image = join1Rendering;
	}
}
