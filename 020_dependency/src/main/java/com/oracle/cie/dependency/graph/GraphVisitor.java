package com.oracle.cie.dependency.graph;

/**
 * Called by a breadth-first traversal: once before, for each vertex reached (with the edge
 * that reached it, null for the start), and once after. visit returns false to stop the
 * traversal below the vertex.
 */
public interface GraphVisitor<VK, V extends Vertex<VK>, EK, E extends DirectedEdge<V, EK>,
                              G extends DirectedGraph<VK, V, EK, E>>
{
  /**
   * preOp and postOp each run once, before and after every visit call.
   */
  public void preOp(G graph);
  public boolean visit(E edge, V vertex);
  public void postOp(G graph);
}
