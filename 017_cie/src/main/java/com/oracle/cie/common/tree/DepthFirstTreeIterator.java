/*
 * Walks a tree in pre-order using an explicit stack: each node returned by next has its children
 * pushed, so they come out before its later siblings. With a TreeFilter, child counts and lookups
 * go through the filter. The starting tree itself is never returned; iteration begins at its
 * children.
 */
package com.oracle.cie.common.tree;

import java.util.EmptyStackException;
import java.util.NoSuchElementException;
import java.util.Stack;

public class DepthFirstTreeIterator implements TreeIterator {
    private Stack<Tree> _stack = new Stack<Tree>();
    private TreeFilter _filter = null;

    public DepthFirstTreeIterator(Tree t) {
        this(t, null);
    }

    public DepthFirstTreeIterator(Tree t, TreeFilter filter) {
        _filter = filter;
        pushSubtrees(t);
    }

    public boolean hasNext() {
        return !_stack.empty();
    }

    public Object next() {
        try {
            Tree top = _stack.pop();
            pushSubtrees(top);
            return top;
        } catch (EmptyStackException esx) {
            throw new NoSuchElementException("No elements in iterator!");
        }
    }

    public void remove() {
        throw new UnsupportedOperationException("DepthFirstTreeIterator");
    }

    public Tree peek() {
        Tree t = null;
        if (!_stack.isEmpty()) {
            t = _stack.peek();
        }
        return t;
    }

    private void pushSubtrees(Tree t) {
        int childCount = _filter == null ? t.getChildCount() : _filter.getChildCount(t);

        // Children are pushed last to first so index 0 sits on top and pops first; children A, B,
        // C are pushed as C, B, A.
        for (int i = childCount - 1; i >= 0; i--) {
            Tree child = _filter == null ? t.getChild(i) : _filter.getChild(t, i);
            _stack.push(child);
        }
    }
}
