/*
 * Combines two images into one new ARGB image, either stacked or side by side, and places each
 * image along the other axis by an alignment option. All the work happens in the constructor,
 * which fills the result image, both offsets and both bounds rectangles; the getters only read
 * these afterwards. The static translate helper returns a moved copy of such a bounds rectangle.
 */
package de.renvidex.vektoris3D20.layout;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

public final class ImageJoin {

    // options
    public static int ALIGN_NONE = 1;
    public static int ALIGN_START = 10;
    private static int ALIGN_END = 11;
    public static int ALIGN_CENTER = 12;
    public static int ALIGN_EXPAND = 13;

    private BufferedImage image = null;
    // offsets, results of join-method
    private int firstOffset;
    private int secondOffset;
    // size of individual bounds
    private Rectangle firstBounds;
    private Rectangle secondBounds;

    public ImageJoin(BufferedImage firstImage, int firstSize, BufferedImage secondImage, int secondSize, int direction, int alignment) {
        // direction 0 joins the images side by side, any other value stacks them
        if (direction != 0) {
            // Stacked: width of the wider image, heights added; a 100x40 image over a 60x30 image
            // gives 100x70.
            int newWidth = Math.max(firstImage.getWidth(), secondImage.getWidth());
            int newHeight = firstImage.getHeight() + secondImage.getHeight();

            image = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);

            Graphics2D composeGraphics = image.createGraphics();

            // The label only serves as the image observer argument of drawImage.
            JLabel label = new JLabel();

            if (alignment == ALIGN_START) {
                firstOffset = 0;
                secondOffset = 0;
            } else if (alignment == ALIGN_END) {
                firstOffset = newWidth - firstImage.getWidth();
                secondOffset = newWidth - secondImage.getWidth();
            } else {
                // Any alignment other than start or end centres the images; with widths 100 and 60
                // the second starts at 50 - 30 = 20, and integer division can move odd sizes by
                // one pixel.
                firstOffset = newWidth / 2 - firstImage.getWidth() / 2;
                secondOffset = newWidth / 2 - secondImage.getWidth() / 2;

            }
            composeGraphics.drawImage(firstImage, firstOffset, 0, label);
            // The second image starts directly below the first.
            composeGraphics.drawImage(secondImage, secondOffset, firstImage.getHeight(), label);
            composeGraphics.dispose();

            firstBounds = new Rectangle(firstOffset, 0, firstImage.getWidth(), firstImage.getHeight());
            secondBounds = new Rectangle(secondOffset, firstImage.getHeight(), secondImage.getWidth(), secondImage.getHeight());
        } else {
            // Side by side: widths added, height of the taller image.
            int newWidth = firstImage.getWidth() + secondImage.getWidth();
            int newHeight = Math.max(firstImage.getHeight(), secondImage.getHeight());

            image = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);

            Graphics2D composeGraphics = image.createGraphics();

            JLabel label = new JLabel();

            if (alignment == ALIGN_START) {
                firstOffset = 0;
                secondOffset = 0;
            } else if (alignment == ALIGN_END) {
                // End alignment lines up the bottom edges, each offset being the height left over
                // above the image.
                firstOffset = newHeight - firstImage.getHeight();
                secondOffset = newHeight - secondImage.getHeight();
            } else if (alignment == ALIGN_EXPAND) {

                // The image with the smaller size value moves down by the difference of the sizes
                // and the height grows to fit: firstSize 50, secondSize 20 and heights 100 and 90
                // give offset 30 and height max(100, 120) = 120; equal sizes give both offsets 0.
                if (firstSize > secondSize) {
                    firstOffset = 0;
                    secondOffset = firstSize - secondSize;
                    newHeight = Math.max(firstImage.getHeight(), secondImage.getHeight() + secondOffset);
                } else {
                    firstOffset = secondSize - firstSize;
                    secondOffset = 0;
                    newHeight = Math.max(firstImage.getHeight() + firstOffset, secondImage.getHeight());
                }

                // re-create image with expanded size
                composeGraphics.dispose();
                image = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
                composeGraphics = image.createGraphics();

            } else {
                firstOffset = newHeight / 2 - firstImage.getHeight() / 2;
                secondOffset = newHeight / 2 - secondImage.getHeight() / 2;
            }
            composeGraphics.drawImage(firstImage, 0, firstOffset, label);
            // The second image starts right of the first.
            composeGraphics.drawImage(secondImage, firstImage.getWidth(), secondOffset, label);
            composeGraphics.dispose();

            firstBounds = new Rectangle(0, firstOffset, firstImage.getWidth(), firstImage.getHeight());
            secondBounds = new Rectangle(firstImage.getWidth(), secondOffset, secondImage.getWidth(), secondImage.getHeight());
        }
    }


    // get-methods

    public final BufferedImage getImage() {
        return image;
    }

    public final int getFirstOffset() {
        return firstOffset;
    }

    public final int getSecondOffset() {
        return secondOffset;
    }

    public final Rectangle getFirstBounds() {
        return firstBounds;
    }

    public final Rectangle getSecondBounds() {
        return secondBounds;
    }

    // helper

    // move a bounds-rectangle by a delta
    public static Rectangle translate(Rectangle bounds, int deltaX, int deltaY) {
        // A new rectangle is built, so the given bounds stay unchanged; the double getters are
        // cast back to int.
        return new Rectangle((int) bounds.getX() + deltaX, (int) bounds.getY() + deltaY, (int) bounds.getWidth(), (int) bounds.getHeight());
    }
}
