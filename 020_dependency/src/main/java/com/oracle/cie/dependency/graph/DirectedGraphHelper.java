/*
 * Runs breadth-first and depth-first traversals over a DirectedGraph, driven by edges: each step
 * gives the visitor the edge used to reach a vertex, null for the start, and the vertex itself.
 * Both reset every vertex color to W, mark a vertex G when it is queued and only ever queue W
 * vertices, so each reachable vertex is reached once. With direct true outgoing edges are
 * followed, otherwise incoming edges are walked backwards, and an optional filter can narrow each
 * vertex's edges before they are queued.
 */
package com.oracle.cie.dependency.graph;

import java.util.LinkedList;
import java.util.List;

public class DirectedGraphHelper 
{

  /**
   * Same walk without an edge filter.
   */
  public static <VK, 
                 V extends Vertex<VK>,
                 EK,
                 E extends DirectedEdge<V,EK>,
                 GV extends GraphVisitor<VK, V, EK, E, G>,
                 G extends DirectedGraph<VK, V, EK, E>
                 >                  
  void breadthFirstEdgeTraversal(G graph, GV visitor, V start, boolean direct)
  {
    breadthFirstEdgeTraversal(graph, visitor, start, direct, null);
  }

  
  
  public static <VK, 
                 V extends Vertex<VK>,
                 EK,
                 E extends DirectedEdge<V,EK>,
                 GV extends GraphVisitor<VK, V, EK, E, G>,
                 G extends DirectedGraph<VK, V, EK, E>
                 >
  void breadthFirstEdgeTraversal(G graph, GV visitor, V start, boolean direct, EdgeFilter<VK, V, EK, E, G> filter)
  {
    if (graph == null || visitor == null || start == null)
    {
      throw new IllegalArgumentException("At least one of the parameters is missing.");
    }
    
    for (V v : graph.getVertices())
       v.setColor(Vertex.Color.W);
 
    visitor.preOp(graph);
    LinkedList<E> eQueue = new LinkedList<E>();
    start.setColor(Vertex.Color.G);
    // a null edge stands for the start vertex
    eQueue.addLast(null);
    
    while (!eQueue.isEmpty())
    {
      E e = eQueue.removeFirst();   
      // With direct false the walk runs against edge direction and reaches each edge's source.
      V v  = (e == null)? start  : (direct)? e.getDest() : e.getSource();            
      
      // A false result keeps the vertex but skips its edges; for A->B->C, refusing B leaves C
      // unvisited unless another path reaches it.
      if (visitor.visit(e,v))
      {
        List<E> edges = (direct)? graph.getOutgoingEdges(v) : graph.getIncomingEdges(v);
        if (filter != null)
            edges = filter.filter(graph, v, edges);

        for (E outE : edges)
        {
          V outV = (direct)? outE.getDest() : outE.getSource();
          if (outV.getColor() == Vertex.Color.W)
          {
              outV.setColor(Vertex.Color.G);
              eQueue.addLast(outE);
          } 
        } 
      }
    }
    
    visitor.postOp(graph);
  }
  


  public static <VK, 
                 V extends Vertex<VK>,
                 EK,
                 E extends DirectedEdge<V,EK>,
                 GV extends GraphPrePostVisitor<VK, V, EK, E, G>,
                 G extends DirectedGraph<VK, V, EK, E>
                 >                  
  void depthFirstEdgeTraversal(G graph, GV visitor, V start, boolean direct)
  {
    depthFirstEdgeTraversal(graph, visitor, start, direct, null);
  }

  
  
  public static <VK, 
                 V extends Vertex<VK>,
                 EK,
                 E extends DirectedEdge<V,EK>,
                 GV extends GraphPrePostVisitor<VK, V, EK, E, G>,
                 G extends DirectedGraph<VK, V, EK, E>
                 >
  void depthFirstEdgeTraversal(G graph, GV visitor, V start, boolean direct, EdgeFilter<VK, V, EK, E, G> filter)
  {
    if (graph == null || visitor == null || start == null)
    {
      throw new IllegalArgumentException("At least one of the parameters is missing.");
    }
    
    for (V v : graph.getVertices())
       v.setColor(Vertex.Color.W);
    
    visitor.preOp(graph);
    
    LinkedList<E> eStack = new LinkedList<E>();
    start.setColor(Vertex.Color.G);
    eStack.addFirst(null);
    
    while (!eStack.isEmpty())
    {
      E e = eStack.removeFirst();   
      V v = (e == null)? start : (direct)? e.getDest() : e.getSource();
      
      // G: discovered, not yet expanded; R: expanded, kept on the stack for its post visit
      if (v.getColor() == Vertex.Color.G)
      {
        v.setColor(Vertex.Color.R);
        // Pushing the same edge back makes this vertex pop again, now R, after everything it
        // discovered is done, which triggers postVisit; for start A with edges A->B then A->C the
        // order is pre A, pre C, post C, pre B, post B, post A.
        eStack.addFirst(e);
        
        if (visitor.preVisit(e,v))
        {
          List<E> edges = (direct)? graph.getOutgoingEdges(v) : graph.getIncomingEdges(v);
          if (filter != null)
              edges = filter.filter(graph, v, edges);

          for (E outE : edges)
          {
              V outV = (direct)? outE.getDest() : outE.getSource();
              if (outV.getColor() == Vertex.Color.W)
              {
                  outV.setColor(Vertex.Color.G);
                  eStack.addFirst(outE);
              }
          }        
        }
      }
      else
      {
        // Runs even when preVisit returned false for this vertex.
        visitor.postVisit(e,v);      
      }      
    }
    
    visitor.postOp(graph);
  }
  
}
