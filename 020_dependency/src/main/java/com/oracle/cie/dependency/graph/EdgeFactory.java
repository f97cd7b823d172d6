package com.oracle.cie.dependency.graph;

/**
 * Creates the edges of a graph.
 */
public interface EdgeFactory<EK, V, E extends DirectedEdge<V, EK>>
{
  /**
   * Builds the edge from source to dest, carrying the given key.
   */
  public E createEdge(V source, V dest, EK key);
}
