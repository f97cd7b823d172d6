/*
 * Converts between a Module and a Maven POM file using the JDK DOM and transformer APIs. Writing
 * builds a namespaced project element holding the module's coordinates and a dependencies list,
 * then serializes it, indented, to the file. Reading parses a POM with namespaces enabled and
 * rebuilds the module and its direct dependencies through the shared factory. The helpers
 * coordinates and text serve writing, while artifact, child and value serve reading and match
 * elements by local name only.
 */
package com.oracle.cie.dependency.mgmt;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads and writes a module as a Maven POM: its coordinates and its dependencies.
 */
public class DependencyFileHandler
{
  /**
   * Every element written is created in this namespace, while reading compares only local names
   * and ignores namespaces.
   */
  static final String POM_NS = "http://maven.apache.org/POM/4.0.0";

  DependencyFileHandler()
  {
  }

  public void writeDependenciesFile(Module module, File file) throws DependencyManagementException, IOException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element project = doc.createElementNS(POM_NS, "project");
      doc.appendChild(project);
      text(project, "modelVersion", "4.0.0");
      coordinates(project, module.getArtifact());
      // A dependencies element is written even when the module has none, and it is then left
      // empty.
      Element deps = (Element)project.appendChild(doc.createElementNS(POM_NS, "dependencies"));
      for (Artifact a : module.getDependencies())
        coordinates((Element)deps.appendChild(doc.createElementNS(POM_NS, "dependency")), a);
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      // Parent directories are created first so that a file in a new directory can be opened; a
      // bare file name has no parent, so this step is skipped.
      if (file.getParentFile() != null)
        file.getParentFile().mkdirs();
      try (OutputStream out = Files.newOutputStream(file.toPath()))
      {
        t.transform(new DOMSource(doc), new StreamResult(out));
      }
    }
    catch (IOException e)
    {
      // An IOException passes through unchanged, while parser and transformer failures are wrapped
      // in a DependencyManagementException that names the file.
      throw e;
    }
    catch (Exception e)
    {
      throw new DependencyManagementException("Unable to write " + file, e);
    }
  }

  private static void coordinates(Element parent, Artifact a)
  {
    text(parent, "groupId", a.getGroup());
    text(parent, "artifactId", a.getName());
    text(parent, "version", a.getVersionString());
    // The project element stores its type as packaging and each dependency stores it as type,
    // matching the element names that readDependenciesFile looks up.
    text(parent, parent.getLocalName().equals("project") ? "packaging" : "type", a.getType());
    // A null or empty classifier writes no element, so reading the file back gives a null
    // classifier.
    if (a.getClassifier() != null && !a.getClassifier().isEmpty())
      text(parent, "classifier", a.getClassifier());
  }

  private static void text(Element parent, String name, String value)
  {
    parent.appendChild(parent.getOwnerDocument().createElementNS(POM_NS, name)).setTextContent(value);
  }

  /** The module a POM describes, with its direct dependencies. */
  public Module readDependenciesFile(File file) throws DependencyManagementException
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      // Namespace awareness is needed because the lookups below compare getLocalName, which is
      // null for nodes parsed without it.
      f.setNamespaceAware(true);
      // Documents containing a DOCTYPE declaration are rejected, and the rejection surfaces as a
      // DependencyManagementException.
      f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      Element project = f.newDocumentBuilder().parse(file).getDocumentElement();
      Module module = new Module(artifact(project, "packaging"));
      List<Artifact> deps = new ArrayList<Artifact>();
      Element dependencies = child(project, "dependencies");
      if (dependencies != null)
      {
        NodeList list = dependencies.getChildNodes();
        for (int i = 0; i < list.getLength(); i++)
        {
          // Only direct element children named dependency are read; text, comments and other
          // elements between them are skipped.
          if (list.item(i) instanceof Element && list.item(i).getLocalName().equals("dependency"))
            deps.add(artifact((Element)list.item(i), "type"));
        }
      }
      module.setDependencies(deps);
      return module;
    }
    catch (Exception e)
    {
      // Any failure, including an unreadable file or malformed XML, is reported as a
      // DependencyManagementException.
      throw new DependencyManagementException("Unable to read " + file, e);
    }
  }

  private static Artifact artifact(Element e, String typeElement)
  {
    // A missing packaging or type element defaults to jar, and a missing version becomes an empty
    // Version through the factory.
    String type = value(e, typeElement);
    Artifact a = DependencyManagementFactory.getInstance().getArtifact(value(e, "groupId"), value(e, "artifactId"),
                                                                       value(e, "version"), type == null ? "jar" : type);
    a.setClassifier(value(e, "classifier"));
    return a;
  }

  private static Element child(Element e, String name)
  {
    // Returns the first direct child with the given local name, in any namespace, or null when
    // there is none.
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && name.equals(n.getLocalName()))
        return (Element)n;
    }
    return null;
  }

  private static String value(Element e, String name)
  {
    Element c = child(e, name);
    // The text content is trimmed, so whitespace around a value in the POM is dropped.
    return c == null ? null : c.getTextContent().trim();
  }
}
