package com.oracle.cie.common.tree;

/**
 * Called for each tree of a traversal.
 */
public interface TreeVisitor {
    /**
     * The filter is the one the traversal uses, and it may be null.
     */
    public void visitTree(Tree t, TreeFilter filter);
}
