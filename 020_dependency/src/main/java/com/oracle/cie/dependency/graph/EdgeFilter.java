package com.oracle.cie.dependency.graph;

import java.util.List;

/**
 * Chooses which edges of a vertex a traversal follows.
 */
public interface EdgeFilter<VK, V extends Vertex<VK>, EK, E extends DirectedEdge<V, EK>,
                            G extends DirectedGraph<VK, V, EK, E>>
{
  /**
   * Returns those of the given edges that the traversal should follow from vertex.
   */
  public List<E> filter(G graph, V vertex, List<E> edges);
}
