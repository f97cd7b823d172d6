package com.oracle.cie.dependency.mgmt;

import com.oracle.cie.rest.Repository;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds artifacts laid out in repository form.
 */
public class DependencyManagementHelper
{
  /**
   * The artifacts as dependencies of a module; with unique, each artifact once, in first-seen
   * order.
   */
  public static List<Artifact> convertToDependencies(List<Artifact> artifacts, boolean unique)
  {
    // Duplicates are judged by Artifact.equals, meaning the full text including version and
    // classifier. Two versions of one artifact therefore both stay.
    return unique ? new ArrayList<Artifact>(new LinkedHashSet<Artifact>(artifacts)) : new ArrayList<Artifact>(artifacts);
  }

  /** The artifacts held in a cache repository's directory. */
  public static Set<Artifact> getArtifacts(Repository repository)
  {
    Set<Artifact> artifacts = new LinkedHashSet<Artifact>();
    File root = repository.getCacheLocation();
    // A repository without a cache location gives an empty set.
    if (root != null)
      collect(root, "", artifacts);
    return artifacts;
  }

  private static void collect(File dir, String path, Set<Artifact> artifacts)
  {
    File[] files = dir.listFiles();
    // listFiles returns null for a directory it cannot read, and that subtree is skipped.
    if (files == null)
      return;
    for (File f : files)
    {
      // The path is relative to the root and always uses forward slashes, as getArtifact expects.
      String p = path.isEmpty() ? f.getName() : path + "/" + f.getName();
      if (f.isDirectory())
        collect(f, p, artifacts);
      else
      {
        Artifact a = getArtifact(p);
        if (a != null)
          artifacts.add(a);
      }
    }
  }

  /**
   * The artifact at a repository path GROUP/PATH/NAME/VERSION/NAME-VERSION[-CLASSIFIER].TYPE, or
   * null when the path does not have that form (checksum sidecars and other files).
   */
  public static Artifact getArtifact(String repoPath)
  {
    // For example, com/ex/foo/1.0/foo-1.0-src.jar gives group com.ex, name foo, version 1.0,
    // classifier src and type jar. Four segments are needed, so the group has at least one part.
    String[] s = repoPath.replaceFirst("^/", "").split("/");
    if (s.length < 4)
      return null;
    String name = s[s.length - 3];
    String version = s[s.length - 2];
    String file = s[s.length - 1];
    String prefix = name + "-" + version;
    // The type starts at the first dot after NAME-VERSION, so foo-1.0.tar.gz gives type tar.gz.
    int dot = file.indexOf('.', prefix.length());
    if (!file.startsWith(prefix) || dot < 0 || file.endsWith(".md5") || file.endsWith(".tmp")
        || file.endsWith(".sha1") || file.endsWith(".lastUpdated"))
      return null;
    String rest = file.substring(prefix.length(), dot);
    // Any text between prefix and type must start with a dash and is the classifier, so
    // foo-1.0x.jar is rejected.
    if (!rest.isEmpty() && !rest.startsWith("-"))
      return null;
    StringBuilder group = new StringBuilder();
    for (int i = 0; i < s.length - 3; i++)
      group.append(i == 0 ? "" : ".").append(s[i]);
    Artifact a = DependencyManagementFactory.getInstance().getArtifact(group.toString(), name, version, file.substring(dot + 1));
    if (!rest.isEmpty())
      a.setClassifier(rest.substring(1));
    return a;
  }
}
