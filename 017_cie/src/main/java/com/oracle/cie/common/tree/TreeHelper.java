package com.oracle.cie.common.tree;

/**
 * Tree traversals.
 */
public class TreeHelper {

    public static void depthFirstTraversal(Tree t, TreeVisitor visitor) {
        depthFirstTraversal(t, visitor, null);
    }

    /**
     * Visits the tree and then its children, in order and depth first. A PrePostTreeVisitor is
     * called preVisitTree, visitTree, then the children, then postVisitTree. The filter, when
     * given, chooses the children; it is also handed to the visitor.
     */
    public static void depthFirstTraversal(Tree t, TreeVisitor visitor, TreeFilter filter) {
        PrePostTreeVisitor prePost = visitor instanceof PrePostTreeVisitor ? (PrePostTreeVisitor) visitor : null;
        if (prePost != null) prePost.preVisitTree(t, filter);
        visitor.visitTree(t, filter);
        // With a filter, only the children it chooses are counted and visited.
        int count = filter == null ? t.getChildCount() : filter.getChildCount(t);
        for (int i = 0; i < count; i++) {
            // The same filter is passed down to every level.
            depthFirstTraversal(filter == null ? t.getChild(i) : filter.getChild(t, i), visitor, filter);
        }
        // Runs after all descendants, so postVisitTree sees their results.
        if (prePost != null) prePost.postVisitTree(t, filter);
    }
}
