/*
 * Specialises DefaultEdge to TVertex endpoints and EKey keys, and shares one factory through which
 * graph code creates these edges.
 */
package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DefaultEdge;
import com.oracle.cie.dependency.graph.EdgeFactory;

/**
 * An edge of the selection graph: source requires, or conflicts with, dest.
 */
public class TEdge extends DefaultEdge<TVertex, EKey>
{
  /**
   * The factory holds no state, so one shared instance serves every graph.
   */
  private static final EdgeFactory<EKey, TVertex, TEdge> s_factory = new EdgeFactory<EKey, TVertex, TEdge>() {
    public TEdge createEdge(TVertex source, TVertex dest, EKey key) {
      return new TEdge(source, dest, key);
    }
  };

  public TEdge(TVertex source, TVertex dest, EKey key)
  {
    super(source, dest, key);
  }

  public static EdgeFactory<EKey, TVertex, TEdge> getFactory()
  {
    return s_factory;
  }
}
