package com.oracle.cie.common.tree;

/**
 * Visitor with hooks that run before and after a node's children are visited.
 */
public interface PrePostTreeVisitor extends TreeVisitor {
    /**
     * Called before visiting a tree's children.
     * 
     * @param t      Tree instance to visit.
     * @param filter TreeFilter used in the traversal.
     */
    public void preVisitTree(Tree t, TreeFilter filter);

    /**
     * Called after visiting a tree's children.
     * 
     * @param t      Tree instance to visit.
     * @param filter TreeFilter used in the traversal.
     */
    public void postVisitTree(Tree t, TreeFilter filter);
}
