package com.oracle.cie.dependency;

/**
 * Chooses one of the alternatives of an OR condition: candidates are added, then the resolver
 * says whether it can pick one and which edge it picked.
 */
public interface OrResolver
{
  public void reset();
  public void addCandidate(TEdge outEdge);
  public boolean isResolvable();
  /**
   * Call this after isResolvable has said that a pick was possible.
   */
  public TEdge getResolved();
}
