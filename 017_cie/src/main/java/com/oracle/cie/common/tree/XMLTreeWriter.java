/*
 * Serializes a tree whose nodes carry XMLTreeData into indented XML, using each node's id as the
 * element name. A depth-first traversal drives an XMLTreeDataVisitor, whose callbacks append start
 * tags, text, comments and end tags to one shared buffer while a depth counter sets the tab
 * indent. The finished text is either returned as a string or written as UTF-8 after an XML
 * declaration.
 */
package com.oracle.cie.common.tree;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * Writes a tree based on XMLTreeData as XML.
 */
public class XMLTreeWriter {
  /**
   * The stream is closed in the finally block whatever happens, and a failure while closing is
   * dropped so it cannot hide an exception from the write.
   */
  public static void write(Tree tree, File f) throws IOException {
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(f);
      write(tree, fos);
    } finally {
      try {
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {
      }
    }
  }

  public static void write(Tree tree, OutputStream os) throws IOException {
    write(tree, null, os);
  }

  /**
   * The whole document is built in memory before anything is written; the writer is flushed but
   * the stream is left open for the caller to close.
   */
  public static void write(Tree tree, TreeFilter filter,
                           OutputStream os) throws IOException {
    XMLTreeDataVisitor writer =
      new XMLTreeWriter.XMLTreeDataVisitor();
    TreeHelper.depthFirstTraversal(tree, writer, filter);
    OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
    osw.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    osw.write(writer.toString());
    osw.flush();
  }

  public static String asString(Tree tree) {
    return asString(tree, null);
  }

  public static String asString(Tree tree, TreeFilter filter) {
    XMLTreeDataVisitor writer =
      new XMLTreeWriter.XMLTreeDataVisitor();
    TreeHelper.depthFirstTraversal(tree, writer, filter);
    return writer.toString();
  }

  public static class XMLTreeDataVisitor implements PrePostTreeVisitor {
    private StringBuffer _sb = new StringBuffer();
    /**
     * Starts at -1 so the first preVisitTree raises it to 0 and the root element gets no indent.
     */
    private int _tabCount = -1;

    public void preVisitTree(Tree t, TreeFilter filter) {
      XMLTreeData data = (XMLTreeData) t.getData();
      _tabCount++;
      _sb.append(getTab()).append("<").append(t.getId());
      _sb.append(formatAttributes(data));
      // An element with no children, text or comments closes at once as "<id .../>"; otherwise the
      // newline after ">" is skipped when there is text, so text sits on the same line as its
      // tags.
      if (t.isLeaf() && !data.hasText() && !data.hasComments()) {
        _sb.append("/>\n");
      } else {
        _sb.append(">");
        if (!data.hasText()) {
          _sb.append("\n");
        }
      }
    }

    public void visitTree(Tree t, TreeFilter filter) {

      XMLTreeData data = (XMLTreeData) t.getData();

      if (data.hasText())
        _sb.append(escape(data.getText()));

      // Comments are indented one level deeper than their element, and the level is restored
      // afterwards.
      if (data.hasComments()) {
        _tabCount++;
        List<String> comments = data.getComments();
        for (String comment : comments) {
          _sb.append(getTab()).append("<!--").append(comment).append("-->");

          if (!data.hasText()) {
            _sb.append("\n");
          }
        }
        _tabCount--;
      }
    }

    public void postVisitTree(Tree t, TreeFilter filter) {
      XMLTreeData data = (XMLTreeData) t.getData();
      if (t.isLeaf() && !data.hasText() && !data.hasComments()) {
        // No contents
      } else {
        if (!data.hasText()) {
          _sb.append(getTab());
        }
        _sb.append("</").append(t.getId()).append(">\n");
      }

      // Pairs with the increment in preVisitTree and runs for self-closed elements too, keeping
      // the depth balanced.
      _tabCount--;

    }

    private String formatAttributes(XMLTreeData data) {
      StringBuffer sb = new StringBuffer();
      Properties attrs = data.getAttributes();
      // Properties enumerates keys in hash table order, so attribute order need not match
      // insertion order.
      Enumeration propEnum = attrs.keys();
      while (propEnum.hasMoreElements()) {
        String key = (String) propEnum.nextElement();
        String value = attrs.getProperty(key);

        sb.append(" ");
        sb.append(key).append("=\"").append(escape(value)).append("\"");
      }
      return sb.toString();
    }

    /**
     * Quotes are escaped because attribute values are written inside double quotes; a&"b" becomes
     * a&amp;&quot;b&quot;.
     */
    private static String escape(String s) {
      if (s == null) {
        return s;
      }
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        switch (c) {
          case '&': sb.append("&amp;"); break;
          case '<': sb.append("&lt;"); break;
          case '>': sb.append("&gt;"); break;
          case '"': sb.append("&quot;"); break;
          default: sb.append(c);
        }
      }
      return sb.toString();
    }

    private String getTab() {
      String tab = "";
      for (int t = 0; t < _tabCount; t++) {
        tab += "\t";
      }
      return tab;
    }

    public String toString() {
      return _sb.toString();
    }
  }
}
