package com.oracle.cie.dependency;

/**
 * The key of a selection-graph edge. Keys are equal only to themselves, so every edge is its
 * own entry in the graph.
 */
public class EKey
{
  public enum EType { REQUIRES, CONFLICTS }

  private final EType _type;

  /**
   * Private, so keys come only from the factories. equals and hashCode are Object's, so every key
   * is unique.
   */
  private EKey(EType type)
  {
    _type = type;
  }

  public static EKey newKey()
  {
    return new EKey(EType.REQUIRES);
  }

  public static EKey newConflictKey()
  {
    return new EKey(EType.CONFLICTS);
  }

  public EType getType()
  {
    return _type;
  }

  public String toString()
  {
    return _type.toString();
  }
}
