package com.oracle.cie.common.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes every filtered view from isAccepted, rescanning the children on each call.
 */
public abstract class TreeFilterAdapter implements TreeFilter {
    /**
     * Gets all accepted immediate children. If the parent Tree is a leaf node, an empty list will be returned.
     * 
     * @param parent The tree from which to obtain the children.
     * 
     * @return List of immediate children or an empty list if the parent Tree is a leaf node.
     */
    public List<Tree> getChildren(Tree parent) {
        return getAcceptableChildren(parent);
    }

    /**
     * Returns the child at the specified index. Non-acceptable children are skipped in the subscript counting.
     * 
     * @param parent The tree from which to obtain the child.
     * @param index  The index of the child.
     * 
     * @return The child of the parent at the specified index among the accepted elements, <code>null</code> if the index is out of bounds.
     */
    public Tree getChild(Tree parent, int index) {
        int count = 0;
        int i;
        // Counts accepted children until the requested one has been reached. i then points just
        // past it, and when index equals count - 1 the child at i - 1 is the accepted child at
        // that index. For example, with acceptance pattern no, yes, yes and index 1, the loop
        // stops at i = 3 and returns child 2.
        for (i = 0; i < parent.getChildCount() && index > count - 1; i++) {
            Tree t = parent.getChild(i);
            if (isAccepted(t)) {
                count++;
            }
        }

        return index == count - 1 ? parent.getChild(i - 1) : null;
    }

    /**
     * Returns the number of accepted immediate children of the given Tree.
     * 
     * @param t Tree from which we want to count accepted children.
     * 
     * @return The number of accepted children subtrees.
     */
    public int getChildCount(Tree t) {
        return getAcceptableChildCount(t);
    }

    /**
     * Returns the index of the specified child in the given parent within the set of non-rejected elements.
     * 
     * @param parent  The tree from which to obtain the child.
     * @param subTree The child subtree of which to obtain the index.
     * 
     * @return An int representing the index of the subTree among the non-rejected elements, -1 if not found.
     */
    public int getIndexOfChild(Tree parent, Tree subTree) {
        // Uses identity (==) rather than equals(), unlike BasicTree.getIndexOfChild.
        int index = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            Tree t = parent.getChild(i);
            if (isAccepted(t)) {
                index++;
                if (t == subTree) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Returns true if the passed in element is a leaf, i.e. has no accepted children. False otherwise.
     * 
     * @param t Tree to be tested for isLeaf.
     * 
     * @return true if this tree is a leaf. Otherwise false.
     */
    public boolean isLeaf(Tree t) {
        return getAcceptableChildCount(t) == 0;
    }

    public abstract boolean isAccepted(Tree t);

    private int getAcceptableChildCount(Tree t) {
        int count = 0;
        for (int i = 0; i < t.getChildCount(); i++) {
            Tree c = t.getChild(i);
            if (isAccepted(c)) {
                count++;
            }
        }
        return count;
    }

    private List<Tree> getAcceptableChildren(Tree t) {
        List<Tree> children = new ArrayList<Tree>();
        for (int i = 0; i < t.getChildCount(); i++) {
            Tree c = t.getChild(i);
            if (isAccepted(c)) {
                children.add(c);
            }
        }
        return children;
    }
}
