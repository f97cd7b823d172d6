package com.oracle.cie.common.tree;

import java.util.Iterator;

/**
 * Iterates over trees; peek shows the next one without moving on.
 */
public interface TreeIterator extends Iterator {
    /**
     * Returns the tree that next would return, without moving past it.
     */
    public Tree peek();
}
