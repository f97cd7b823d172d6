/*
 * Shows the file system as a lazily loaded Swing tree whose nodes are File objects, limited by a
 * mode to files, directories or both and optionally by a FileFilter. The inner FileTreeModel lists
 * a directory's children only when the tree asks for them, filters and sorts them, and keeps
 * recent listings in a fixed-size ring cache. Selection methods turn a File into a TreePath by
 * walking parents up to a file system root, and getSelectedFiles maps selected paths back to Files
 * that match the mode. refresh and createDirectory clear cached listings and fire structure-change
 * events so the view lists the directory again.
 */
package com.oracle.cie.common.ui.gui;

import com.oracle.cie.common.comdev.ComdevHelper;
import com.oracle.cie.common.util.ResourceBundleManager;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class JFileSystemViewTree extends JTree {
    public final static int FILES_ONLY = 0;
    public final static int DIRECTORIES_ONLY = 1;
    public final static int FILES_AND_DIRECTORIES = 2;

    private FileSystemView _fileSystemView;
    /**
     * Hidden sentinel root of the model; children() matches it by identity and returns the view's
     * file system roots, so it is never listed on disk.
     */
    private static File cRoot = new File("root");
    /**
     * Fetched from the FileSystemView on first use and kept afterwards; refresh clears only the
     * model cache, not this array.
     */
    private File[] _roots;
    private FileFilter _fileFilter;
    private int _mode = DIRECTORIES_ONLY;
    /**
     * Shared result list that getSelectedFiles clears and refills on every call, so callers that
     * keep it see it change.
     */
    private ArrayList _files = new ArrayList();
    private boolean _noFileCreation;

    public JFileSystemViewTree(int mode, boolean allowMultiple) {
        this(FileSystemView.getFileSystemView(), mode, allowMultiple);
    }
    
    public JFileSystemViewTree(int mode, boolean allowMultiple, FileFilter filter) {
        init(FileSystemView.getFileSystemView(), mode, allowMultiple, filter);
    }
    
    public JFileSystemViewTree(FileSystemView view, int mode, boolean allowMultiple) {
        init(view, mode, allowMultiple, null);
    }

    /**
     * Installs the model, renderer and F5 binding; the hidden root plus root handles makes the
     * file system roots appear as top-level expandable nodes.
     */
    private void init(FileSystemView view, int mode, boolean allowMultiple, FileFilter filter) {
        _fileFilter = filter;
        setUI(new DirtyQuickTreeUI());
        _fileSystemView = view;
        _mode = mode;
        setModel(new FileTreeModel());
        putClientProperty("JTree.lineStyle", "None");
        setRootVisible(false);
        setShowsRootHandles(true);
        setCellRenderer(new FileRenderer());
        if (!allowMultiple) {
            getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        }
        registerF5();
    }

    /**
     * Only listings built afterwards use the new filter; directories already in the model cache
     * keep their old children until refresh clears it.
     */
    public void setFileFilter(FileFilter fileFilter) {
          _fileFilter = fileFilter;
    }

    public FileFilter getFileFilter() {
        return _fileFilter;
    }

    public FileSystemView getFileSystemView() {
        return _fileSystemView;
    }

    public void setNoFileCreation(boolean b) {
        _noFileCreation = b;
    }

    public File getSelectedFile() {
        ArrayList list = getSelectedFiles();
        return (list.size() > 0) ? (File)list.get(0) : null;
    }

    /**
     * Each path's last component is re-created through the view from its absolute path and then
     * checked against the mode; for example, in DIRECTORIES_ONLY a selected plain file is left
     * out, and non-file-system nodes are always skipped.
     */
    public ArrayList getSelectedFiles() {
        _files.clear();
        TreePath[] paths = getSelectionPaths();
        if (paths == null) {
            return _files;
        }
        for (int i = 0; i < paths.length; i++) {
            File f = (File)paths[i].getLastPathComponent();
            if (f != null && _fileSystemView.isFileSystem(f)) {
                f = _fileSystemView.createFileObject(f.getAbsolutePath());
                switch (_mode) {
                    case FILES_ONLY:
                        if (f.isFile() && f.exists()) {
                            _files.add(f);
                        }
                    break;

                    case DIRECTORIES_ONLY:
                        if (f.isDirectory()) {
                            _files.add(f);
                        }
                    break;

                    case FILES_AND_DIRECTORIES:
                        _files.add(f);
                    break;
                }
            }
        }
        return _files;
    }
     
    public void setSelectedFile(File f) {
        clearSelection();
        addSelectedFile(f);
    }

    /**
     * Canonicalizes the directory if possible, keeping the original File when that throws;
     * anything that is not an existing directory falls back to the view's default directory.
     */
    public void setCurrentDirectory(File dir) {
        clearSelection();
        if (dir != null) {
            try {
                dir = dir.getCanonicalFile();
            } catch (IOException e) {
            }
            dir = _fileSystemView.createFileObject(dir.toString());
        }
        if (dir != null && !dir.isDirectory()) {
            dir = null;
        }
        if (dir == null) {
            dir = _fileSystemView.getDefaultDirectory();
        }
        selectFile(dir);
    }


    /**
     * Mode rules: FILES_ONLY ignores anything but an existing file; DIRECTORIES_ONLY replaces null
     * or non-directories with the default directory; FILES_AND_DIRECTORIES selects an existing
     * file or directory, uses the default directory only for null and ignores other paths.
     */
    public void addSelectedFile(File f) {
        if (f != null) {
            try {
                f = f.getCanonicalFile();
            } catch (IOException e) {
            }
            f = _fileSystemView.createFileObject(f.toString());
        }
        switch (_mode) {
            case FILES_ONLY:
                if (f != null && f.isFile() && f.exists()) {
                    selectFile(f);
                }
            break;

            case DIRECTORIES_ONLY:
                if (f == null || !f.isDirectory()) {
                    f = null;
                }
                if (f == null) {
                    f = _fileSystemView.getDefaultDirectory();
                }           
                selectFile(f);
            break;

            case FILES_AND_DIRECTORIES:
                if (f != null && ((f.isFile() && f.exists()) || f.isDirectory())) {
                    selectFile(f);
                } else if (f == null) {
                    f = _fileSystemView.getDefaultDirectory();
                    selectFile(f);
                }
            break;
        }
    }

    public void setSelectedFiles(ArrayList files) {
        for (int i = 0; i < files.size(); i++) {
            File f = (File)files.get(i);
            addSelectedFile(f);
        }
    }

    /**
     * Returns the directory (existing or newly made), or null when the string is empty, a relative
     * name has no single selection to resolve against, the user declines creation, or an error
     * dialog was shown.
     */
    public File createDirectory(String dirStr, boolean forceUpdate) {
        File dir = null;
        if (dirStr != null && dirStr.length() > 0) {
            // Determine if it is an absolute pathname:
            boolean absolute;
            // On Windows a name such as C:\work counts as absolute because it has at least two
            // characters, a letter first and a colon second.
            if (!ComdevHelper.cIsWin32) {
                // Unix and others style
                absolute = (dirStr.charAt(0) == '/');
            } else {
                // Windows style
                absolute = (dirStr.length() > 1 &&
                            Character.isLetter(dirStr.charAt(0)) &&
                            (dirStr.charAt(1) == ':'));

               // UNC name support : \\machine\directory
               if (dirStr.startsWith("\\\\")) {
                  // UNC names are returned straight away, without checking existence, creating
                  // anything or refreshing the tree.
                  return _fileSystemView.createFileObject(dirStr);
               }
            }
            if (!absolute) {
                // It's a relative pathname, resolve it against
                // the selected file, only if it is single selection
                ArrayList list = getSelectedFiles();
                // With zero or several selected files there is no unambiguous base for a relative
                // name, so nothing is created.
                if (list.size() == 1) {
                    File f = (File)list.get(0);
                    dir = _fileSystemView.createFileObject(f, dirStr);
                } else {
                    return null;
                }
            } else {
                dir = _fileSystemView.createFileObject(dirStr);
            }

            // The frame may be null when the tree is not inside a JFrame; JOptionPane then uses
            // its default parent.
            JFrame frame = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, this);
            String error = null;
            boolean created = false;
            if (dir.exists()) {
                if (dir.isDirectory()) {
                    // Directory already exists
                } else {
                    error = ResourceBundleManager.getString("comdev", "JFileSystemViewTree.error.isFile");
                }
            } else {
                if (_noFileCreation) {
                    error = ResourceBundleManager.getString("comdev", "JFileSystemViewTree.error.notExist");
                } else {
                    int ret = JOptionPane.showConfirmDialog(frame, ResourceBundleManager.getString("comdev", "JFileSystemViewTree.error.notExist.create"),
                                                            ResourceBundleManager.getString("comdev", "JFileSystemViewTree.error.confirm"), JOptionPane.YES_NO_OPTION);
                    if (ret != JOptionPane.YES_OPTION) {
                        return null;
                    }
                    // mkdirs also creates missing parents; created stays false when the directory
                    // could not be made, which also skips the refresh below.
                    if (!(created=dir.mkdirs())) {
                        error = ResourceBundleManager.getString("comdev", "JFileSystemViewTree.error.create");
                    }
                }
            } 
            if (error != null) {
                JOptionPane.showMessageDialog(frame, error, ResourceBundleManager.getString("comdev", "JFileSystemViewTree.error.dialog.title"), JOptionPane.ERROR_MESSAGE);
                return null;
            }
            TreePath path = getFilePath(dir);

            // here if the new directory has been created, this forces the parent
            // to be refreshed in case it was not already expanded since we 
            // need the parent directory to have this new directory listed
            if(created && forceUpdate) {
                // Walks up from the new directory until a path already has a visible row or
                // reaches a root, then fires the change there; for example, creating /a/b/c under
                // a collapsed /a/b fires on the visible /a.
                TreePath tmpPath = path;
                //move up the tree until we find a child with a row 
                 for(int i=path.getPathCount(); i > 0; i--) {
                    File f = (File)tmpPath.getLastPathComponent();
                    if((getRowForPath(tmpPath) != -1) || _fileSystemView.isRoot(f))
                         break;
                    tmpPath = tmpPath.getParentPath();
                }
                ((FileTreeModel)getModel()).fireEvent(tmpPath);
            }
        }
        return dir;        
    }

    public void dispose() {
    }

    /**
     * The old selection list is captured before _files is replaced, so re-adding the files below
     * cannot clear the list being iterated; the event on cRoot makes the whole tree reload.
     */
    public void refresh() {
        ArrayList selected = getSelectedFiles();
        _files = new ArrayList();
        FileTreeModel model = (FileTreeModel)getModel();
        model.clearCache();
        model.fireEvent(new TreePath(cRoot));
        for (int i = 0; i < selected.size(); i++) {
            File f = (File)selected.get(i);
            addSelectedFile(f);
        }
    }

    private void registerF5() {
        Action refreshAction = 
           new AbstractAction() {
               public void actionPerformed(ActionEvent e) {
                  refresh();
               }
            };
        KeyStroke f5KeyStroke = KeyStroke.getKeyStroke("F5");
        // WHEN_IN_FOCUSED_WINDOW makes F5 refresh the tree whenever its window has focus, not only
        // when the tree itself does.
        InputMap inputMap = this.getInputMap(WHEN_IN_FOCUSED_WINDOW);
        ActionMap actionMap = this.getActionMap();
        if ((inputMap != null) && (actionMap != null)) {
           inputMap.put(f5KeyStroke, "refresh");
           actionMap.put("refresh", refreshAction);
        }
    }
    
    /**
     * In single selection mode the path replaces the current selection; otherwise it is added, so
     * setSelectedFiles builds up a multiple selection.
     */
    private void selectFile(File f) {
        TreePath path = getFilePath(f);
        if (getSelectionModel().getSelectionMode() == TreeSelectionModel.SINGLE_TREE_SELECTION) {
            setSelectionPath(path);
        } else {
            addSelectionPath(path);
        }
        scrollPathToVisible(path);
    }
    
    /**
     * Collects ancestors from the file upward until the view reports a root, then prepends the
     * sentinel; for example, when the view reports / as a root, /home/a yields [root, /, /home,
     * /home/a].
     */
    private TreePath getFilePath(File f) {
        LinkedList l = new LinkedList();
        while (f != null) {
            l.addFirst(f);
            if (_fileSystemView.isRoot(f)) {
                break;
            }
            // Directories, drives and computer nodes use the view's parent so the path matches the
            // nodes the model returns; plain files use File.getParentFile.
            if (_fileSystemView.isComputerNode(f) || _fileSystemView.isDrive(f) || f.isDirectory()) {
                f = _fileSystemView.getParentDirectory(f);
            } else {
                f = f.getParentFile();
            }
        }
        l.addFirst(getModel().getRoot());
        Object[] files = l.toArray(new File[l.size()]);
        return new TreePath(files);
    }

    /**
     * Cell renderer that uses the FileSystemView to get the file icon and display name
     *
     */
    public class FileRenderer extends DefaultTreeCellRenderer {
        public Component getTreeCellRendererComponent(JTree tree, Object node,boolean selected, boolean expanded, 
                                                      boolean leaf, int row,boolean hasFocus) {
            Component comp = super.getTreeCellRendererComponent(tree, node, selected, expanded, leaf, row, hasFocus);
            if (comp instanceof JLabel && node instanceof File) {
                JLabel label = (JLabel)comp;
                File f = (File)node;
                label.setText(_fileSystemView.getSystemDisplayName(f));
                // The sentinel root gets no system icon because it is not a real file.
                if (f != getModel().getRoot()) {
                    label.setIcon(_fileSystemView.getSystemIcon(f));
                }
                // Using the same icon when disabled keeps file icons visible in a disabled tree.
                label.setDisabledIcon(label.getIcon());
            }
            return comp;
        }
    }

    /**
     * Orders files by their path strings, so on non-Windows systems children sort by path,
     * case-sensitively.
     */
    static class FileComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            return o1.toString().compareTo(o2.toString());
        }

        public boolean equals(Object o1) {
            return false;
        }
    }

    /**
     * Tree model backed directly by File objects; each node's children come from children(), which
     * caches listings per directory.
     */
    private class FileTreeModel implements TreeModel {
        private static final int CACHE_SIZE = 100;
        /**
         * Ring cache: slot i pairs a directory in m_cachedNode with its listing in
         * m_cachedChildren, and m_nextCache marks the slot to overwrite next.
         */
        private File[] m_cachedNode = new File[CACHE_SIZE];
        private File[][] m_cachedChildren = new File[CACHE_SIZE][];
        private int m_nextCache = 0;
        private EventListenerList m_listenerList = new EventListenerList();
        private Comparator m_comp;

        public FileTreeModel()
        {
            m_comp = new FileComparator();
        }

        /**
         * Clears the cache
         */
        public void clearCache()
        {
            for (int i = 0; i < CACHE_SIZE; i++)
            {
                m_cachedNode[i] = null;
                m_cachedChildren[i] = null;
            }
            m_nextCache = 0;
        }

        /*
         *  TreeModel interface implementation
         */

        /* Adds a listener for the TreeModelEvent posted after the tree changes. */
        public void addTreeModelListener(TreeModelListener l)
        {
            m_listenerList.add(TreeModelListener.class, l);
        }

        /* Returns the child of parent at index index in the parent's child array. */
        public Object getChild(Object parent, int index)
        {
            // Index is not range-checked, so it must come from the current child count; an
            // out-of-range index throws.
            return children((File)parent)[index];
        }

        /* Returns the number of children of parent. */
        public int getChildCount(Object parent)
        {
            return children((File)parent).length;
        }

        /* Returns the index of child in parent. */
        public int getIndexOfChild(Object parent, Object child)
        {
            File[] children = children((File)parent);
            for (int i = 0; i < children.length; i++) 
            {
                // Uses File.equals, so a child is found by equal path even if it is a different
                // File instance; -1 means not present.
                if (children[i].equals(child)) 
                    return i;
            }
            return -1;
        }

        /* Returns the root of the tree. */
        public Object getRoot()
        {
            return cRoot;
        }

        /* Returns true if node is a leaf. */
        public boolean isLeaf(Object node)
        {
            // In DIRECTORIES_ONLY every node reports as non-leaf, so each gets an expand handle
            // even if it has no subdirectories.
            if(_mode == DIRECTORIES_ONLY) {
                return false;
            }
            File f = ((File)node);
            // the root, file system roots and drives are never leaves
            if(f != cRoot && !_fileSystemView.isRoot(f) && !_fileSystemView.isDrive(f)) {
                // otherwise the node is a leaf if it is a file
                return f.isFile();
            }
            return false;
        }

        /*
         * Removes a listener previously added with addTreeModelListener().
         */
        public void removeTreeModelListener(TreeModelListener l)
        {
            m_listenerList.remove(TreeModelListener.class, l);
        }

        /* Messaged when the user has altered the value for the item identified by path to newValue. */
        public void valueForPathChanged(TreePath p, Object o)
        {
            // Edits are not applied; the path is only relisted and its structure reported as
            // changed.
            fireEvent(p);
        }

        /**
         * Fires a TreeModelEvent so that the tree
         * view can be updated when directory structure
         * changes
         * @param path
         */
        public void fireEvent(TreePath path)
        {
            // Clear cache
            File last = (File)path.getLastPathComponent();
            // Removes every cache slot holding this directory so the next children() call lists it
            // from disk again.
            for (int i = 0; i < CACHE_SIZE; i++)
            {
                if (last.equals(m_cachedNode[i]))
                {
                    m_cachedNode[i] = null;
                    m_cachedChildren[i] = null;
                }
            }

            TreeModelEvent e = null;

            // Fire new event
            Object[] listeners = m_listenerList.getListenerList();
            // EventListenerList stores class and listener pairs, so the loop steps by two from the
            // end and builds the event only when a listener is present.
            for (int i = listeners.length-2; i>=0; i-=2)
            {
                if (listeners[i] == TreeModelListener.class)
                {
                    if (e == null)
                        e = new TreeModelEvent(this, path.getPath(), null, null);
                    TreeModelListener l = (TreeModelListener)listeners[i+1];
                    l.treeStructureChanged(e);
                }
            }            
        }

        /**
          * Returns the children of the specified directory
          *
          * @param dir a File object representing a
          * directory
          * @return an array of File objects containing
          * the children of dir
          */
        private File[] children(File dir)
        {
            // Identity check against the sentinel; the view's roots are returned without
            // filtering, sorting or caching in the ring.
            if (dir == cRoot) {
                if (_roots == null) {
                    _roots = _fileSystemView.getRoots();
                }
                return _roots;
            }

            // First, check cache
            for (int i = 0; i < CACHE_SIZE; i++)
            {
                // A cache hit skips the disk listing and the wait cursor entirely.
                if (dir.equals(m_cachedNode[i]))
                    return m_cachedChildren[i];
            }
            
            Window w = null;
            Cursor oldCursor = null;
            // The wait cursor is set only when the tree is visible and inside a Window, and the
            // finally block restores the previous cursor even if listing throws.
            if (isVisible()) {
                w = (Window)SwingUtilities.getAncestorOfClass(Window.class, JFileSystemViewTree.this);
                if (w != null) {
                    oldCursor = w.getCursor();
                    w.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                }
            }

            try {
                ArrayList files = new ArrayList();
                File[] f = _fileSystemView.getFiles(dir, true); // only visible files
                for (int i = 0; i < f.length; i++)
                {
                   String name = f[i].getPath();
                   // On Windows a three-character path like C:\ is treated as a drive and kept
                   // regardless of mode or filter.
                   if (ComdevHelper.cIsWin32 && name.length() == 3 &&
                       name.charAt(1) == ':' && name.charAt(2) == '\\') {
                        // Add a drive to the list
                        files.add(f[i]);
                    } else if (_mode == DIRECTORIES_ONLY) {
                        // In DIRECTORIES_ONLY a child must be a directory and pass the filter; in
                        // the other modes only the filter applies.
                        if (f[i].isDirectory() && ((_fileFilter == null) || _fileFilter.accept(f[i]))) {
                            files.add(f[i]);
                        }
                    } else {
                        if ((_fileFilter == null) || _fileFilter.accept(f[i]))
                            files.add(f[i]);
                    }
                }
                if(!ComdevHelper.cIsWin32) // windows entries are not sorted here
                    Collections.sort(files, m_comp);
                File[] result = (File[]) files.toArray(new File[files.size()]);
                // Update cache:
                m_cachedNode[m_nextCache] = dir;
                m_cachedChildren[m_nextCache] = result;
                // With 100 slots the 101st directory listed overwrites slot 0, dropping the oldest
                // cached listing.
                m_nextCache = (m_nextCache+1) % CACHE_SIZE;
                return result;
            } finally {
                // restore the cursor
                if (w != null) {
                    w.setCursor(oldCursor);
                }
            }
        }
    }
}
