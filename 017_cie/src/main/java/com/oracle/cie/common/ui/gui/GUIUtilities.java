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
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A set of utilities.
 */
public class GUIUtilities {

    /** A map of the icons loaded. */    
    private static WeakHashMap s_icons = new WeakHashMap();

    /**
     * Centers the input component on the screen utilizing
     * the default toolkit screen size.
     *
     * @param c  The component to center on the screen. Has to be not null.
     */
    public static void centerOnScreen(Component c) {
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension cdim = c.getSize();
      // When the component is larger than the screen, x or y comes out negative and the component
      // is placed partly off screen.
      int x = (dim.width - cdim.width)/2;
      int y = (dim.height - cdim.height)/2;
      c.setLocation(x,y);
    }

    /**
     * Centers the component in the specified parent component utilizing
     * the visible coordinates of the parent component.
     *
     * @param parent  The parent component containing the component to be centered on. It should
     *         not be null and visible.
     * @param c    The component to be centered. Has to be not null.
     */
    public static void centerInParent(Component parent, Component c) {
        // getLocationOnScreen throws if the parent is not showing, so the isShowing check guards
        // that call; when the check fails the component is left where it was.
        if (parent != null && c != null && parent.isShowing()) {
            Point topLeft = parent.getLocationOnScreen();
            Dimension parentSize = parent.getSize();
            Dimension mySize = c.getSize();

            // A child wider or taller than the parent is aligned to the parent's top-left corner
            // instead of getting a negative offset.
            int x = (parentSize.width > mySize.width) ?
                ((parentSize.width - mySize.width) / 2 + topLeft.x) : topLeft.x;
            int y = (parentSize.height > mySize.height) ?
                ((parentSize.height - mySize.height) / 2 + topLeft.y) : topLeft.y;
            
            c.setLocation(x,y);
        }
    }    

    /**
     * Makes all the provided buttons the same size utilizing
     * the maximum size of the biggest button. If the array is null
     * the method does nothing.
     *
     * @param buttons     A buffer with the buttons (instances of the JButton).
     *         It could be null itself but must not have null elements.
     */
    public static void sameSizeButtons(JButton[] buttons) {

        // Preventing bad "mistakes".
        if (buttons == null)
            return;

        // Calculate the maximum width and height of
        // all the buttons in the array.
        int maxWidth = 0;
        int maxHeight = 0;

        for (int i = 0; i < buttons.length; i++) {

            // Set to null as a fix to the situation trying to shrink the button's size.
            // If left unset the new size is ignored and retains the originals values.
            buttons[i].setMinimumSize(null);
            buttons[i].setMaximumSize(null);
            buttons[i].setPreferredSize(null); // graphics will calculate the correct size

            maxWidth = Math.max(maxWidth,buttons[i].getPreferredSize().width);
            maxHeight = Math.max(maxHeight,buttons[i].getPreferredSize().height);
        }

        // Set the maximum size to all the buttons.
        final Dimension d = new Dimension(maxWidth, maxHeight);
        // The sizes are applied on the event dispatch thread, right away when already on it and
        // otherwise queued for later, so callers on other threads see the change only after it
        // runs.
        Runnable runner = new Runnable() {
            public void run() {
                for (int i = 0; i < buttons.length; i++) {

                    buttons[i].setPreferredSize(d);
                    buttons[i].setMaximumSize(d);
                    buttons[i].setMinimumSize(d);

                    // Invalidating lets the next layout pass of the container take up the new
                    // fixed size.
                    buttons[i].invalidate();
                }
            } };

        if (SwingUtilities.isEventDispatchThread()) {
            runner.run();
        } else {
            SwingUtilities.invokeLater(runner);
        }

    }

    /**
     * Makes a titled border with default parameter's values for the internal empty border.
     * Title with default justification, etched with default font.
     *
     * @param title  A title of the titled border. Could be empty but not null.
     *
     * @return      A new border object.
     */    
    public static final Border makeTitledBorder(String title) {
        return makeTitledBorder(title, null, null);
    }    

    /**
     * Makes a titled border with default font.
     *
     * @param title  A title of the titled border. Could be empty but not null.
     * @param insets  Specified insets of the internal empty border.
     *         If null, or not set the default (3,3,3,3) are used.
     *
     * @return      A new border object.
     */
    public static final Border makeTitledBorder(String title,
       Insets insets) {
        return makeTitledBorder(title, insets, null);
    }

    /**
     * Makes a titled border with the specified parameters who are used in creation of a compound border and
     * then embedded into a title border with a specified title.
     *
     * @param title  A title of the titled border. Could be empty but not null.
     *
     * @param insets  Specified insets of the internal empty border.
     *         If null, or not set the default (3,3,3,3) are used.
     *
     * @param font   If not null the font will be used in creation of the titled
     *         border with a specified title.
     *
     * @return      A new border object.
     */
    public static final Border makeTitledBorder(String title,
       Insets insets, Font font) {
        Border result = null;

        // Creation of the default instance of the insets if the
        // input object is not set properly.

        if (insets == null)
            insets = new Insets(3, 3, 3, 3);

        if (font == null)

            result = BorderFactory.createCompoundBorder(
              BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                " " + title + " ", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION),
                BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right)
               );
        else
            result = BorderFactory.createCompoundBorder(
              BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                " " + title + " ", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,font),
                BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right)
               );

        return result;

    }    

    /**
     * Loads icon(s) using a cache <code>s_icons</code>. If icon already in the cache, the cached version returned.
     * Supports resources located both on file system and inside a class loadable JAR. If
     * icon can not be loaded the <code>null</code> value returned.
     *
     * @param name A name of icon to be loaded. Must be non-null.
     *
     * @return A instance of <code>ImageIcon</code> if resource has been found and successfully loaded.
     *         Else <code>null</code>.
     */
    public static ImageIcon loadIcon(String name) {
        return loadIcon(name, null);
    }

    /**
     * Loads icon(s) using a cache <code>s_icons</code>. If icon already in the cache, the cached version returned.
     * Supports resources located both on file system and inside a class loadable JAR. If
     * icon can not be loaded the <code>null</code> value returned.
     * <p/>
     * If classLoader is not <code>null</code>, it is used as the source
     * for the call to
     * <code>getResource</code>. If classLoader is <code>null</code>, then
     * this method uses its own ClassLoader.
     *
     * @param name A name of icon to be loaded. Must be non-null.
     *
     * @param classLoader the class loader to be used to load the resource
     * via <code>getResource</code> to the source the resource.
     *
     * @return A instance of <code>ImageIcon</code> if resource has been found and successfully loaded.
     *         Else <code>null</code>.
     */
    public static ImageIcon loadIcon(String name, ClassLoader classLoader) {
        ImageIcon img = null;
        if (classLoader == null) {
            classLoader = GUIUtilities.class.getClassLoader();
        }
        // The cache key is the name alone, without the class loader, so the same name asked for
        // through another loader returns the icon cached first.
        if ((img = (ImageIcon)s_icons.get(name)) == null) {
            try {
                URL url = classLoader.getResource(name);
                if (url != null) {
                    img = new ImageIcon(url);
                    // The map holds its keys weakly, so a cached icon can be dropped once nothing
                    // else holds the name string, and is then loaded again.
                    s_icons.put(name, img);
                } else {
                    LogFactory.getLog(GUIUtilities.class).error("Unable to find icon resource: " + name);
                }
            } catch (Exception x) {
                LogFactory.getLog(GUIUtilities.class).error("Unable to load icon: " + name, x);
            }
        }
        return img;
    }

    /**
     * Loads the icon located inside a JAR (jar, sar, zip, etc)
     *
     * @param name A name of icon to be loaded located inside a passed file. A file should
     * denote a valid Java ARchive with Manifest entry and the entry should exists and should be loadable
     * by means of <code>ClassLoader.getResource()</code>
     *
     * @param file A source file potentially holding the resource
     * @return <code>ImageIcon</code> instance if successfully loaded
     * @throws IllegalArgumentException if passed name is <code>null</code> or the passed
     * file is <code>null</code> or does not exists.
     */
    public static ImageIcon loadIconFromJar(String name, File file)
    {
        if (name == null) throw new IllegalArgumentException("Name of icon must be non-null!");
        if (file == null) throw new IllegalArgumentException("File must be non-null!");
        if (!file.exists()) throw new IllegalArgumentException("File does not exist!");

        ImageIcon icon = null;

        JarFile jar = null;
        InputStream is = null;

        try {
            jar = new JarFile(file);
            JarEntry entry = jar.getJarEntry(name);
            if (entry != null) {
                is = jar.getInputStream(entry);
                if (is != null) {
                    icon = loadIconFromStream(name, is);
                }
            }
        } catch (Exception x) {
            LogFactory.getLog(GUIUtilities.class).error("Unable to load icon: " + name, x);
        } finally {
            // The entry stream and the jar are closed on every path; close errors are ignored so
            // that the loaded icon, or null, is still returned.
            try { if (is != null) is.close(); } catch (IOException iox) { /*ignore*/ }
            try { if (jar != null) jar.close(); } catch (IOException iox) { /*ignore*/ }
            is = null;
            jar = null;
        }

        return icon;
    }

    /**
     * Loads icon from the passed InputStream. Technically a reader in a form <tt>file->BufferedInputStream</tt>
     * (where appropriate) would perform better than just a raw <tt>file->InputStream</tt>. The passed
     * stream is closed by this method. The current implementation uses a buffer of 100kb.
     *
     * @param name An icon resource to be loaded. Must be non-null.
     * @param is An InputStream serving as a source of data
     * @return <code>ImageIcon</code> instance if successfully loaded
     * @throws IllegalArgumentException if passed name is <code>null</code> or the passed
     * InputStream is <code>null</code>.
     */
    public static ImageIcon loadIconFromStream(String name, InputStream is) {
        if (name == null) throw new IllegalArgumentException("Name of icon must be non-null!");
        if (is == null) throw new IllegalArgumentException("InputStream must be non-null!");

        ImageIcon icon = null;

        ByteArrayOutputStream baos = null;
        byte[] buffer = null;

        try {
            // The buffer is only a read chunk; ByteArrayOutputStream grows as needed, so images
            // larger than 100000 bytes are still read in full.
            buffer = new byte[100000];
            baos = new ByteArrayOutputStream();

            int i = -1;
            while ((i = is.read(buffer)) != -1) {
                baos.write(buffer, 0, i);
            }

            icon = new ImageIcon(baos.toByteArray(), name);

            // On any problems with the loading process, just return null.
            if (icon.getImageLoadStatus() != MediaTracker.COMPLETE)
                icon = null;

        } catch (Exception x) {
            LogFactory.getLog(GUIUtilities.class).error("Unable to load icon: " + name, x);
        } finally {
            try { if (baos != null) baos.close(); } catch (IOException iox) { /*ignore*/ }
            try { if (is != null) is.close(); } catch (IOException iox) { /*ignore*/ }
            buffer = null;
            baos = null;
        }
        return icon;
    }

    /**
     * Expands or collapse all nodes of a JTree beginning
     * at and including the root node.
     *
     * @param tree    The parent JTree.
     * @param expand  <code>true</code> to expand and <code>false</code> to collapse the nodes.
     */
    public static void expandAll(JTree tree, boolean expand) {
      TreeModel model = tree.getModel();
      Object root = model.getRoot();
      TreePath rootPath = new TreePath(root);
      expandAll(tree, rootPath, expand);
    }

    /**
     * Collapse or expand all of the nodes in the tree.
     *
     * @param tree         JTree.
     * @param parent       Root TreePath.
     * @param expand       true/false to expand/collapse tree.
     */
    public static void expandAll(JTree tree, TreePath parent, boolean expand) {
      // Traverse children.
      Object treeNode = parent.getLastPathComponent();
      // getChildCount is read once before the loop, so the tree model must not change while the
      // tree is traversed.
      int childCount  = tree.getModel().getChildCount(parent.getLastPathComponent());

      Object t        = null;
      TreePath treePath  = null;
      for (int i = 0; i < childCount; i++) {

        // Traverse children.
        t = tree.getModel().getChild(treeNode, i);
        treePath = parent.pathByAddingChild(t);
        expandAll(tree, treePath, expand);
      }

      // Expansion or collapse must be done bottom-up.
      if (expand) {
        tree.expandPath(parent);
      }
      else {
        tree.collapsePath(parent);
      }

    }

    /**
     * Converts the passed hex-representation of the 24-bit color to the specific Java AWT Color object.
     * If pass string is in any way not correct, the null value is returned.
     *
     * @param value  The 24 bits hex string of three, 8bits values (16 million colors) whereby
     *               each byte represents the R,G, and B values. The format of this
     *               string is RGB (as opposed to the old Macintosh format of BGR). For example,
     *               FF0000 is red, 00FF00 is green, and 0000FF is blue. Examples of white, gray,
     *               and black are FFFFFF, 808080, and 000000, respectively.
     * @return       The appropriate Java AWT Color object or null if input can not be represented as
     *               a valid color.
     *
     */
    public static Color colorFromHex(String value) {

        Color result = null;

        try {
            // A "#" or "0x" prefix makes parseInt fail, and the method then returns null; digits
            // beyond six hex places overflow into the alpha bits, which this Color constructor
            // ignores, or fail to parse.
            result = new Color(Integer.parseInt(value,16));
        } catch (Throwable ex) {
            result = null;
        }

        return result;

    }

    /**
     * It takes the textual representation of the mnemonic, which is used to set mnemonic and shortcuts on
     * various JComponents. It is an overloaded version, which calls the setButtonMnemonic(btn, mnemonic, mnemonicIndex).
     *
     * @param btn The Instance of the abstract button (button, toggle, menuitems,
     *         etc) to set mnemonic and shortcuts.
     * @param mnemonic  The textual representation of the mnemonics key (one character).
     *                  It goes as a first parameter to the <code>button.setMnemonic</code> method.
     */
    public static void setButtonMnemonic(AbstractButton btn, String mnemonic) {

        setButtonMnemonic(btn, mnemonic, null);

    }

    /**
     * It takes the textual representation of the mnemonic, which is used to set mnemonic and shortcuts on
     * various JComponents.
     *
     * @param btn The Instance of the abstract button (button, toggle, menuitems,
     *         etc) to set mnemonic and shortcuts.
     *
     * @param mnemonic  The textual representation of the mnemonics key (one character).
     *                  It goes as a first parameter to the <code>button.setMnemonic</code> method.
     *
     * @param mnemonicIndex The textual representation of the index of the mnemonic in
     *         the button's label. It goes to the second parameter of the
     *         <code>button.setDisplayedMnemonicIndex</code> method.
     */
    public static void setButtonMnemonic(AbstractButton btn, String mnemonic, String mnemonicIndex) {

        // It's a good idea to have a mnemonic. <g>
        if (mnemonic == null || mnemonic.isEmpty())
            return;

        btn.setMnemonic(mnemonic.charAt(0));

        // It doesn't matter if have correct mnemonicIndex or not, just go on.
        if (mnemonicIndex == null || mnemonicIndex.isEmpty())
            return;

        try {

            // The label text must be non-null; a null label throws a NullPointerException, which
            // the NumberFormatException catch below does not handle.
            int idx = Integer.parseInt(mnemonicIndex);
            String text = btn.getText();

            // It's good too when both: mnemonic index and the character at mnemonic index are in right relationships.
            if (idx >= 0 && idx < text.length() && mnemonic.charAt(0) == text.charAt(idx))
                btn.setDisplayedMnemonicIndex(idx);

        } catch (NumberFormatException ex) {
            // Do nothing. Silently ignore exception.
        }

    }

}
