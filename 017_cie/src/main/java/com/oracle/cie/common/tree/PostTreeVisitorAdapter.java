package com.oracle.cie.common.tree;

// like a PreTreeVisitor, but methods called after visiting children
public class PostTreeVisitorAdapter implements PrePostTreeVisitor {
    private TreeVisitor _visitor = null;

    public PostTreeVisitorAdapter(TreeVisitor visitor) {
        _visitor = visitor;
    }

    public void visitTree(Tree t, TreeFilter filter) {
        // do nothing
    }

    public void preVisitTree(Tree t, TreeFilter filter) {
        // do nothing
    }

    public void postVisitTree(Tree t, TreeFilter filter) {
        _visitor.visitTree(t, filter);
    }
}
