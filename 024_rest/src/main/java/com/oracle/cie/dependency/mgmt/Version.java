package com.oracle.cie.dependency.mgmt;

import java.util.ArrayList;
import java.util.List;

/**
 * A Maven-style version: a dotted base version, then qualifiers after dashes, e.g.
 * "12.2.1-150101.1200". Versions order by their base numbers, numerically, then by their
 * qualifiers; a version without qualifier sorts before the same base with one.
 */
public class Version implements Comparable<Version>
{
  private final String _version;
  private final String _baseVersion;
  private final List<String> _qualifiers = new ArrayList<String>();

  Version(String version)
  {
    // Null reads as empty, and an empty version has base "" and no qualifiers.
    _version = version == null ? "" : version.trim();
    // For example, 12.2.1-150101.1200 gives base 12.2.1 and qualifier 150101.1200. Trailing empty
    // parts are dropped, so 1.0- has no qualifier.
    String[] parts = _version.split("-");
    _baseVersion = parts[0];
    for (int i = 1; i < parts.length; i++)
      _qualifiers.add(parts[i]);
  }

  public String getVersion()
  {
    return _version;
  }

  public boolean isEmptyVersion()
  {
    return _version.isEmpty();
  }

  public String getBaseVersion()
  {
    return _baseVersion;
  }

  public boolean hasQualifier()
  {
    return !_qualifiers.isEmpty();
  }

  /** @return the qualifier at the 1-based position, or null when there is none there */
  public String getQualifier(int position)
  {
    return position >= 1 && position <= _qualifiers.size() ? _qualifiers.get(position - 1) : null;
  }

  public int compareTo(Version other)
  {
    int c = compareDotted(_baseVersion, other._baseVersion);
    // Qualifiers are compared in order only while the bases are equal. The side that runs out
    // first sorts lower, so 1.0 comes before 1.0-1.
    for (int i = 0; c == 0 && i < Math.max(_qualifiers.size(), other._qualifiers.size()); i++)
    {
      if (i >= _qualifiers.size())
        return -1;
      if (i >= other._qualifiers.size())
        return 1;
      c = compareDotted(_qualifiers.get(i), other._qualifiers.get(i));
    }
    return c;
  }

  /** Compares dot-separated parts, numbers as numbers; a missing part counts as 0. */
  private static int compareDotted(String a, String b)
  {
    String[] pa = a.split("\\.");
    String[] pb = b.split("\\.");
    for (int i = 0; i < Math.max(pa.length, pb.length); i++)
    {
      // A missing part counts as 0, so 1.0 and 1.0.0 compare as 0.
      String x = i < pa.length ? pa[i] : "0";
      String y = i < pb.length ? pb[i] : "0";
      int c;
      // BigInteger keeps long digit runs exact. A mixed pair compares as text, so 10 against 9a
      // gives less.
      if (x.matches("\\d+") && y.matches("\\d+"))
        c = new java.math.BigInteger(x).compareTo(new java.math.BigInteger(y));
      else
        c = x.compareTo(y);
      if (c != 0)
        return c;
    }
    return 0;
  }

  @Override
  public boolean equals(Object o)
  {
    // Equality needs identical trimmed text, so 1.0 and 1.0.0 are not equal even though they
    // compare as 0.
    return o instanceof Version && ((Version)o)._version.equals(_version);
  }

  @Override
  public int hashCode()
  {
    return _version.hashCode();
  }

  @Override
  public String toString()
  {
    return _version;
  }
}
