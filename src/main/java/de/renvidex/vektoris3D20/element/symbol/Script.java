/*
 * Sets a base element with an upper script (second) and a lower script (third) beside it, and
 * renders the scripts at two thirds of the current font size. The constructor passes null as
 * second. Each script is padded to a height derived from the base image's height, the upper one
 * below itself and the lower one above itself. When both scripts exist they are joined, upper over
 * lower, into one block, which is then joined to the base with ImageJoin in ALIGN_EXPAND mode. The
 * four closing branches cover both scripts, only upper, only lower or none.
 */
package de.renvidex.vektoris3D20.element.symbol;

import de.renvidex.vektoris3D20.element.Element;
import de.renvidex.vektoris3D20.layout.ImageJoin;
import de.renvidex.vektoris3D20.layout.TripleChildLayout;

/**
 * Basis-Exponent/Index.
 */
public final class Script extends TripleChildLayout {

	public Script(Element c1, Element c3) {
		super(c1, null, c3);
	}

	@Override
	protected final void render() {
		int fig2BottomDashHeight;
		int fig3PlaceHolderHeightConstant;

		// offset
		int fig2BottomDashHeightDC;
		int fig3PlaceHolderHeightConstantDC;

		java.awt.image.BufferedImage fig2 = null;
		java.awt.image.BufferedImage fig3 = null;

		java.awt.Rectangle b1;
		java.awt.Rectangle b2 = null;
		java.awt.Rectangle b3 = null;

		if (second != null) {
			java.awt.Font f = font;

			// font is static and shared, so it is shrunk only while the script renders and
			// restored right after, e.g. size 12 becomes (12 << 1) / 3 = 8. If that rendering
			// throws, the smaller font stays set. Later getImage calls on the script render at
			// whatever font is current then.
			font = new java.awt.Font(f.getFamily(), f.getStyle(), (f.getSize() << 1) / 3);
			fig2 = second.getImage();
			font = f;

			b2 = new java.awt.Rectangle(0, 0, fig2.getWidth(), fig2.getHeight());
		}
		if (third != null) {
			java.awt.Font f = font;

			font = new java.awt.Font(f.getFamily(), f.getStyle(), (f.getSize() << 1) / 3);
			fig3 = third.getImage();
			font = f;

			b3 = new java.awt.Rectangle(0, 0, fig3.getWidth(), fig3.getHeight());
		}

		java.awt.image.BufferedImage q1 = first.getImage();

		// + Fuellen dc = Constant
		fig3PlaceHolderHeightConstant = q1.getHeight() / 5;

		fig2BottomDashHeightDC = ((q1.getHeight() << 1) / 5);
		if (second != null && fig2!= null) {
			fig2BottomDashHeight = (fig2.getHeight() / 2);
		} else {
			fig2BottomDashHeight = 0;
		}

		fig3PlaceHolderHeightConstantDC = (q1.getHeight() / 2);

		// Fuellen
		if (second != null && fig2 != null) {
			// A short upper script, e.g. 12 tall with half 6 < 8, gets 10 - 6 = 4 pixels of
			// padding beneath so that its middle reaches the target. A taller one gets the fixed
			// constant instead. This branch never yields a height below 1, because floor(h/2) is
			// never smaller than floor(2h/5).
			if (fig2BottomDashHeight < fig2BottomDashHeightDC) {
				int height = fig3PlaceHolderHeightConstantDC - fig2BottomDashHeight;

				java.awt.image.BufferedImage fig2Padding = new java.awt.image.BufferedImage(
						fig2.getWidth(),
						height,
						java.awt.image.BufferedImage.TYPE_INT_ARGB);

				fig2 = new ImageJoin(fig2, -1, fig2Padding, -1, ImageJoin.ALIGN_NONE, ImageJoin.ALIGN_START).getImage();
			} else {
				java.awt.image.BufferedImage fig2Padding = new java.awt.image.BufferedImage(
						fig2.getWidth(),
						fig3PlaceHolderHeightConstant,
						java.awt.image.BufferedImage.TYPE_INT_ARGB);

				fig2 = new ImageJoin(fig2, -1, fig2Padding, -1, ImageJoin.ALIGN_NONE, ImageJoin.ALIGN_START).getImage();
			}
		}

		if (third != null && fig3 != null) {
			// The lower script is tested against the same threshold as the upper one. Its padding
			// goes above it, so its bounds are moved down by the offset the join gives it.
			if ((fig3.getHeight() / 2) < fig2BottomDashHeightDC) {
				int height = 0;

				height = (fig3PlaceHolderHeightConstantDC) - (fig3.getHeight() / 2);

				java.awt.image.BufferedImage fig3Padding = new java.awt.image.BufferedImage(
						fig3.getWidth(),
						height,
						java.awt.image.BufferedImage.TYPE_INT_ARGB);

				ImageJoin join = new ImageJoin(
						fig3Padding, -1,
						fig3, -1,
						ImageJoin.ALIGN_NONE, ImageJoin.ALIGN_START);

				fig3 = join.getImage();

				b3 = ImageJoin.translate(b3, 0, join.getSecondOffset());
			} else {
				java.awt.image.BufferedImage fig3Padding = new java.awt.image.BufferedImage(
						fig3.getWidth(),
						fig3PlaceHolderHeightConstant,
						java.awt.image.BufferedImage.TYPE_INT_ARGB);

				ImageJoin join = new ImageJoin(
						fig3Padding, -1, fig3, -1,
						ImageJoin.ALIGN_NONE,
						ImageJoin.ALIGN_START);

				fig3 = join.getImage();

				b3 = ImageJoin.translate(b3, 0, join.getSecondOffset());
			}
		}

		java.awt.image.BufferedImage middleIndex;
		ImageJoin j;
		java.awt.Rectangle index1Bounds;

		if (second != null && fig2 != null && third != null && fig3 != null) {
			j = new ImageJoin(
					fig2,
					-1,
					fig3,
					-1,
					ImageJoin.ALIGN_NONE,
					ImageJoin.ALIGN_START);
			middleIndex = j.getImage();

			// The lower script sits under the padded upper one in the block, so its bounds move
			// down by that upper script's height.
			index1Bounds = ImageJoin.translate(b3, 0, fig2.getHeight());

			java.awt.image.BufferedImage image = first.getImage();

			// The base's half height and the padded upper script's height are passed as the two
			// baselines, which pairs the base's middle with the line between the scripts.
			j = new ImageJoin(
					image,
					image.getHeight() / 2,
					middleIndex,
					fig2.getHeight(),
					0,
					ImageJoin.ALIGN_EXPAND);

			this.image = j.getImage();
			// The base's baseline moves by however far the join shifted the base.
			baseline = first.baseline + j.getFirstOffset();

			b1 = j.getFirstBounds();
			// The script bounds move right by the base width and down by the block's offset in the
			// join.
			b2 = ImageJoin.translate(b2, image.getWidth(), j.getSecondOffset());
			b3 = ImageJoin.translate(index1Bounds, image.getWidth(), j.getSecondOffset());
		} else if (second != null && fig2 != null && third == null && fig3 == null) {
			middleIndex = fig2;

			java.awt.image.BufferedImage image = first.getImage();

			j = new ImageJoin(
					image,
					image.getHeight() / 2,
					middleIndex,
					middleIndex.getHeight(),
					0,
					ImageJoin.ALIGN_EXPAND);

			this.image = j.getImage();
			this.baseline = first.baseline + j.getFirstOffset();

			b1 = j.getFirstBounds();
			b2 = ImageJoin.translate(b2, image.getWidth(), j.getSecondOffset());
		} else if (second == null && fig2 == null && third != null && fig3 != null) {
			middleIndex = fig3;

			java.awt.image.BufferedImage image = first.getImage();

			// With only a lower script, 0 is passed as its baseline, which pairs the top of the
			// padded script with the base's middle.
			j = new ImageJoin(
					image,
					image.getHeight() / 2,
					middleIndex, 0,
					0,
					ImageJoin.ALIGN_EXPAND);

			this.image = j.getImage();
			this.baseline = first.baseline;

			b1 = j.getFirstBounds();
			b3 = ImageJoin.translate(b3, image.getWidth(), j.getSecondOffset());
		} else {
			java.awt.image.BufferedImage image;

			image = first.getImage();

			this.image = image;
			this.baseline = first.baseline;

			b1 = new java.awt.Rectangle(0, 0, first.getImage().getWidth(), first.getImage().getHeight());
		}

		super.place(first, b1);
		if (second != null) {
			super.place(second, b2);
		}
		if (third != null) {
			super.place(third, b3);
		}
	}
}
