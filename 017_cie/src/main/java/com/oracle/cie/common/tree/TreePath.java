package com.oracle.cie.common.tree;

import java.util.LinkedList;

/**
 * The ids from one tree down to another, printed as "a/b/c". Two paths are equal when their
 * ids are.
 */
public class TreePath {
    private final LinkedList<String> _ids = new LinkedList<String>();

    public TreePath(String id) {
        _ids.add(id);
    }

    public void prepend(String id) {
        // Adds the id at the top, so "b/c" becomes "a/b/c".
        _ids.addFirst(id);
    }

    public boolean equals(Object o) {
        // Compares ids in order, so "a/b" differs from "b/a".
        return o instanceof TreePath && _ids.equals(((TreePath) o)._ids);
    }

    public int hashCode() {
        return _ids.hashCode();
    }

    public String toString() {
        return String.join("/", _ids);
    }
}
