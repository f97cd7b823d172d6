package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.EdgeFilter;
import com.oracle.cie.dependency.graph.VisitorAdaptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Collects item vertices reached over requires edges in post-visit
 * order, so prerequisites are listed before the items requiring them.
 */
class PrerequisitesSorter
  extends VisitorAdaptor<VKey, TVertex, EKey, TEdge,
    DirectedGraph<VKey, TVertex, EKey, TEdge>>
  implements EdgeFilter<VKey, TVertex, EKey, TEdge,
    DirectedGraph<VKey, TVertex, EKey, TEdge>> {

  private static Logger _log =
    Logger.getLogger(PrerequisitesSorter.class.getName());

  /**
   * Filled in post-visit order, so each item follows its prerequisites.
   */
  private List<TVertex> _reversePrereqsList = new ArrayList<TVertex>();
  
  /**
   * Returns a copy of the list.
   * @return Copy of reverse prereqs list
   */
  public List<TVertex> getReversePrereqsList() {
    // Returns a copy so callers cannot change the collected order.
    return new ArrayList<TVertex>(_reversePrereqsList);
  }
  
  /**
   * Returns a copy of the list.
   * @return Reversed copy of reverse prereqs list
   */
  public List<TVertex> getDirectPrereqsList() {
    List<TVertex> list = getReversePrereqsList();
    // Puts items before their prerequisites.
    Collections.reverse(list);
    return list;
  }
  
  /**
   * From the list of all edges choose only those
   * we will use to traverse the tree with this visitor.
   * 
   * @param graph Tree we're going to traverse.
   * @param vertex Starting vertex.
   * @param edges Raw list of all possible outgoing
   *  edges from the vertex we're about to examine.
   * @return The requires edges among the passed ones.
   */
  public List<TEdge> filter(
    DirectedGraph<VKey, TVertex, EKey, TEdge> graph,
    TVertex vertex, List<TEdge> edges) {
    List<TEdge> filtered = new ArrayList<TEdge>();
    
    for (TEdge edge : edges) {
      // Only requires edges are followed; conflicts and other edge types are left out of the
      // ordering.
      if (edge.getKey().getType() == EKey.EType.REQUIRES)
        filtered.add(edge);
    }
    
    return filtered;
  }

  public void preOp(DirectedGraph<VKey, TVertex, EKey, TEdge> graph) {
    _reversePrereqsList.clear();
  }
  
  /**
   * Add visited vertex to the reverse list of prereqs.
   * 
   * @param edge Edge that was used to reach the vertex;
   *  null in case of first vertex passed to traverse().
   * @param vertex Post-visited vertex.
   */
  public void postVisit(TEdge edge, TVertex vertex) {
    VKey vKey = vertex.getKey();
    
    if (_log.isLoggable(Level.FINEST))
      _log.finest(">>> post-visit vertex " + vKey + " reached using edge " +
        edge);
    
    assert (edge == null ||
            edge.getKey().getType() == EKey.EType.REQUIRES);
    
    // Condition vertices are walked through but not collected, so only items appear in the lists.
    if (vertex.getKey().getType() == VKey.VType.TINFO) {
      // Only item vertices are collected
      _reversePrereqsList.add(vertex);
    }
  }
}
