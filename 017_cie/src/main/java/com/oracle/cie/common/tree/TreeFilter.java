/*
 * Describes a filtered view of a tree, in which child counts, lookups and indexes may consider
 * only nodes that isAccepted allows.
 */
package com.oracle.cie.common.tree;

import java.util.List;

public interface TreeFilter {
    public boolean isAccepted(Tree t);

    public Tree getChild(Tree parent, int index);

    public int getChildCount(Tree t);
    
    public List<Tree> getChildren(Tree parent);

    public int getIndexOfChild(Tree parent, Tree child);

    public boolean isLeaf(Tree t);

}
