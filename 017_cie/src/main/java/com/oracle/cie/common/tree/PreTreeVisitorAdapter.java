/*
 * Adapts a plain TreeVisitor to the pre/post protocol: the wrapped visitor runs only in
 * preVisitTree, before the children; the other two callbacks do nothing.
 */
package com.oracle.cie.common.tree;

public class PreTreeVisitorAdapter implements PrePostTreeVisitor {
    private TreeVisitor _visitor = null;

    public PreTreeVisitorAdapter(TreeVisitor visitor) {
        _visitor = visitor;
    }

    public void visitTree(Tree t, TreeFilter filter) {
        // do nothing
    }

    public void preVisitTree(Tree t, TreeFilter filter) {
        _visitor.visitTree(t, filter);
    }

    public void postVisitTree(Tree t, TreeFilter filter) {
        // do nothing
    }
}
