/*
 * Contract for a node with a string id, a parent link, ordered children, optional TreeData, path
 * and id searches, and depth-first iteration; BasicTree implements it.
 */
package com.oracle.cie.common.tree;

import java.util.List;

public interface Tree extends Cloneable {
    String getId();

    void setId(String id);

    DepthFirstTreeIterator depthIterator();

    DepthFirstTreeIterator depthIterator(TreeFilter filter);

    Tree getChild(int index);

    void addChild(Tree t);

    void removeChild(Tree t);

    void insertChild(int index, Tree t);

    int getIndexOfChild(Tree t);

    List<Tree> getChildTreesWithId(String id);

    Tree getParent();

    /**
     * Only updates this node's link; BasicTree's addChild, insertChild and removeChild call it so
     * parent and child stay consistent.
     */
    void setParent(Tree t);

    TreePath getPathToSubTree(Tree subTree);

    List<Tree> getSubTreesWithId(String id);

    List<Tree> getSubTreesWithPath(TreePath path);

    boolean isLeaf();

    boolean isRoot();

    int getChildCount();

    int getHeight();

    int getDepth();

    TreeData getData();

    void setData(TreeData data);

    TreePath getPath();
    
    Object clone() throws CloneNotSupportedException;
}
