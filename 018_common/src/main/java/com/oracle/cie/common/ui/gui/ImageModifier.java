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
 * Utility method to modify the image after it is loaded
 *
 */
public class ImageModifier {

    public ImageModifier() {
        super();
    }

    /**
     * MediaTracker needs a component, so an empty anonymous one is used.
     */
    private static MediaTracker tracker = new MediaTracker(new Component() {});
    private static int nextId = 0;

    /** Draws a string on top of the image; an image that is not a
     *  BufferedImage is copied into a new one first
     */
    public static Image drawString(Image img, String text,
                                     int x, int y,
                                     Font f, Color c) throws Exception {
        if (img == null)
            throw new IllegalArgumentException("Image has to be provided");


        BufferedImage rslt;

        // A BufferedImage is drawn on in place, so the caller's image changes. Any other image is
        // first fully loaded and then copied into an RGB image without alpha.
        if (img instanceof BufferedImage)
            rslt = (BufferedImage) img;

        else {
            loadImage(img);

            rslt = new BufferedImage(img.getWidth(null),
                                     img.getHeight(null), BufferedImage.TYPE_INT_RGB);
            rslt.getGraphics().drawImage(img, 0, 0, null);
        }


        Graphics2D g = (Graphics2D) rslt.getGraphics();

        // save off original color, font
        Color origColor = g.getColor();
        Font origFont = g.getFont();

        // apply passed in color, font if not null
        if (c != null)
            g.setColor(c);

        if (f != null)
            g.setFont(f);

        // if x < 0 then center horizontally
        if (x < 0)
            x = (rslt.getWidth() - g.getFontMetrics().stringWidth(text))/2;

        // if y < 0 then center vertically
        if (y < 0)
            y = (rslt.getHeight() - g.getFontMetrics().getHeight())/2 + g.getFontMetrics().getAscent();

        // draw the text
        g.drawString(text, x, y);

        // restore original font and color
        g.setFont(origFont);
        g.setColor(origColor);

        return rslt;
    }

    public static void loadImage(Image img) throws InterruptedException {
        if (img == null)
            return;

        // The shared tracker and id counter are used under one lock. Each call blocks until its
        // image finishes or fails, then removes it so the tracker does not keep holding images.
        synchronized(tracker) {
            int id = nextId++;
            tracker.addImage(img, id);
            tracker.waitForID(id);
            tracker.removeImage(img, id);
        }
    }


    /**
     * Just a simple utility method ... returns the Color constant associated with
     * a color name. Uses reflection
     * @param color
     * @return Color constant associated with passed in name
     */
    public static Color getColorByName(String color) throws IllegalAccessException {
        // Matches public static Color fields ignoring case, so "red" and "RED" both return
        // Color.RED. An unknown or null name returns null.
        Color c = null;
        if (color != null)
        {
            Field[] fields = Color.class.getFields();

            for (int i = 0; i < fields.length; ++i) {
                if ((fields[i].getModifiers() & Modifier.STATIC) > 0)
                    if (color.equalsIgnoreCase(fields[i].getName())
                        && Color.class.isAssignableFrom(fields[i].getType()))
                    {
                        c = (Color)fields[i].get(null);
                        break;
                    }
            }
        }
        return c;
    }

}
