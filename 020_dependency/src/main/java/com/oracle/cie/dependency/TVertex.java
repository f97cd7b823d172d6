package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DefaultVertex;
import com.oracle.cie.dependency.graph.VertexFactory;

/**
 * A vertex of the selection graph, keyed by a VKey (an item or a condition node).
 */
public class TVertex extends DefaultVertex<VKey>
{
  private static final VertexFactory<VKey, TVertex> s_factory = new VertexFactory<VKey, TVertex>() {
    public TVertex createVertex(VKey key) {
      return new TVertex(key);
    }
  };

  public TVertex(VKey key)
  {
    super(key);
  }

  /**
   * The key, typed by the class of the item it holds.
   */
  @SuppressWarnings("unchecked")
  public <T> VKey<T> getKey(Class<T> itemClass)
  {
    return (VKey<T>) getKey();
  }

  public static VertexFactory<VKey, TVertex> getFactory()
  {
    return s_factory;
  }
}
