/*
 * Plain vertex holding a key and a color mark, plus the factory DirectedGraph uses in
 * insertVertex.
 */
package com.oracle.cie.dependency.graph;

public class DefaultVertex<VK> implements Vertex<VK>
{
  private VK _key;
  /**
   * Null until a DirectedGraphHelper traversal resets every vertex to W and marks it as it goes;
   * the color is shared per vertex, so two traversals of one graph must not run at the same time.
   */
  private Color _color;
  
  public DefaultVertex(VK key)
  {
    _key = key;
  }
  @Override
  public VK getKey()
  {
    return _key;
  }

  @Override
  public void setKey(VK key)
  {
    _key = key;
  }

  public void setColor(Color c)
  {
    _color = c;
  }

  public Color getColor()
  {
    return _color;
  }
  
  public static class DefaultVertexFactory<VK>  implements VertexFactory<VK, DefaultVertex<VK>>
  {
    @Override
    public DefaultVertex<VK> createVertex(VK key)
    {
      return new DefaultVertex(key);
    }
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(getClass().getSimpleName()).append(" key [").append(_key).append("] ");
    sb.append(" color [").append(_color).append("]");
    
    return sb.toString();
  }

}
