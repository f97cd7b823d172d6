/*
 * Static Swing helpers for placing windows, giving buttons one shared size, building padded titled
 * borders, loading icons, expanding or collapsing whole trees, and parsing hex colours and
 * mnemonics. The methods are independent of each other except for the icon loaders. loadIcon reads
 * classpath resources through a weak cache shared by all callers. loadIconFromJar reads an entry
 * from a jar and passes its stream to loadIconFromStream, which decodes the bytes. Load failures
 * are logged and give null rather than throwing.
 */
package com.oracle.cie.common.ui.gui;

import com.oracle.cie.common.util.logging.LogFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.WeakHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

public class GUIUtilities {

    /**
     * Uses the component's current size, so call it after the size is set (for example after
     * pack). A 400x300 window on a 1920x1080 screen lands at (760,390). A component larger than
     * the screen gets a negative origin.
     */
    public static void centerOnScreen(Component c) {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension cdim = c.getSize();

        int x = (dim.width - cdim.width) / 2;
        int y = (dim.height - cdim.height) / 2;

        c.setLocation(x, y);
    }

    /**
     * Does nothing unless both components exist and the parent is showing. On an axis where the
     * child is not smaller than the parent, the child is aligned with the parent's edge instead of
     * centred. For example, a parent at (100,50) sized 400x300 and a child of 200x100 gives
     * (200,150).
     */
    public static void centerInParent(Component parent, Component c) {
        if (parent == null || c == null || !parent.isShowing()) {
            return;
        }

        // getLocationOnScreen only works for a showing component, which is why the guard above
        // returns early otherwise.
        Point topLeft = parent.getLocationOnScreen();
        Dimension parentSize = parent.getSize();
        Dimension mySize = c.getSize();

        int x;
        int y;

        if (parentSize.width > mySize.width) {
            x = ((parentSize.width - mySize.width) / 2) + topLeft.x;
        } else {
            x = topLeft.x;
        }

        if (parentSize.height > mySize.height) {
            y = ((parentSize.height - mySize.height) / 2) + topLeft.y;
        } else {
            y = topLeft.y;
        }

        c.setLocation(x, y);
    }

    /**
     * Every element must be non-null. Sizes are measured on the calling thread, but they are
     * applied on the event dispatch thread. An empty array does nothing.
     */
    public static void sameSizeButtons(final JButton[] buttons) {
        if (buttons == null) {
            return;
        }
        
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < buttons.length; i++) {
            // Clearing all three overrides first makes getPreferredSize report the button's
            // natural size, not a size fixed by an earlier call to this method.
            buttons[i].setMinimumSize(null);
            buttons[i].setMaximumSize(null);
            buttons[i].setPreferredSize(null);
            maxWidth = Math.max(maxWidth, buttons[i].getPreferredSize().width);
            maxHeight = Math.max(maxHeight, buttons[i].getPreferredSize().height);
        }
        
        final Dimension d;
        d = new Dimension(maxWidth, maxHeight);
        Runnable runner = new Runnable() {
            public void run() {
                for (int i = 0; i < buttons.length; i++) {
                    buttons[i].setPreferredSize(d);
                    buttons[i].setMaximumSize(d);
                    buttons[i].setMinimumSize(d);
                    buttons[i].invalidate();
                }
            }
        };
        
        // Off the event thread the new sizes are only queued, so they are not yet in place when
        // this method returns.
        if (SwingUtilities.isEventDispatchThread()) {
            runner.run();
        } else {
            SwingUtilities.invokeLater(runner);
        }
    }


    /**
     * Creates border with title at the top "etched"
     * And gives 3 empty pixels in 4 directions
     */
    public static final Border makeTitledBorder(String title) {
        return makeTitledBorder(title, (Insets)null, (Font)null);
    }

    /**
     * Creates border with title at the top "etched"
     * And gives us a parameter to customize margins from "3"
     */
    public static final Border makeTitledBorder(String title, Insets insets) {
        return makeTitledBorder(title, insets, (Font)null);
    }

    /**
     * A null insets gives 3 pixels of padding on each side, inside the etched line. The title is
     * padded with one space at each end. A null title becomes the text " null " through string
     * concatenation. A null font keeps the titled border's default font.
     */
    public static final Border makeTitledBorder(String title, Insets insets, Font font) {
        if (insets == null) {
            insets = new Insets(3, 3, 3, 3);
        }

        return (font == null)
            ? BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                    " " + title + " ",
                    TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION
                )
                ,
                BorderFactory.createEmptyBorder(
                    insets.top,
                    insets.left,
                    insets.bottom,
                    insets.right
                )
            )
            :
            BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(
                    BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                    " " + title + " ",
                    TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION,
                    font
                )
                ,
                BorderFactory.createEmptyBorder(
                    insets.top,
                    insets.left,
                    insets.bottom,
                    insets.right
                )
            );
    }

    public static ImageIcon loadIcon(String name) {
        return loadIcon(name, null);
    }

    /**
     * A null loader means this class's own loader is used. The cache key is the name alone, so
     * once an icon is cached, a later call with a different loader still returns that same icon.
     */
    public static ImageIcon loadIcon(String name, ClassLoader loader) {
        if (loader == null) {
            loader = GUIUtilities.class.getClassLoader();
        }

        ImageIcon img = (ImageIcon)s_icons.get(name);
        if (img == null) {
            try {
                URL url = loader.getResource(name);
                // A missing resource is logged and not cached, so each later call looks it up
                // again.
                if (url != null) {
                    img = new ImageIcon(url);
                    s_icons.put(name, img);
                }
                else {
                    LogFactory.getLog(GUIUtilities.class).
                        error("Unable to find icon resource: " + name);
                }
            }
            catch(Exception x) {
                LogFactory.getLog(GUIUtilities.class).
                    error("Unable to load icon: " + name, x);
            }
        }

        return img;
    }

    /**
     * Throws IllegalArgumentException for a null name, a null file or a file that does not exist.
     * A missing entry returns null without logging. Errors while reading are logged and also give
     * null.
     */
    public static ImageIcon loadIconFromJar(String name, File file) {
        if (name == null)
            throw new IllegalArgumentException("Name of icon must be non-null!");
        if (file == null)
            throw new IllegalArgumentException("File must be non-null!");
        if (!file.exists())
            throw new IllegalArgumentException("File does not exist!");

        ImageIcon icon = null;
        JarFile jar = null;
        InputStream is = null;

        try {
            jar = new JarFile(file);
            JarEntry entry = jar.getJarEntry(name);
            if (entry != null) {
                is = jar.getInputStream(entry);
                if (is != null)
                    icon = loadIconFromStream(name, is);
            }
        }
        catch(Exception x) {
            LogFactory.getLog(GUIUtilities.class).
                error("Unable to load icon: " + name, x);
        }
        finally {
            // The stream and the jar are closed on every path, and failures while closing are
            // ignored.
            try {
                if (is != null)
                    is.close();
            } catch (IOException iox) {}

            try {
                if (jar != null)
                    jar.close();
            } catch (IOException iox) {}

            is = null;
            jar = null;
        }

        return icon;
    }

    /**
     * Reads the whole stream into memory in chunks of up to 100000 bytes and builds the icon from
     * the bytes, with the name as its description. The stream is closed here, so the caller must
     * not reuse it.
     */
    public static ImageIcon loadIconFromStream(String name, InputStream is) {
        if (name == null)
            throw new IllegalArgumentException("Name of icon must be non-null!");
        if (is == null)
            throw new IllegalArgumentException("InputStream must be non-null!");

        ImageIcon icon = null;
        ByteArrayOutputStream baos = null;
        byte[] buffer = null;

        try {
            buffer = new byte[100000];
            baos = new ByteArrayOutputStream();

            int i;
            while((i = is.read(buffer)) != -1) {
                baos.write(buffer, 0, i);
            }

            icon = new ImageIcon(baos.toByteArray(), name);
            // Data that does not decode into a complete image, such as bytes that are not an
            // image, gives null instead of a broken icon.
            if (icon.getImageLoadStatus() != MediaTracker.COMPLETE)
                icon = null;
        }
        catch(Exception x) {
            LogFactory.getLog(GUIUtilities.class).
                error("Unable to load icon: " + name, x);
        }
        finally {
            try {
                if (baos != null)
                    baos.close();
            } catch (IOException iox) {}

            try {
                if (is != null)
                    is.close();
            } catch (IOException iox) {}

            buffer = null;
            baos = null;
        }

        return icon;
    }

    /**
     * Starts from the model's root, so every node in the model is visited.
     */
    public static void expandAll(JTree tree, boolean expand) {
        expandAll(tree, new TreePath(tree.getModel().getRoot()), expand);
    }
    /**
     * Walks the model depth-first, handling all children of a node before the node itself. The
     * whole subtree below the given path is visited.
     */
    public static void expandAll(JTree tree, TreePath parent, boolean expand) {
        Object treeNode = parent.getLastPathComponent();
        int childCount = tree.getModel().getChildCount(parent.getLastPathComponent());

        Object t=null;
        TreePath treePath=null;
        for (int i=0; i<childCount;i++) {
            t=tree.getModel().getChild(treeNode, i);
            treePath=parent.pathByAddingChild(t);
            expandAll(tree, treePath, expand);
        }

        if (expand) {
            tree.expandPath(parent);
        }
        else {
            tree.collapsePath(parent);
        }
    }

    /**
     * Expects bare hex digits, with no "#" or "0x" prefix, so "FF0000" gives red and "#FF0000"
     * gives null. Null, empty or malformed input gives null. So does a value too large for an int,
     * such as "FFFFFFFF". The Color(int) constructor ignores bits above the low 24.
     */
    public static Color colorFromHex(String value) {
        try {
            return new Color(Integer.parseInt(value, 16));
        }
        catch (Throwable t) {
            return null;
        }
    }

    /***************************************************************************
     * Sets the mnemonic and if it can be deduced, mnemonic index
     **************************************************************************/
    public static void setButtonMnemonic(AbstractButton btn, String mnemonic) {
        setButtonMnemonic(btn, mnemonic, null);
    }

    /**
     * Only the first character of the mnemonic is used. The index is applied only if it parses as
     * a number, falls within the button text, and the character there matches the mnemonic
     * exactly, including case. For the text "Save As" with mnemonic "A", an index of "5"
     * underlines the second word. An index of "0" is ignored because 'S' does not match 'A'.
     */
    public static void setButtonMnemonic(AbstractButton btn, String mnemonic, String mnemonicIndex) {
        if (mnemonic == null || mnemonic.isEmpty()) {
            return;
        }
        
        btn.setMnemonic(mnemonic.charAt(0));

        if (mnemonicIndex != null && !mnemonicIndex.isEmpty()) {
            try {
                int idx = Integer.parseInt(mnemonicIndex);
                String text = btn.getText();
                if (idx >= 0 && idx < text.length()) {
                    if (mnemonic.charAt(0) == text.charAt(idx)) {
                        btn.setDisplayedMnemonicIndex(idx);
                    }
                }
            } catch (NumberFormatException ex) {}

        }
    }

    /**
     * Weak keys let an entry drop out once its name string is no longer strongly referenced
     * elsewhere. It is a raw map, so values are cast back to ImageIcon.
     */
    private static WeakHashMap s_icons = new WeakHashMap();
}
