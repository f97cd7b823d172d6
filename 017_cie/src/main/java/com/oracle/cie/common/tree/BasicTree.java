package com.oracle.cie.common.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Mutable n-ary tree node. Children are created lazily, so a null list means no children, and ids
 * need not be unique among siblings.
 */
public class BasicTree implements Tree {
    private String _id = "";
    private TreeData _treeData = null;
    private List<Tree> _children = null;
    private Tree _parent = null;

    /**
     * Creates a new BasicTree with the given id.
     * 
     * @param id A String containing the Tree's id.
     */
    public BasicTree(String id) {
        super();
        if (_id == null) {
            throw new IllegalArgumentException("Id must not be null!");
        }
        _id = id;
    }

    /**
     * Creates a new BasicTree with the given id and parent.
     * 
     * @param id     A String containing the Tree's id.
     * @param parent A Tree representing the tree's parent.
     */
    public BasicTree(String id, Tree parent) {
        this(id);
        _parent = parent;
    }

    /**
     * Creates a new BasicTree with the given id and data.
     * 
     * @param id A String containing the Tree's id.
     * @param data The Tree's data.
     */
    public BasicTree(String id, TreeData data) {
        this(id);
        _treeData = data;
    }

    /**
     * Creates a new BasicTree with the given id, parent, and data.
     * 
     * @param id     A String containing the Tree's id.
     * @param parent A Tree representing the tree's parent.
     * @param data   The Tree's data.
     */
    public BasicTree(String id, Tree parent, TreeData data) {
        this(id, parent);
        _treeData = data;
    }

    /**
     * Returns the Tree Node specified by the index.
     * 
     * @param index An int containing the index of the Tree Node.
     * 
     * @return Returns the Tree Node, <code>null</code> if the index is invalid.
     */
    public Tree getChild(int index) {
        // Returns null instead of throwing for an out-of-range index or a node with no children.
        return _children == null
               ? null
               : (index >= 0 && index < _children.size()
                  ? _children.get(index)
                  : null);
    }

    /**
     * Adds a tree to this BasicTree's children.
     * 
     * @param t The Tree to be added.
     */
    public void addChild(Tree t) {
        // The child's parent is rewired to this node, but it is not removed from any previous
        // parent's child list.
        if (_children == null) {
            _children = new ArrayList<Tree>();
        }
        t.setParent(this);
        _children.add(t);
    }

    /**
     * Removes the child Tree from this parent Tree.
     *  
     * @param t The Tree to be removed.
     */
    public void removeChild(Tree t) {
        // Lookup uses equals(), so the first equal child is removed.
        int index = getIndexOfChild(t);
        
        if (index == -1) {
            throw new IllegalArgumentException("The tree is not a child.");
        }
        t.setParent(null);
        _children.remove(index);
    }

    /**
     * Inserts given tree at specified index into child list.
     * 
     * @param index The index to insert child at.
     * @param t     The child that will be inserted.
     * 
     * @throws IllegalArgumentException if the specified index is out of range (index >= getChildCount())
     */
    public void insertChild(int index, Tree t) {
        // Inserting at getChildCount() is rejected, so appending must go through addChild. Because
        // of this check, an empty node accepts no insert at all.
        if (index >= getChildCount()) {
            throw new IllegalArgumentException("Index out of range.");
        };
        if (_children == null) {
            _children = new ArrayList<Tree>();
        }
        t.setParent(this);
        _children.add(index, t);
    }

    /**
     * Returns index of child or -1 if not found.
     * 
     * @param t     A Tree to search for.
     * 
     * @return Index of child's Tree or -1 if not found.
     */
    public int getIndexOfChild(Tree t) {
        return _children == null ? -1 : _children.indexOf(t);
    }

    /**
     * Gets the child Trees with the given id.
     * 
     * @param id A String containing the id to search for.
     * 
     * @return A List of child trees with the Id of parameter id. An empty List will be returned if the children don't contain a child with the given Id.
     */
    public List<Tree> getChildTreesWithId(String id) {
        ArrayList<Tree> treeList = new ArrayList<Tree>();
        for (int i = 0; i < getChildCount(); i++) {
            Tree child = getChild(i);
            if (child.getId().equals(id)) {
                treeList.add(child);
            }
        }
        return treeList;
    }

    /**
     * Gets this Tree Node's parent Tree.
     * 
     * @return A Tree of the parent. <code>null</code> if this Tree is the root Tree.
     */
    public Tree getParent() {
        return _parent;
    }

    /**
     * Sets the parent Tree of this Tree. This method should only be used by the Tree interface methods.
     * 
     * @param t The parent Tree.
     */
    public void setParent(Tree t) {
        _parent = t;
    }

    /**
     * Gets the path between the given Tree and this Tree. Using the returned TreePath, one can construct a path string like 'here/is a/path'.
     * 
     * @param subTree A Tree to traverse to.
     * 
     * @return A TreePath from this Tree to the subTree.  <code>null</code> if no path is found.
     */
    public TreePath getPathToSubTree(Tree subTree) {
        // Walks up from subTree until it reaches this node, prepending each id. The path includes
        // subTree's id but not this node's. Returns null when this node is not an ancestor.
        TreePath path = new TreePath(subTree.getId());
        Tree parent = subTree.getParent();
        while (parent != null && this != parent) {
            path.prepend(parent.getId());
            parent = parent.getParent();
        }
        return parent == null ? null : path;
    }

    /**
     * Returns a List of Trees with the specified name that are contained in this Tree's subTrees. Depth First Traversal is used to search.
     * 
     * @param id An String containing the id of the search Trees.
     * 
     * @return A List of Trees with the given name.
     */
    public List<Tree> getSubTreesWithId(String id) {
        final String finalId = id;
        final List<Tree> treeList = new ArrayList<Tree>();
        TreeVisitor nameVisitor = new TreeVisitor() {
            @Override
            public void visitTree(Tree t, TreeFilter filter) {
                if (t.getId().equals(finalId)) {
                    treeList.add(t);
                }
            }
        };
        // Visits this node too, so a root whose id matches is included in the result.
        TreeHelper.depthFirstTraversal(this, nameVisitor);
        return treeList;
    }

    /**
     * Returns a List of Trees that match the given TreePath. This TreePath can be constructed from a path string (such as 'path/to/tree'), by first
     * splitting by "/" then adding the resulting array to a TreePath. 
     * 
     * @param path A TreePath, that by itself or collectively with its parts, uniquely identifies a Tree.
     * 
     * @return A List of Trees having the last id of a given TreePath. If no trees are found with that TreePath, an empty list will be returned.
     */
    public List<Tree> getSubTreesWithPath(TreePath path) {
        // Matches full root-based paths, as built by getPath(), against every descendant. This
        // node itself is not tested, because the iterator starts at its children.
        final TreePath finalPath = path;
        final List<Tree> treeList = new ArrayList<Tree>();
        TreeVisitor pathVisitor = new TreeVisitor() {
            @Override
            public void visitTree(Tree t, TreeFilter filter) {
                if (filter.isAccepted(t)) {
                    treeList.add(t);
                }
            }
        };
        TreeFilter filter = new TreeFilterAdapter() {
            public boolean isAccepted(Tree t) {
                return finalPath.equals(t.getPath());
            }
        };
        Iterator it = depthIterator();
        while (it.hasNext()) {
            pathVisitor.visitTree((Tree) it.next(), filter);
        }
        return treeList;
    }

    /**
     * Returns true if this Tree has no children. Otherwise returns false.
     * 
     * @return true if this Tree has no children. Otherwise false is returned.
     */
    public boolean isLeaf() {
        return (_children == null || _children.isEmpty());
    }

    /**
     * Returns true if this Tree is the root Tree. Otherwise false.
     * 
     * @return true if this Tree is the root Tree. Otherwise false is returned.
     */
    public boolean isRoot() {
        return (_parent == null);
    }

    /**
     * Get this Tree's children count.
     * 
     * @return An int of the number of children.
     */
    public int getChildCount() {
        return _children == null ? 0 : _children.size();
    }

    /**
     * Gets the height of this Tree.
     * 
     * @return An int of this Tree's height.
     */
    public int getHeight() {
        // A leaf has height 0, and each level of children adds 1. For example, a node whose child
        // has one grandchild has height 2.
        int r = 0;
        int t = 1;
        for (int i = 0; i < getChildCount(); i++) {
            t = 1 + getChild(i).getHeight();
            if (r < t) {
                r = t;
            }
        }
        return r;
    }

    /**
     * Gets the depth of this Tree. The root Tree has a zero depth.
     * 
     * @return An the depth of this Tree.
     */
    public int getDepth() {
        int r = 0;
        Tree t = getParent();
        while (t != null) {
            r++;
            t = t.getParent();
        }
        return r;
    }

    /**
     * Gets the id associated with this Tree. Tree's may have multiple children with the same id.
     * 
     * @return A String containing the id of this Tree.
     */
    public String getId() {
        return _id;
    }

    /**
     * Sets the Id of this Tree.
     * 
     * @param id The Tree's Id.
     */
    public void setId(String id) {
        if (id == null) {
            throw new IllegalArgumentException("Id can't be null!");
        }
        _id = id;
    }

    /**
     * Depth-first iterator with no filter.
     * 
     * @return DepthFirstTreeIterator that can iterate without a filter.
     */
    public DepthFirstTreeIterator depthIterator() {
        return new DepthFirstTreeIterator(this);
    }

    /**
     * Depth-first iterator that has an associated TreeFilter.
     * 
     * @param filter TreeFilter to use on the children.
     * 
     * @return DepthFirstTreeIterator that uses the specified TreeFilter.
     */
    public DepthFirstTreeIterator depthIterator(TreeFilter filter) {
        return new DepthFirstTreeIterator(this, filter);
    }

    /**
     * Returns any data associated with the Tree.
     * 
     * @return A TreeData object.
     */
    public TreeData getData() {
        return _treeData;
    }

    /**
     * Associates additional data with the Tree.
     * 
     * @param data Tree's data.
     */
    public void setData(TreeData data) {
        _treeData = data;
    }

    /**
     * Gets the TreePath to this Tree.
     * 
     * @return TreePath to this Tree.
     */
    public TreePath getPath() {
        // The path runs from the root down to this node and includes the root's id.
        TreePath path = new TreePath(getId());
        Tree parent = getParent();
        while (parent != null) {
            path.prepend(parent.getId());
            parent = parent.getParent();
        }
        return path;
    }

    public String toString() {
        return _treeData == null ? "" : _treeData.toString();
    }
    
    /**
     * Creates and returns a deep copy of the Tree with the specified data and children.
     * 
     * @return Object A deep clone of the Tree with the specified data and children.
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy is a detached root with the same id, holding copies of the data and of each
        // child. This node's data must be non-null.
        BasicTree tree = new BasicTree(getId());
        TreeData data = (TreeData)getData().clone();
        tree.setData(data);
        for (int i = 0; i < getChildCount(); i++) {
            tree.addChild((Tree)getChild(i).clone());
        }
        return tree;
    }
}
