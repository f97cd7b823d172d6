package com.oracle.cie.dependency.graph;

/**
 * Creates the vertices of a graph from their keys.
 */
public interface VertexFactory<VK, V extends Vertex<VK>>
{
  /**
   * Builds a vertex holding the given key.
   */
  public V createVertex(VK key);
}
