/*
 * Plain directed edge holding a source, a destination and a key, with a nested factory that
 * DirectedGraph calls to build edges without naming this class.
 */
package com.oracle.cie.dependency.graph;

public class DefaultEdge<V,EK> implements DirectedEdge<V, EK> 
{
  /**
   * The key may change after creation, but DirectedGraph files edges in its map under the key
   * given at insert time, so changing it there leaves the map entry under the old key.
   */
  private EK _key;
  private V _source;
  private V _dest;
  
  public DefaultEdge(V source, V dest, EK key)
  {
    _source = source;
    _dest = dest;
    _key = key;
  }
  
  @Override
  public EK getKey()
  {
    return _key;
  }

  @Override
  public void setKey(EK key)
  {
    _key = key;
  }

  public V getSource()
  {
    return _source;
  }

  public V getDest()
  {
    return _dest;
  }

  /**
   * Handed to DirectedGraph, which calls createEdge once per insertDirectedEdge.
   */
  public static class DefaultEdgeFactory<V extends Vertex, EK>  implements EdgeFactory<EK, V, DefaultEdge<V,EK>>
  {
    @Override
    public DefaultEdge<V,EK> createEdge(V source, V dest, EK key)
    {
      return new DefaultEdge(source, dest, key);
    }
  }


  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getClass().getSimpleName()).append(" key [").append(_key).append("] ");
    sb.append(" source [").append(_source).append("]");
    sb.append(" dest [").append(_dest).append("]");
    
    return sb.toString();
  }
}
