package com.oracle.cie.dependency.graph;

/**
 * Called by a depth-first traversal: preVisit when a vertex is entered (false stops the
 * traversal below it) and postVisit when all below it are done.
 */
public interface GraphPrePostVisitor<VK, V extends Vertex<VK>, EK, E extends DirectedEdge<V, EK>,
                                     G extends DirectedGraph<VK, V, EK, E>>
{
  /**
   * preOp and postOp run once per traversal, before and after all the visits.
   */
  public void preOp(G graph);
  public boolean preVisit(E edge, V vertex);
  public void postVisit(E edge, V vertex);
  public void postOp(G graph);
}
