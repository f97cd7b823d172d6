/*
 * Contract for an edge with a changeable key and fixed source and destination vertices.
 */
package com.oracle.cie.dependency.graph;

public interface DirectedEdge<V,EK> 
{
  public EK getKey();
  public void setKey(EK key);
  
  public V getSource();
  public V getDest();

}
