/*
 * A gradient or plain panel that draws one image over its background, placed by an anchor and
 * pixel offsets and optionally stretched or tiled along either axis. createImagePanel builds a
 * panel from a semicolon-separated "NAME:VALUE" spec, choosing the superclass constructor from
 * which colors were given. paintComponent lets GradientPanel paint the background, then works out
 * the image size, its anchored position and the range to cover, and draws one or more copies.
 * Anchor, stretch and tile setters ignore null.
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

public class ImagePanel extends GradientPanel {
    public enum Axis {
        NONE, VERTICAL, HORIZONTAL, BOTH
    };

    public enum Anchor {
        NORTHWEST, NORTH, NORTHEAST, EAST, SOUTHEAST, SOUTH, SOUTHWEST, WEST,
        CENTER
    };

    /**
     * Every constructor goes through init, which replaces this default with CENTER when no anchor
     * is given.
     */
    protected Anchor _anchor = Anchor.NORTHWEST;
    protected int _offsetX;
    protected int _offsetY;
    protected Axis _stretch = Axis.NONE;
    protected Axis _tile = Axis.NONE;
    protected Image _image;

    /**
     * Parses specs such as "IMG:pic.png;ANCHOR:SOUTH;OFFSETY:-5". Each part is split at its first
     * colon, and a part without one has a null value. Unknown names are skipped and values that
     * fail to parse keep the default, so a bad spec still yields a panel; a null or empty spec
     * gives a centered panel with no image.
     */
    public static ImagePanel createImagePanel(String specs) {
        Image img = null;
        Anchor anchor = null;
        int offsetX = 0, offsetY = 0;
        Axis stretch = null, tile = null;
        Color bg = null;
        boolean useDefaultBg = true;
        Color c1 = null, c2 = null;
        GradientStyle style = null;
        Double halfPoint = null;

        if (specs != null && !specs.isEmpty()) {

            String[] paramArr = specs.split(";");
            for (String param : paramArr) {
                int colonPos = param.indexOf(':');
                String name = colonPos < 0 ? param : param.substring(0, colonPos);
                String value =
                    colonPos < 0 ? null : param.substring(colonPos + 1, param.length());

                if ("IMG".equals(name)) {
                    // The image is looked up first as a class path resource, then as an existing
                    // file, then as a URL string; the first that resolves wins.
                    URL url = ImagePanel.class.getClassLoader().getResource(value);

                    if (url == null) {
                        try {
                            File f = new File(value);
                            if (f.isFile())
                                url = f.toURI().toURL();
                        } catch (MalformedURLException ignored) { }
                    }

                    if (url == null) {
                        try {
                            url = new URL(value);
                        } catch (MalformedURLException ignored) { }
                    }

                    if (url != null) {
                        // Toolkit loads the image lazily, so its size may be unknown until
                        // painting.
                        img = Toolkit.getDefaultToolkit().getImage(url);
                    }

                } else if ("ANCHOR".equals(name)) {
                    try {
                        anchor = Anchor.valueOf(value);
                    } catch (Throwable ignored) { }
                                
                } else if ("OFFSETX".equals(name)) {
                    try {
                        offsetX = Integer.parseInt(value);
                    } catch (Throwable ignored) { }

                } else if ("OFFSETY".equals(name)) {
                    try {
                        offsetY = Integer.parseInt(value);
                    } catch (Throwable ignored) { }

                } else if ("STRETCH".equals(name)) {
                    try {
                        stretch = Axis.valueOf(value);
                    } catch (Throwable ignored) { }

                } else if ("TILE".equals(name)) {
                    try {
                        tile = Axis.valueOf(value);
                    } catch (Throwable ignored) { }

                } else if ("BG".equals(name)) {
                    bg = GUIUtilities.colorFromHex(value);
                    // The default background is kept unless the value gave a color or is the
                    // literal NONE; when NONE yields no color, the panel gets a null background
                    // and becomes non-opaque.
                    if (bg != null || "NONE".equals(value)) {
                        useDefaultBg = false;
                    }
                } else if ("C1".equals(name)) {
                    c1 = GUIUtilities.colorFromHex(value);
                } else if ("C2".equals(name)) {
                    c2 = GUIUtilities.colorFromHex(value);
                } else if ("GRADSTYLE".equals(name)) {
                    try {
                        style = GradientStyle.valueOf(value);
                    } catch (Throwable ignored) { }
                } else if ("HP".equals(name)) {
                    try {
                        halfPoint = Double.parseDouble(value);
                    } catch (Throwable ignored) { }
                }
            }
        }
        // A C1 color selects the gradient constructor and BG is then ignored; if C2 is missing the
        // gradient is not drawn and the panel paints plainly.
        ImagePanel p =
            c1 == null ?
            (useDefaultBg ? new ImagePanel(img, anchor, stretch, tile) : new ImagePanel(img, anchor, stretch, tile, bg)) :
            new ImagePanel(img, anchor, stretch, tile, c1, c2, style, halfPoint);

        // Offsets are set after construction because no constructor takes them.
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

    public ImagePanel(Image image, Anchor anchor, Axis stretch, Axis tile,
                      Color bg) {
        super(bg);
        init(image, anchor, stretch, tile);
    }

    public ImagePanel(Image image, Anchor anchor, Axis stretch, Axis tile, Color c1, Color c2, GradientStyle style,
                      Double halfPoint) {
        super(c1, c2, style, halfPoint);
        init(image, anchor, stretch, tile);
    }

    public Image getImage() {
        return _image;
    }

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

    /**
     * Once the image size is known it becomes the preferred size; while it is still loading (-1)
     * the panel's usual preferred size is kept.
     */
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (_image != null &&
            (_image.getWidth(this) >= 0 && _image.getHeight(this) >= 0)) {
            d.width = _image.getWidth(this);
            d.height = _image.getHeight(this);
        }
        return d;
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        // draw tiles

        if (_image != null) {

            // figure out the size of each tile

            int imgWidth = _image.getWidth(this);
            int imgHeight = _image.getHeight(this);

            // image not loaded
            if (imgWidth == -1 || imgHeight == -1) {
                // Passing this as the observer lets Swing repaint once the image has loaded, so
                // this pass simply draws no image.
                return;
            }

            int width = imgWidth;
            int height = imgHeight;
            int offsetX = _offsetX;
            int offsetY = _offsetY;

            // Stretching sets that axis to the panel's full size and drops its offset, since the
            // image then spans the axis from 0.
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

            // Anchors not listed in a switch keep 0, so western anchors align left and northern
            // ones align top. Example: a 300 wide panel and 100 wide image give x=100 for NORTH
            // and x=200 for EAST.
            if (_anchor != null) {
                switch (_anchor) {
                case NORTH:
                case SOUTH:
                case CENTER:
                    x = (getWidth() - width) / 2;
                    break;
                case NORTHEAST:
                case EAST:
                case SOUTHEAST:
                    x = getWidth() - width; // right align
                }

                switch (_anchor) {
                case WEST:
                case CENTER:
                case EAST:
                    y = (getHeight() - height) / 2;
                    break;
                case SOUTHWEST:
                case SOUTH:
                case SOUTHEAST:
                    y = getHeight() - height;
                }
            }

            x += offsetX;
            y += offsetY;

            // Without tiling these bounds allow exactly one copy per axis.
            int end_x = x + width;
            int end_y = y + height;

            // A tiled axis starts by moving back whole tiles until at or before 0, and its end
            // becomes the panel edge, so tiles cover the panel while staying aligned with the
            // anchored copy; with x=250 and width 100 in a 300 wide panel, copies are drawn at
            // -50, 50, 150 and 250.
            if (_tile != null) {
                switch (_tile) {
                case VERTICAL:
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

            // Drawing uses a copy of the graphics context, disposed afterwards, so the caller's
            // context is left as it was.
            Graphics scratchGraphics = g.create();
            try {
                for (int currY = y; currY < end_y; currY +=
                         height) {
                    for (int currX = x; currX < end_x; currX +=
                             width) {
                        scratchGraphics.drawImage(_image, currX, currY, width,
                                                  height, this);
                    }
                }
            } finally {
                scratchGraphics.dispose();
            }

        }
    }

    /**
     * Null arguments fall back to CENTER and NONE; a null image leaves only the background
     * painted.
     */
    private void init(Image image, Anchor anchor, Axis stretch, Axis tile) {
        _image = image;
        _anchor = (anchor != null ? anchor : Anchor.CENTER);
        _stretch = (stretch != null ? stretch : Axis.NONE);
        _tile = (tile != null ? tile : Axis.NONE);
    }
}
