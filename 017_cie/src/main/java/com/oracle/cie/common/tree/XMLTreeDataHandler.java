/*
 * Builds a tree while a SAX parser runs: each start tag adds a node under the one atop a stack and
 * each end tag pops it. A parallel stack collects each element's characters, which may arrive in
 * pieces. The first element becomes the root, read after parsing.
 */
package com.oracle.cie.common.tree;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a tree of XMLTreeData from SAX events: one tree per element, with the element's name
 * (without prefix) as id, its attributes, its trimmed text and its comments.
 */
public class XMLTreeDataHandler extends DefaultHandler implements LexicalHandler {
    private Tree _root;
    private final Stack<Tree> _stack = new Stack<Tree>();
    private final Stack<StringBuilder> _text = new Stack<StringBuilder>();

    public Tree getRoot() {
        return _root;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // An empty localName, as without namespace processing, falls back to the qualified name,
        // whose prefix is then cut: "pli:group" becomes "group".
        String name = localName != null && localName.length() > 0 ? localName : qName;
        int colon = name.indexOf(':');
        if (colon >= 0) name = name.substring(colon + 1);
        XMLTreeData data = new XMLTreeData();
        for (int i = 0; i < attributes.getLength(); i++) {
            data.setAttribute(attributes.getQName(i), attributes.getValue(i));
        }
        Tree tree = new BasicTree(name, data);
        if (_stack.isEmpty()) _root = tree;
        else _stack.peek().addChild(tree);
        _stack.push(tree);
        _text.push(new StringBuilder());
    }

    public void endElement(String uri, String localName, String qName) {
        Tree tree = _stack.pop();
        // Text around children joins in the parent's builder: "a<b/>c" stores "ac".
        String text = _text.pop().toString().trim();
        if (text.length() > 0) ((XMLTreeData) tree.getData()).setText(text);
    }

    public void characters(char[] ch, int start, int length) {
        if (!_text.isEmpty()) _text.peek().append(ch, start, length);
    }

    public void comment(char[] ch, int start, int length) {
        // A comment before the root has no open element and is dropped; one after a child closes
        // goes to its parent.
        if (!_stack.isEmpty()) ((XMLTreeData) _stack.peek().getData()).addComment(new String(ch, start, length));
    }

    public void startDTD(String name, String publicId, String systemId) {
    }

    public void endDTD() {
    }

    public void startEntity(String name) {
    }

    public void endEntity(String name) {
    }

    public void startCDATA() {
    }

    public void endCDATA() {
    }
}
