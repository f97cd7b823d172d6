/*
 * A GradientPanel subclass that lets its superclass paint the background first, then draws one
 * image on top. The image is placed by an anchor plus pixel offsets, and can be stretched and
 * tiled along either axis or both. createImagePanel builds a panel from a "NAME:value;NAME:value"
 * spec string. Whether C1 or BG is given decides which superclass constructor is used, and the
 * offsets are applied after construction. Every constructor goes through init, which replaces null
 * settings with defaults. Each setter triggers a repaint, so the next paintComponent call reads
 * the new state.
 */
package com.oracle.cie.common.ui.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class ImagePanel extends GradientPanel
{
    /**
     * Axis is used for both stretching and tiling. NONE disables the effect.
     */
    public enum Axis { NONE, VERTICAL, HORIZONTAL, BOTH }
    public enum Anchor { NORTHWEST, NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST, CENTER }

    /**
     * Every constructor calls init, which sets the anchor to CENTER when none is given, so this
     * NORTHWEST initial value never survives construction.
     */
    protected Anchor _anchor = Anchor.NORTHWEST;
    protected int _offsetX;
    protected int _offsetY;
    protected Axis _stretch = Axis.NONE;
    protected Axis _tile = Axis.NONE;
    protected Image _image;

    /**
     * Recognised names are IMG, ANCHOR, OFFSETX, OFFSETY, STRETCH, TILE, BG, C1, C2, GRADSTYLE and
     * HP. Unknown names are skipped, and values that fail to parse leave the default in place. A
     * repeated name overrides the earlier one. A part with no colon gets a null value. For
     * example, "IMG:logo.png;ANCHOR:SOUTHEAST;OFFSETX:-10" puts the image in the bottom-right
     * corner, shifted 10 pixels left.
     */
    public static ImagePanel createImagePanel(String specs) {
        Image img = null;
        Anchor anchor = null;
        int offsetX = 0;
        int offsetY = 0;
        Axis stretch = null;
        Axis tile = null;
        Color bg = null;
        boolean useDefaultBg = true;
        Color c1 = null;
        Color c2 = null;
        GradientStyle style = null;
        Double halfPoint = null;

        if (specs != null && !specs.isEmpty()) {
            for (String param : specs.split(";")) {
                int colonPos = param.indexOf(':');
                String name = (colonPos < 0) ? param : param.substring(0, colonPos);
                String value = (colonPos < 0) ? null : param.substring(colonPos+1, param.length());

                // The value is tried in this order: as a classpath resource, then as the path of
                // an existing file, then as a URL string. If none of these resolves, the panel has
                // no image.
                if ("IMG".equals(name)) {
                    URL url = ImagePanel.class.getClassLoader().getResource(value);
                    if (url == null) {
                        try {
                            File f = new File(value);
                            if (f.isFile()) {
                                url = f.toURI().toURL();
                            }
                        } catch (MalformedURLException ex) {}
                    }
                    if (url == null) {
                        try {
                            url = new URL(value);
                        } catch (MalformedURLException ex) {}
                    }
                    if (url != null) {
                        img = Toolkit.getDefaultToolkit().getImage(url);
                    }
                }
                else if ("ANCHOR".equals(name)) {
                    try {
                        anchor = Anchor.valueOf(value);
                    }
                    catch (Throwable t) {}
                }
                else if ("OFFSETX".equals(name)) {
                    try {
                        offsetX = Integer.parseInt(value);
                    }
                    catch (Throwable t) {}
                }
                else if ("OFFSETY".equals(name)) {
                    try {
                        offsetY = Integer.parseInt(value);
                    }
                    catch (Throwable t) {}
                }
                else if ("STRETCH".equals(name)) {
                    try {
                        stretch = Axis.valueOf(value);
                    }
                    catch (Throwable t) {}
                }
                else if ("TILE".equals(name)) {
                    try {
                        tile = Axis.valueOf(value);
                    }
                    catch (Throwable t) {}
                }
                else if ("BG".equals(name)) {
                    bg = GUIUtilities.colorFromHex(value);
                    // BG set to "NONE" selects the constructor that takes a background colour, but
                    // passes a null colour. Any other value that does not parse keeps the default
                    // constructor.
                    if (bg != null || "NONE".equals(value)) {
                        useDefaultBg = false;
                    }
                }
                else if ("C1".equals(name)) {
                    c1 = GUIUtilities.colorFromHex(value);
                }
                else if ("C2".equals(name)) {
                    c2 = GUIUtilities.colorFromHex(value);
                }
                else if ("GRADSTYLE".equals(name)) {
                    try {
                        style = GradientStyle.valueOf(value);
                    }
                    catch (Throwable t) {}
                }
                else if ("HP".equals(name)) {
                    try {
                        halfPoint = Double.parseDouble(value);
                    }
                    catch (Throwable t) {}
                }
            }
        }

        // If C1 is present, the gradient constructor is chosen and any BG setting is ignored. C2,
        // GRADSTYLE and HP are used only on this path.
        ImagePanel p = (c1 == null)
            ? (useDefaultBg
                ? new ImagePanel(img, anchor, stretch, tile)
                : new ImagePanel(img, anchor, stretch, tile, bg))
            : new ImagePanel(img, anchor, stretch, tile, c1, c2, style, halfPoint);
        // The offsets are set after construction because no constructor takes them.
        p.setOffsetX(offsetX);
        p.setOffsetY(offsetY);
        return p;
    }

    public ImagePanel(Image image) {
        this(image, null, null, null);
    }

    public ImagePanel(Image image, Anchor anchor, Axis stretch, Axis tile) {
        init(image, anchor, stretch, tile);
    }

    public ImagePanel(Image image, Anchor anchor, Axis stretch, Axis tile, Color bg) {
        super(bg);
        init(image, anchor, stretch, tile);
    }

    public ImagePanel(Image image, Anchor anchor, Axis stretch, Axis tile,
                      Color c1, Color c2, GradientStyle style, Double halfPoint) {

        super(c1, c2, style, halfPoint);
        init(image, anchor, stretch, tile);
    }

    public Image getImage() {
        return _image;
    }

    /**
     * Compares by reference, so passing the same Image object again does not cause a repaint.
     */
    public void setImage(Image image) {
        if (_image != image) {
            _image = image;
            repaint();
        }
    }

    public void setImage(URL imageURL) {
        setImage(Toolkit.getDefaultToolkit().getImage(imageURL));
    }

    public Anchor getAnchor() {
        return _anchor;
    }

    /**
     * A null anchor is ignored and the current anchor is kept. The stretch and tile setters below
     * behave the same way.
     */
    public void setAnchor(Anchor anchor) {
        if (anchor != null && anchor != _anchor) {
            _anchor = anchor;
            repaint();
        }
    }

    public int getOffsetX() {
        return _offsetX;
    }

    public void setOffsetX(int offset) {
        _offsetX = offset;
        repaint();
    }

    public int getOffsetY() {
        return _offsetY;
    }

    public void setOffsetY(int offset) {
        _offsetY = offset;
        repaint();
    }

    public Axis getStretch() {
        return _stretch;
    }

    public void setStretch(Axis stretch) {
        if (stretch != null && _stretch != stretch) {
            _stretch = stretch;
            repaint();
        }
    }

    public Axis getTile() {
        return _tile;
    }

    public void setTile(Axis tile) {
        if (tile != null && _tile != tile) {
            _tile = tile;
            repaint();
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // The image size reports -1 until its dimensions are known, and until then the
        // superclass's preferred size is used. Offsets and stretching do not affect the preferred
        // size.
        if (_image != null && _image.getWidth(this) >= 0 && _image.getHeight(this) >= 0) {
            d.width = _image.getWidth(this);
            d.height = _image.getHeight(this);
        }
        return d;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (_image != null) {
            int imgWidth = _image.getWidth(this);
            int imgHeight = _image.getHeight(this);
            // The image dimensions are not yet available, so nothing is drawn. The panel is passed
            // as the image observer, so it is notified when the image loads.
            if (imgWidth == -1 || imgHeight == -1) {
                return;
            }
            int width = imgWidth;
            int height = imgHeight;
            int offsetX = _offsetX;
            int offsetY = _offsetY;

            // On a stretched axis, the image fills the panel's full extent and the offset for that
            // axis is dropped.
            if (_stretch != null) {
                switch (_stretch) {

                    case VERTICAL:
                        height = getHeight();
                        offsetY = 0;
                        break;

                    case HORIZONTAL:
                        width = getWidth();
                        offsetX = 0;
                        break;

                    case BOTH:
                        width = getWidth();
                        height = getHeight();
                        offsetY = 0;
                        offsetX = 0;
                        break;
                }
            }

            int x = 0;
            int y = 0;

            // The horizontal and vertical positions are chosen separately. West and north anchors
            // leave that coordinate at 0. For a 300x200 panel and a 100x50 image, SOUTHEAST gives
            // (200,150) and CENTER gives (100,75).
            if (_anchor != null) {
                switch (_anchor) {

                    case NORTHEAST:
                    case EAST:
                    case SOUTHEAST:
                        x = getWidth() - width;
                        break;

                    case NORTH:
                    case SOUTH:
                    case CENTER:
                        x = (getWidth() - width)/2;
                        break;
                }

                switch (_anchor) {

                    case SOUTHWEST:
                    case SOUTHEAST:
                    case SOUTH:
                        y = getHeight() - height;
                        break;

                    case WEST:
                    case EAST:
                    case CENTER:
                        y = (getHeight() - height)/2;
                        break;
                }
            }

            // The offsets move the image relative to its anchored position, and they can be
            // negative.
            x += offsetX;
            y += offsetY;

            int end_x = x + width;
            int end_y = y + height;

            // When tiling, move the start back so the tiles cover the panel from its top/left edge
            if (_tile != null) {
                switch (_tile) {

                    case VERTICAL:
                        // For example, a y of 75 with a tile height of 50 steps back to -25. Tiles
                        // are then drawn at -25, 25, 75, 125 and 175 to fill a 200-pixel-high
                        // panel.
                        while (y > 0) {
                            y -= height;
                        }
                        end_y = getHeight();
                        break;

                    case HORIZONTAL:
                        while (x > 0) {
                            x -= width;
                        }
                        end_x = getWidth();
                        break;

                    case BOTH:
                        while (x > 0) {
                            x -= width;
                        }
                        end_x = getWidth();
                        while (y > 0) {
                            y -= height;
                        }
                        end_y = getHeight();
                        break;
                }
            }

            // Drawing happens on a copy of the Graphics object, so the caller's Graphics is left
            // unchanged. The copy is disposed even if drawing throws.
            Graphics scratchGraphics = g.create();
            try {
                // Without tiling, each end is the start plus one image size, so each loop runs
                // once and a single image is drawn.
                for (int currY = y; currY < end_y; currY += height) {
                    for (int currX = x; currX < end_x; currX += width) {
                        scratchGraphics.drawImage(_image, currX, currY, width, height, this);
                    }
                }
            } finally {
                scratchGraphics.dispose();
            }
        }
    }

    /**
     * Nulls become CENTER for the anchor and NONE for stretching and tiling. The offsets keep
     * their field value of 0.
     */
    private void init(Image image, Anchor anchor, Axis stretch, Axis tile) {
        _image = image;
        _anchor = (anchor != null) ? anchor : Anchor.CENTER;
        _stretch = (stretch != null) ? stretch : Axis.NONE;
        _tile = (tile != null) ? tile : Axis.NONE;
    }
}
