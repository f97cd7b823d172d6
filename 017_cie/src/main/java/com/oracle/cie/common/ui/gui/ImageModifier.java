package com.oracle.cie.common.ui.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A set of utilities to modify buttons images
 */
public class ImageModifier {

    /**
     * MediaTracker needs a component; this anonymous, never-shown component serves only to track
     * images.
     */
    private static MediaTracker tracker = new MediaTracker(new Component(){});

    private static int nextId = 0;

    /**
     * Draws a text on the instance of the image on the specified location
     * with the color and the font specified. If either the location, the font or
     * the color are not supplied, the default values are used. The image itself
     * cannot be null. If the supplied image is not an <code>instanceof BufferedImage</code>,
     * the new instance of the <code>buffered image</code> is created and returned.
     * If x or y is less than 0 than text is centered in the respective coordinate
     *
     * @param img one of images of an icon of a button.
     * @param str a text in the form of <code>String</code> instance to be drawn over the image.
     * @param x a x coordinate to draw the text at. If less than 0 - centers the text horizontally
     * @param y a y coordinate to draw the text at. If less than 0 - centers the text vertically
     * @param f a font instance to be used to render the text
     * @param c a color instance to be used to render the text
     * @return a buffered image holding a passed image annotated with a passed string.
     * @throws Exception if either image is null or the passed image cannot be converted to
     * the buffered image for some reason
     */
    public static Image drawString(Image img, String str, int x, int y, Font f, Color c) throws Exception {

        if(img == null) {
            throw new IllegalArgumentException("Image has to be provided");
        }

        BufferedImage rslt = null;

        if(img instanceof BufferedImage) {
            // A BufferedImage passed in is drawn on directly and returned, so the caller's image
            // is changed, not a copy.
            rslt = (BufferedImage) img;
        } else {
            // The image has to be fully loaded first, because getWidth and getHeight return -1
            // while it is still loading.
            loadImage(img);
            
            // TYPE_INT_RGB has no alpha, so transparent areas of the source image are drawn as
            // black.
            rslt = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_RGB);
            rslt.getGraphics().drawImage(img, 0, 0, null);
        }

        Graphics2D g = (Graphics2D) rslt.getGraphics();
        Color origColor = g.getColor();
        Font origFont = g.getFont();

        // Set a color first
        if(c != null) {
            g.setColor(c);
        }

        // Set a font
        if(f != null) {
            g.setFont(f);
        }

        if(x < 0) {
            // center horizontally
            x = (rslt.getWidth() - g.getFontMetrics().stringWidth(str))/2;
        }

        if(y < 0) {
            // center vertically
            y = (rslt.getHeight() - g.getFontMetrics().getHeight())/2 + g.getFontMetrics().getAscent();
        }

        // Draw the text at the x,y coordinates
        g.drawString(str, x, y);

        // Restore color and font
        g.setFont(origFont);
        g.setColor(origColor);

        return rslt;
    }

    /**
     * Forces an Image to be loaded
     *
     * @param img an instance of AWT Image to be loaded. If null, nothing is done.
     * @throws InterruptedException is interrupted while loading the image
     */
    public static void loadImage(Image img) throws InterruptedException {

        if(img == null) {
            return;
        }

        // Here we use a dummy component and a media tracker for it to load this image
        synchronized(tracker) {
            int id = nextId ++; // id for the tracker.
            tracker.addImage(img, id);
            // waitForID blocks until loading finishes or fails; a failed load still returns
            // normally here.
            tracker.waitForID(id);
            tracker.removeImage(img, id);
        }

    }

    /**
     * Reflectively loads color from the java.awt.Color
     *
     * @param color the name of color
     *
     * @return Color
     *
     * @throws IllegalAccessException if cannot access the color
     */
    public static Color getColorByName(String color) throws IllegalAccessException {

        Color c = null;

        if (color != null) {

            Field[] fields = Color.class.getFields();
            for (int i = 0; i < fields.length; i++) {

                // Check that the field we are looking into is a static field
                if ((fields[i].getModifiers() & Modifier.STATIC) > 0) {

                    if (color.equalsIgnoreCase(fields[i].getName())) {

                        if (Color.class.isAssignableFrom(fields[i].getType())) {
                            c = (Color) fields[i].get(null);
                            break;
                        }

                    }
                }
            }
        }

        return c;
    }


}
