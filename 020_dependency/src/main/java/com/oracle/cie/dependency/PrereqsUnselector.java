/*
 * Walks the graph from a start item vertex, clearing the selection of selected intermediate
 * vertices and stopping at item vertices and at conflicts. preVisit decides at each vertex whether
 * to go further, and hands every vertex reached over a conflicts edge to unselectConflict. That
 * method unselects an unresolved conflict outright, and unselects a conflict marked outside the
 * current operation only when no selected source still conflicts with it. Item vertices reached
 * over an edge that are selected, were not set in this operation and are not externally selectable
 * are collected into a list, which preOp clears before work starts.
 */
package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.VisitorAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Unselects selected intermediate prerequisite vertices and conflicts
 * which no longer have a selected conflict source. Previously selected
 * items that are not externally selectable are collected as unselection
 * candidates.
 */
class PrereqsUnselector
  extends VisitorAdaptor<VKey, TVertex, EKey, TEdge,
    DirectedGraph<VKey, TVertex, EKey, TEdge>> {

  private static Logger _log =
    Logger.getLogger(PrereqsUnselector.class.getName());

  // Graph we work on
  private DirectedGraph<VKey, TVertex, EKey, TEdge> _graph;

  // List of vertices to be unmarked
  private List<TVertex> _unselectionCandidates = new ArrayList<TVertex>();
  
  PrereqsUnselector(DirectedGraph<VKey, TVertex, EKey, TEdge> graph) {
    _graph = graph;
  }
  
  /**
   * Returns the field itself rather than a copy, so the next preOp also empties a list a caller
   * still holds.
   */
  public List<TVertex> getUnselectionCandidates() {
    return _unselectionCandidates;
  }

  public void preOp(DirectedGraph<VKey, TVertex, EKey, TEdge> graph) {
    // unselectConflict reads incoming edges from _graph, so a traversal over any other graph would
    // mix two graphs' edges.
    if (_graph != graph)
      throw new IllegalArgumentException(
        "Graph is not the one this visitor was created with!!!");
    
    _unselectionCandidates.clear();
  }
  
  public boolean preVisit(TEdge edge, TVertex vertex) {
    VKey vKey = vertex.getKey();
    
    if (_log.isLoggable(Level.FINEST))
      _log.finest(">>> pre-visit vertex " + vKey + " reached using edge " +
        edge);
    
    // The conflicts edge is checked before the vertex type, so an item vertex reached as a
    // conflict is never added to the candidates; returning false ends the branch at the conflict.
    if (edge != null && edge.getKey().getType() == EKey.EType.CONFLICTS) {
      unselectConflict(vertex);
      if (_log.isLoggable(Level.FINEST))
        _log.finest("No need to traverse past conflict.");
      return false;
    }
    else if (vKey.getType() == VKey.VType.TINFO) {
      // We continue if it is starting TINFO.
      boolean traverse = edge == null;
      // A null edge marks the start vertex, the only item vertex whose outgoing edges are
      // followed.
      if (traverse) {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Start vertex. Continue traversal.");
      } else {
        // Vertices whose state was set in this operation and externally selectable ones are kept
        // out of the candidates.
        if (vKey.getSelectedState() == VKey.SelectedState.SELECTED &&
             !vKey.wasStateSetInOp() && !vKey.isExtSelectable()) {
          if (_log.isLoggable(Level.FINEST))
            _log.finest("Found selected not externally selectable vertex. " +
              "Add to selection candidates.");
          // It is TInfo and was previously selected
          _unselectionCandidates.add(vertex);
        }
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Item vertex. Stop traversal.");
      }
      return traverse;
    }
    else {
      // A selected intermediate vertex is unselected and its edges are followed; an unselected one
      // ends the branch.
      if (vKey.getSelectedState() == VKey.SelectedState.SELECTED) {
        vKey.setSelectedState(VKey.SelectedState.NOTSELECTED);
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Unselecting intermediate vertex. Continue traversal.");
        return true; 
      } else {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Vertex is not selected. Stop traversal.");
        return false;
      }
    }
  }
  
  private void unselectConflict(TVertex vertex) {
    VKey vKey = vertex.getKey();

    if (_log.isLoggable(Level.FINEST))
      _log.finest("Trying to set conflict state to notselected " + vKey);
    
    if (vKey.getType() == VKey.VType.UNRESOLVED) {
      // Unresolved conflicts are always reset
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Vertex is unresolved reset the state.");
      // No incoming edges are checked here, so this happens even while a source is still selected.
      vKey.setSelectedState(VKey.SelectedState.NOTSELECTED);
    }
    // State was previously set
    else if (vKey.getSelectedState() == VKey.SelectedState.CONFLICTS &&
      !vKey.wasStateSetInOp()) {
      
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Conflict was marked in prior sessions. Trying to " +
          "determine how many conflict sources are selected.");
      
      boolean hasConflicts = false;
      
      // One selected source on a conflicts edge keeps the conflict. Example: if the only selected
      // source is an OR with multiple selection options, hasConflicts stays false and the conflict
      // becomes NOTSELECTED.
      for (TEdge inEdge : _graph.getIncomingEdges(vertex)) {
        TVertex inVtx = inEdge.getSource();
        VKey inKey = inVtx.getKey();
        // Got selected conflict source with incoming conflicts edge which
        // is not a multiple selection option
        if (inEdge.getKey().getType() == EKey.EType.CONFLICTS &&
          inKey.getSelectedState() == VKey.SelectedState.SELECTED) {
          if (inKey.getType() == VKey.VType.OR_COND &&
            ConditionHelper.hasMultipleSelOptions(_graph, inVtx)) {
            if (_log.isLoggable(Level.FINEST))
              _log.finest("Selected conflict source is OR with multiple " +
                "options available. Continue search " + inKey);
            continue;
          }
          else {
            if (_log.isLoggable(Level.FINEST))
              _log.finest("Found selected conflict source " + inKey);
            // Conflict source is selected so no change of state
            hasConflicts = true;
            break;
          }
        }
      }
      // There are no conflicts, we can reset the state
      if (!hasConflicts) {
        if (_log.isLoggable(Level.FINEST))
          _log.finest(
            "Unselecting conflict which has no conflicts remaining: " + vKey);
        vKey.setSelectedState(VKey.SelectedState.NOTSELECTED);
      }
    } else {
      // Conflicts marked in the current operation, and vertices not in the CONFLICTS state, keep
      // their state.
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Conflict is not marked as conflict or it was marked " +
        "in the current session. Can't unmark...");
    }
  }
}
