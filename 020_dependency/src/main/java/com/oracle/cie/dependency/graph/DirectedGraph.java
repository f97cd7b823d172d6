/*
 * Stores a directed graph as two maps: vertex key to a holder with that vertex's edge and
 * neighbour lists, and edge key to edge. The supplied factories build vertices and edges, and each
 * edge insert or removal updates the holders at both ends together with the edge map. Lookups go
 * through a vertex's current getKey(), so every vertex must stay registered under its own key.
 */
package com.oracle.cie.dependency.graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DirectedGraph<VK, V extends Vertex<VK>, EK, E extends DirectedEdge<V,EK>> 
{      
  protected VertexFactory<VK, V> _vFactory; 
  protected EdgeFactory<EK, V, E> _eFactory;
  
  /**
   * One holder per vertex key; inserting a key again replaces its holder with an empty one.
   */
  protected Map<VK, VertexHolder<VK, V, EK, E> > _vMap;
  protected Map<EK, E> _eMap;
  
  public DirectedGraph(VertexFactory<VK, V> vFactory, EdgeFactory<EK,V,E> eFactory)
  {
    _vFactory = vFactory;
    _eFactory = eFactory;
    _vMap = new HashMap<VK, VertexHolder<VK, V, EK, E>>();
    _eMap = new HashMap<EK, E>();
  }
  
  /**
   * Moves only the map entry; the vertex keeps its old getKey(), so callers must also call setKey
   * with newKey or later edge inserts and lookups will not find it.
   */
  public void replaceVertexKey(VK oldKey, VK newKey)
  {
    VertexHolder<VK, V, EK, E> v = _vMap.remove(oldKey);
    _vMap.put(newKey, v);
  }
  
  public V insertVertex(VK key)
  {
    V v = _vFactory.createVertex(key);
    _vMap.put(key, new VertexHolder<VK, V, EK, E>(v) );    
    return v;
  }
  
  public V attachVertexFrom(V origin, VK vertexKey, EK edgeKey)
  {
    V dest = insertVertex(vertexKey);
    insertDirectedEdge(origin, dest, edgeKey);
    return dest;
  }
  
  public V attachVertexTo(V dest, VK vertexKey, EK edgeKey)
  {
    V origin = insertVertex(vertexKey);
    insertDirectedEdge(origin, dest, edgeKey);
    return origin;
  }
  
  /**
   * Both endpoints must already be inserted under their current keys, otherwise a holder is null
   * and the call throws; a reused edge key overwrites the edge map entry.
   */
  public E insertDirectedEdge(V origin, V dest, EK key)
  {
    E e = _eFactory.createEdge(origin,dest,key);  
    VertexHolder<VK, V, EK, E> oh = _vMap.get(origin.getKey());
    VertexHolder<VK, V, EK, E> dh = _vMap.get(dest.getKey());
    
    oh.addOutgointEdge(e);
    dh.addIncomingEdge(e);
    
    _eMap.put(key, e);
    return e;
  }
  
  /**
   * The holder is removed first, so removeEdge finds none for this vertex and only cleans the
   * other end of each edge; a self-loop appears twice in getAllEdges, and its second removal
   * returns null.
   */
  public V removeVertex(VK key)
  {
    VertexHolder<VK, V, EK, E> h = _vMap.remove(key);
    if (h == null)
      return null; 
    
    for (E e : h.getAllEdges())
      removeEdge(e.getKey());
    
    return h.getVertex();
  }
  
  public E removeEdge(EK key)
  {
    E e = _eMap.remove(key);
    if (e == null)
      return null;
    
    VertexHolder<VK, V, EK, E> oh = _vMap.get(e.getSource().getKey());
    if (oh != null) 
      oh.removeOutgointEdge(e);
    
    VertexHolder<VK, V, EK, E> dh = _vMap.get(e.getDest().getKey());
    if (dh != null) 
      dh.removeIncomingEdge(e);
     
    return e;    
  }
    
  /**
   * Returns the holder's own list, not a copy, so changing it changes the graph; an unknown vertex
   * gives an empty immutable list.
   */
  public List<E> getIncomingEdges(V v)
  {
    VertexHolder<VK, V, EK, E> h = _vMap.get(v.getKey());
    if (h == null)
      return Collections.emptyList();

    return h.getIncomingEdges();
  }
  
  public List<E> getOutgoingEdges(V v)
  {
    VertexHolder<VK, V, EK, E> h = _vMap.get(v.getKey());
    if (h == null)
      return Collections.emptyList();

    return h.getOutgoingEdges();
  }
  
  public List<V> getIncomingVertices(V v)
  {
    VertexHolder<VK, V, EK, E> h = _vMap.get(v.getKey());
    if (h == null)
      return Collections.emptyList();

    return h.getIncomingVertices();
  }
  
  public List<V> getOutgoingVertices(V v)
  {
    VertexHolder<VK, V, EK, E> h = _vMap.get(v.getKey());
    if (h == null)
      return Collections.emptyList();

    return h.getOutgoingVertices();
  }

  public int getNumberOfEdges()
  {
    return _eMap.size();
  }

  public int getNumberOfVertices()
  {
    return _vMap.size();
  }
  
  public V getVertex(VK key)
  {
      VertexHolder<VK, V, EK, E> h = _vMap.get(key);
      return (h == null)? null : h.getVertex();
  }
  
  public E getEdge(EK key)
  {
    return _eMap.get(key);
  }


  /**
   * Order follows the HashMap, not insertion order.
   */
  public List<V> getVertices()
  {
      List<V> vList = new ArrayList<V>();
      for (VertexHolder<VK, V, EK, E> h : _vMap.values())
          vList.add(h.getVertex());
      
      return vList;
  }
  
  public List<E> getEdges()
  {
      return new ArrayList<E>(_eMap.values());
  }
  
  public boolean isDirected()
  {
    return true;
  }
    
  /**
   * Per-vertex adjacency whose edge and neighbour lists grow in step, so two parallel edges to one
   * neighbour list it twice.
   */
  public class VertexHolder<VK, V extends Vertex<VK>, EK, E extends DirectedEdge<V,EK>> 
  {
    V _vertex;  
    List<E> _incomingEdges;
    List<E> _outgoingEdges;
    List<V> _incomingVertices;
    List<V> _outgoingVertices;
    
    public VertexHolder(V vertex)
    {
      _vertex = vertex;
      _incomingEdges = new ArrayList<E>();
      _outgoingEdges = new ArrayList<E>();
      _incomingVertices = new ArrayList<V>();
      _outgoingVertices = new ArrayList<V>();
    }
    
    public V getVertex()
    {
      return _vertex;
    }
    
    public List<E> getAllEdges()
    {
      List<E> list = new ArrayList<E>(_incomingEdges);
      list.addAll(_outgoingEdges);
      return list;
    }
    
    public List<E> getIncomingEdges()
    {
      return _incomingEdges;
    }
    
    public List<E> getOutgoingEdges()
    {
      return _outgoingEdges;
    }
    
    /**
     * Merges both neighbour lists through a HashSet, dropping duplicates and any order.
     */
    public List<V> getAllVertices()
    {    
      Set<V> set = new HashSet<V>(_incomingVertices);
      set.addAll(_outgoingVertices);
      
      return new ArrayList<V>(set);
    }
    
    public List<V> getIncomingVertices()
    {
      return _incomingVertices;
    }
    
    public List<V> getOutgoingVertices()
    {
      return _outgoingVertices;
    }
    
    public void addOutgointEdge(E e)
    {
      _outgoingEdges.add(e);
      _outgoingVertices.add(e.getDest());
    }
    
    public void addIncomingEdge(E e)
    {
      _incomingEdges.add(e);
      _incomingVertices.add(e.getSource());
    }
    
    /**
     * The neighbour is dropped only when the edge was present, keeping both lists in step; remove
     * takes the first equal neighbour, which stands for any parallel edge.
     */
    public void removeOutgointEdge(E e)
    {
      if (_outgoingEdges.remove(e))
        _outgoingVertices.remove(e.getDest());
    }
    
    public void removeIncomingEdge(E e)
    {
      if (_incomingEdges.remove(e))
        _incomingVertices.remove(e.getSource());
    }
  }
}
