package com.oracle.cie.dependency.graph;

/**
 * A graph vertex: its key, and the colour traversals mark it with
 * (W not yet discovered, G discovered, R expanded).
 */
public interface Vertex<VK>
{
  public enum Color { W, G, R }

  public VK getKey();
  public void setKey(VK key);

  /**
   * Colour is stored on the vertex, so two traversals of one graph must not overlap.
   */
  public void setColor(Color c);
  public Color getColor();
}
