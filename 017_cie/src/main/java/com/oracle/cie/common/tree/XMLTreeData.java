/*
 * Holds what the SAX tree builder collects for one element: attributes, text that may be null, and
 * comments in document order. The getters return the live collections, while clone copies both so
 * the copy can be edited apart.
 */
package com.oracle.cie.common.tree;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The data of an XML element in a tree: its attributes, its text and the comments inside it.
 * toString gives the text.
 */
public class XMLTreeData implements TreeData {
    private Properties _attributes = new Properties();
    private String _text;
    private List<String> _comments = new ArrayList<String>();

    public XMLTreeData() {
    }

    public String getText() {
        return _text;
    }

    public void setText(String text) {
        _text = text;
    }

    public boolean hasText() {
        // Empty text counts as none, like the builder, which stores only non-empty trimmed text.
        return _text != null && _text.length() > 0;
    }

    public Properties getAttributes() {
        return _attributes;
    }

    public String getAttribute(String name) {
        return _attributes.getProperty(name);
    }

    public void setAttribute(String name, String value) {
        // A null name or value throws NullPointerException, since Properties is a Hashtable.
        _attributes.setProperty(name, value);
    }

    public void removeAttribute(String name) {
        _attributes.remove(name);
    }

    public List<String> getComments() {
        return _comments;
    }

    public void addComment(String comment) {
        _comments.add(comment);
    }

    public boolean hasComments() {
        return !_comments.isEmpty();
    }

    public Object clone() throws CloneNotSupportedException {
        XMLTreeData copy = (XMLTreeData) super.clone();
        // Both collections are copied, not shared; their String elements need no copy.
        copy._attributes = (Properties) _attributes.clone();
        copy._comments = new ArrayList<String>(_comments);
        return copy;
    }

    public String toString() {
        return _text == null ? "" : _text;
    }
}
