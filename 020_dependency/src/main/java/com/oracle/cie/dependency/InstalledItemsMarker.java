package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.VisitorAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Marks the installed state of condition vertices and of the conflicts
 * reachable from installed items.
 *
 * Traversal continues only from the start vertex and from AND/OR condition
 * vertices having conditional prerequisites. When post-visiting, AND and OR
 * condition vertices get their installed state computed from the states of
 * their prerequisites and conflicts, and the conflicts of the start item
 * vertex are marked as conflicting with installed.
 */
class InstalledItemsMarker
  extends VisitorAdaptor<VKey, TVertex, EKey, TEdge,
      DirectedGraph<VKey, TVertex, EKey, TEdge>> {
  
  private static Logger _log =
    Logger.getLogger(InstalledItemsMarker.class.getName());
  
  // Graph we work on
  private DirectedGraph<VKey, TVertex, EKey, TEdge> _graph;
  // ORs on the current traversal path
  private List<TVertex> _ors;
  // Whether any conflict was marked as a conditional conflict candidate
  private boolean _hasConditionalConflicts;
  
  /**
   * The marker only accepts the graph passed here; preOp rejects any other graph.
   */
  public InstalledItemsMarker(DirectedGraph<VKey, TVertex, EKey, TEdge> graph) {
    _graph = graph;
    _ors = new ArrayList<TVertex>();
  }
  
  public boolean hasConditionalConflicts() {
    return _hasConditionalConflicts;
  }
    
  /**
   * Resets per-traversal state so one marker can be reused for several traversals of the same
   * graph.
   */
  public void preOp(DirectedGraph<VKey, TVertex, EKey, TEdge> graph) {
    if (_graph != graph)
      throw new IllegalArgumentException(
        "Graph is not the one this visitor was created with!!!");
    
    _ors.clear();
    _hasConditionalConflicts = false;
  }
  
  public boolean preVisit(TEdge edge, TVertex vertex) {
    
    if (_log.isLoggable(Level.FINEST))
      _log.finest(">>> pre-visit vertex " + vertex + " reached using edge " +
        edge);
    
    // The OR is pushed before the children are visited, so while they post-visit, a non-empty _ors
    // means the current path runs through at least one OR and missing prerequisites there are only
    // tentative.
    if (vertex.getKey().getType() == VKey.VType.OR_COND)
      _ors.add(vertex);
    
    if (_log.isLoggable(Level.FINEST))
      _log.finest("Number of ORs: " + _ors.size());
    
    // Traversal goes on only from the start vertex (null edge) or from an AND/OR condition, and
    // then only if it has conditional prerequisites; item vertices reached over an edge are never
    // expanded.
    return (edge == null ||
            vertex.getKey().getType() == VKey.VType.AND_COND ||
            vertex.getKey().getType() == VKey.VType.OR_COND) &&
           ConditionHelper.hasCondPrereqs(_graph, vertex);
  }
  
  
  public void postVisit(TEdge edge, TVertex vertex) {
    if (_log.isLoggable(Level.FINEST))
      _log.finest("<<< post-visit vertex " + vertex + " reached using edge " +
        edge);
    
    VKey vKey = vertex.getKey();
    // Removed before the state is computed, so an OR's own children are no longer seen as being
    // under it; only enclosing ORs count.
    if (vKey.getType() == VKey.VType.OR_COND)
      _ors.remove(vertex);
    
    if (_log.isLoggable(Level.FINEST))
      _log.finest("Number of ORs: " + _ors.size());
    
    switch (vKey.getType()) {
      case TINFO:
        // Only the conflicts of the start vertex are marked
        if (edge == null)
          markVertexConflicts(vertex);
        break;
      case AND_COND:
        // Mark item state
        setAndVertexItemState(vertex);
        break;
      case OR_COND:
        // Mark item state
        setOrVertexItemState(vertex);
        break;
      default:
        break;
    }
  }
  
  /**
   * Marks the not installed conflicts of the vertex as conflicting
   * with installed and logs installed conflicts and unsatisfied
   * prerequisites.
   * 
   * @param vertex Vertex to examine.
   */
  private void markVertexConflicts(TVertex vertex) {
    VKey vKey = vertex.getKey();
    assert (vKey.getType() == VKey.VType.TINFO);
    
    if (_log.isLoggable(Level.FINEST))
      _log.finest("Processing " + vKey);
    
    for (TEdge outEdge : _graph.getOutgoingEdges(vertex)) {
      VKey outVKey = outEdge.getDest().getKey();
      
      if (outEdge.getKey().getType() == EKey.EType.CONFLICTS) {
        
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing conflict " + outVKey);
        
        assert (outVKey.getType() == VKey.VType.TINFO ||
                outVKey.getType() == VKey.VType.UNRESOLVED);
        
        // An installed conflict is only logged; its state is left as INSTALLED.
        if (outVKey.getInstalledState() == VKey.InstalledState.INSTALLED)
          _log.severe("Installed item " + outVKey +
                      " conflicts with " + vKey);
        else {
          if (_log.isLoggable(Level.FINEST))
            _log.finest(
              "Marked " + outVKey + " as " +
              VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
          // Mark other prereq item's conflict as conflicting with installed
          outVKey.setInstalledState(
            VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
        }
      }
      else {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing prerequisite " + outVKey);
        
        // A conditional prerequisite candidate counts as satisfied here; anything else is only
        // logged, never changed.
        if (outVKey.getInstalledState() != VKey.InstalledState.INSTALLED &&
            outVKey.getInstalledState() !=
              VKey.InstalledState.COND_PREREQ_CANDIDATE)
          _log.severe(
            "Installed item " + vKey + " prerequisite " + outVKey +
            " is not satisfied.");
      }
    }
  }
  
  /**
   * Marks prerequisite and conflicting links of
   * vertex based the states of other items/conditions.
   * 
   * The rules for setting the state are following:
   *  - AND_COND will be satisfied or conditionatlly satisfied
   *    if all its prerequisites are satisfied, or conditionally
   *    satisfied
   *  - AND_COND will be conditionatlly satisfied if it has
   *    unmarked conflicts while ORs are still being processed
   *  - AND_COND will be unsatisfied in any other case.
   * 
   * @param vertex Vertex to examine.
   */
  private void setAndVertexItemState(TVertex vertex) {
    VKey vKey = vertex.getKey();
    assert (vKey.getType() == VKey.VType.AND_COND);
    
    // Starts as INSTALLED and is only downgraded, so an AND with no outgoing edges ends up
    // INSTALLED.
    VKey.InstalledState andState = VKey.InstalledState.INSTALLED;
    // Not yet marked conflicting vertices to be concidered
    // to be conditinally marked during currete traversal
    List<TVertex> unmarkedConflicts = new ArrayList<TVertex>();
    
    for (TEdge outEdge : _graph.getOutgoingEdges(vertex)) {
      TVertex outV = outEdge.getDest();
      VKey outVKey = outV.getKey();
      
      if (outEdge.getKey().getType() == EKey.EType.CONFLICTS) {
        
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing conflict " + outVKey);
        
        assert (outVKey.getType() == VKey.VType.TINFO ||
                outVKey.getType() == VKey.VType.UNRESOLVED);
        
        // Forcing unresolved conflicts to CONFLICTS_WITH_INSTALLED makes the switch below skip
        // them as already handled.
        if (outVKey.getType() == VKey.VType.UNRESOLVED) {
          // All unresolved conflicts are considered as not being installed
          outVKey.setInstalledState(VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
        }
        
        switch (outVKey.getInstalledState()) {
          case INSTALLED:
            // With no enclosing OR the installed conflict is a hard error; under an OR it may be
            // avoided by another option, so it is only traced.
            if (_ors.isEmpty())
              _log.severe(
                "Installed item " + outVKey + " conflicts with " + vKey);
            else if(_log.isLoggable(Level.FINEST))
              _log.finest("Found installed conditinally reachable conflict " + outVKey);

            andState = VKey.InstalledState.NOTINSTALLED;
            break;
          case CONFLICTS_WITH_INSTALLED:
            if(_log.isLoggable(Level.FINEST))
              _log.finest("Conflict already marked " + outVKey);
            // continue keeps scanning; only an INSTALLED conflict or an unsatisfied prerequisite
            // reaches the break after the switch.
            continue;
          default:
            if(_log.isLoggable(Level.FINEST))
              _log.finest(
                "Conflict is not installed or conflict candidate " + outVKey);
            unmarkedConflicts.add(outV);
            continue;
        }
      } // Prerequisite
      else {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing prerequisite " + outVKey);
        
        switch (outVKey.getInstalledState()) {
          case INSTALLED:
            if(_log.isLoggable(Level.FINEST))
              _log.finest("Prerequisite already marked " + outVKey);
            continue;
          case COND_PREREQ_CANDIDATE:
            if(_log.isLoggable(Level.FINEST))
              _log.finest("Found conditionally reached prerequisite " + outVKey);
            // A conditionally satisfied prerequisite makes the AND
            // conditionally satisfied.
            andState = VKey.InstalledState.COND_PREREQ_CANDIDATE;
            continue;
          default:
            // Not satisfied prereq
            // If we reached ORs further then we consider it the missing
            // prereq status as temporary. Otherwise
            // we produce SEVERE error.
            if (_ors.isEmpty())
              _log.severe(
                "Prerequisite " + outVKey + " required by " + vKey +
                " is not installed");
            else {
              if(_log.isLoggable(Level.FINEST))
                _log.finest("Found missing conditinally reachable prerequisite " + outVKey);
            }

            // Found unsatisfied prereq marks AND vertex as
            // not installed. Stop going further.
            andState = VKey.InstalledState.NOTINSTALLED;
            // Leaves the switch only; the break below then ends the edge loop, so conflicts after
            // this edge are not collected.
            break; // Out of the switch
        }
      }
      // Get out of the for if there is an installed conflict
      // or a prereq not satisfied
      break;
    } // Edges examining loop
    
    if (_log.isLoggable(Level.FINEST))
      _log.finest("AND state after prerequisites evaluation: " + andState);
    
    // Unmarked conflicts are ignored when the AND ended NOTINSTALLED.
    if (!unmarkedConflicts.isEmpty()) {
      
      if (andState == VKey.InstalledState.INSTALLED) {
        // Outside any OR a satisfied AND makes its conflicts definite; under an OR they only
        // become candidates, and the AND turns conditional.
        if (_ors.isEmpty()) {
          for (TVertex confl : unmarkedConflicts) {
            VKey conflKey = confl.getKey();
            // Mark other prereq item's conflict as conflicting
            // with installed
            if(_log.isLoggable(Level.FINEST))
              _log.finest("Marked " + conflKey + " as " +
                VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
            conflKey.setInstalledState(
              VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
          }
        } else
          andState = VKey.InstalledState.COND_PREREQ_CANDIDATE;
      } // Installed state
      
      // It is just cond. prereq in progress
      if (andState == VKey.InstalledState.COND_PREREQ_CANDIDATE) {
        // Also reached when the AND was already conditional from its prerequisites, not only from
        // the branch just above.
        _hasConditionalConflicts = true;
        for (TVertex confl : unmarkedConflicts) {
          VKey conflKey = confl.getKey();
          // Mark other prereq item's conflict as candidate
          // for conflicting with installed.
          if(_log.isLoggable(Level.FINEST))
            _log.finest("Marked " + conflKey + " as " +
              VKey.InstalledState.COND_CONFL_CANDIDATE);
          conflKey.setInstalledState(VKey.InstalledState.COND_CONFL_CANDIDATE);
        }
      }
    }

    if (_log.isLoggable(Level.FINEST))
      _log.finest("AND state after unresolved conflicts evaluation: " +
        andState);
    
    // Mark current AND item as INSTALLED, NOTINSTALLED
    // or COND_PREREQ_CANDIDATE
    vKey.setInstalledState(andState);
  }
  

  /**
   * Marks prerequisite and conflicting links of passed
   * vertex based the states of other items/conditions.
   *
   * The rules for setting the state are following:
   *  - OR_COND will be satisfied if at least one
   *    prerequisite is installed or one conflict is
   *    already marked as conflicting with installed
   *  - OR_COND will be conditionally satisfied if it
   *    has conditionally satisfied prerequisites or
   *    unmarked conflicts
   *  - OR_COND will be unsatisfied in all other cases.
   *
   * @param vertex Vertex to examine.
   */
  private void setOrVertexItemState(TVertex vertex) {
    VKey vKey = vertex.getKey();
    assert (vKey.getType() == VKey.VType.OR_COND);
    
    // Starts as NOTINSTALLED, so an OR with no satisfied or conditional option, or with no edges,
    // stays unsatisfied.
    VKey.InstalledState orState = VKey.InstalledState.NOTINSTALLED;
    List<TVertex> unmarkedConflicts = new ArrayList<TVertex>();
    // Number of conditional prereqs
    int condPrereqs = 0;
    
    for (TEdge outEdge : _graph.getOutgoingEdges(vertex)) {
      TVertex outV = outEdge.getDest();
      VKey outVKey = outV.getKey();
      
      if (outEdge.getKey().getType() == EKey.EType.CONFLICTS) {
        
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing conflict " + outVKey);
        
        assert (outVKey.getType() == VKey.VType.TINFO ||
                outVKey.getType() == VKey.VType.UNRESOLVED);
        
        if (outVKey.getType() == VKey.VType.UNRESOLVED) {
          // All unresolved conflicts are considered as not being installed
          outVKey.setInstalledState(VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
        }
        
        switch (outVKey.getInstalledState()) {
          case INSTALLED:
            // An installed conflict cannot be chosen as an option and does not change the OR
            // state.
            continue;
          case CONFLICTS_WITH_INSTALLED:
            // A conflict already marked satisfies the OR; the loop ends at the break below.
            orState = VKey.InstalledState.INSTALLED;
            break; // Out of the switch
          default:
            // Not satisfied conflict considered as conditionalprereq.
            orState = VKey.InstalledState.COND_PREREQ_CANDIDATE;
            unmarkedConflicts.add(outV);
            continue;
        }
      } // Prerequisite
      else {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing prerequisite " + outVKey);
        
        switch (outVKey.getInstalledState()) {
          case INSTALLED:
            orState = VKey.InstalledState.INSTALLED;
            break; // Out of the switch
          case COND_PREREQ_CANDIDATE:
            orState = VKey.InstalledState.COND_PREREQ_CANDIDATE;
            condPrereqs++;
            continue;
          default:
            continue;
        }
      }
      // It's OK to break here. We got here in case
      // of installed item or conflict satisfied
      break;
    } // Traversal loop
    
    if (_log.isLoggable(Level.FINEST))
      _log.finest("OR state after prerequisites evaluation: " + orState);
    
    // With no enclosing OR, no conditional prerequisite and exactly one unmarked conflict, that
    // conflict is the only way to satisfy the OR, so it is made definite. With two unmarked
    // conflicts, both become candidates instead.
    if (orState == VKey.InstalledState.COND_PREREQ_CANDIDATE &&
        _ors.isEmpty() &&
        condPrereqs == 0 &&
        unmarkedConflicts.size() == 1) {
      // The only remaining option outside of other ORs is a single conflict
      TVertex confl = unmarkedConflicts.get(0);
      VKey conflKey = confl.getKey();
      // Mark other prereq item's conflict as conflicting with installed
      if(_log.isLoggable(Level.FINEST))
        _log.finest("Marked " + conflKey + " as " +
          VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
      conflKey.setInstalledState(
        VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
      orState = VKey.InstalledState.INSTALLED;
    }
    
    // Mark conflicts as conditional conflict candidates
    if (orState == VKey.InstalledState.COND_PREREQ_CANDIDATE &&
        !unmarkedConflicts.isEmpty()) {
      _hasConditionalConflicts = true;
      for (TVertex confl : unmarkedConflicts) {
        VKey conflKey = confl.getKey();
        // Mark other prereq item's conflict as candidate
        // for conflicting with installed.
        if(_log.isLoggable(Level.FINEST))
          _log.finest("Marked " + conflKey + " as " +
            VKey.InstalledState.COND_CONFL_CANDIDATE);
        conflKey.setInstalledState(VKey.InstalledState.COND_CONFL_CANDIDATE);
      }
    }
    
    if (_log.isLoggable(Level.FINEST))
      _log.finest("OR state after unresolved conflicts evaluation: " + orState);
    
    // Mark current OR item as INSTALLED, NOTINSTALLED
    // or COND_PREREQ_CANDIDATE
    vKey.setInstalledState(orState);
  }
}
