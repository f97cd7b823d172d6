/*
 * Finalizes selected OR and AND condition vertices while a graph is traversed: each visited
 * condition is set SELECTED, and its outgoing prerequisite and conflict edges decide which
 * destination vertices get selected or marked as conflicts. preOp must run first with the same
 * graph, and it clears the result lists and sets the all-ORs flag. preVisit then dispatches by
 * condition type and lets traversal go on only through conditions that have conditional
 * prerequisites. Every state change goes through setVertexState, which records TINFO selections
 * and prior-selected conflicts in lists instead of writing them to the key. Callers read those
 * lists and hasErrors afterwards.
 */
package com.oracle.cie.dependency;

import com.oracle.cie.dependency.VKey.SelectedState;
import com.oracle.cie.dependency.VKey.VType;
import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.VisitorAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Visitor on the graph which finalizes the selected state of OR and AND
 * condition vertices and of their options.
 *
 * Selected OR and AND conditions are marked SELECTED, their prerequisites are
 * selected and their conflicts are marked CONFLICTS where possible.
 *
 * The result of this finalizer is a list of affected vertices, together with
 * the vertices that should be selected, prior selected vertices that now
 * conflict, and the conditions that could not be resolved.
 */
class ConditionFinalizer extends VisitorAdaptor<VKey, TVertex, EKey, TEdge,
                                                DirectedGraph<VKey, TVertex, 
                                                              EKey, TEdge>> {
  /**
   * Shared by all instances; each FINEST message is guarded by isLoggable so its string is only
   * built when that level is on.
   */
  private static Logger _log = Logger.getLogger(ConditionFinalizer.class.getName());

  /**
   * The graph this visitor was built for; preOp rejects any other graph by reference comparison.
   */
  private DirectedGraph<VKey, TVertex, EKey, TEdge> _graph;
  /**
   * TINFO vertices that should become SELECTED; only setVertexState adds to it, and their keys
   * keep their old state.
   */
  private List<TVertex>                             _selectedItemVertices;
  /**
   * TINFO vertices that are already SELECTED but that a condition now needs as conflicts; their
   * keys also keep their old state.
   */
  private List<TVertex>                             _priorSelectedConflicts;
  /**
   * Every vertex passed to setVertexState, in call order; a vertex reached through several
   * conditions can appear more than once.
   */
  private List<TVertex>                             _modifiedVertices;
  /**
   * Condition vertices that failed: an OR with no counted option, an OR whose resolver choice
   * clashed, or an AND with any unresolved option.
   */
  private List<TVertex>                             _unresolvedPrereqs;
  /**
   * Destination vertices whose state set earlier in this operation contradicts what a condition
   * now needs, SELECTED against CONFLICTS.
   */
  private List<TVertex>                             _selfConflicts;
  /**
   * Set to false only when a resolvable OR ends up with more than one counted option.
   */
  private boolean                                   _allOrsResolved;
  
  /**
   * The lists start empty, but _allOrsResolved keeps its default false until preOp runs, so
   * hasErrors reports an error if it is called before any traversal.
   */
  public ConditionFinalizer(DirectedGraph<VKey, TVertex, EKey, TEdge> graph) {
    _graph = graph;
    _selectedItemVertices = new ArrayList<TVertex>();
    _priorSelectedConflicts = new ArrayList<TVertex>();
    _modifiedVertices = new ArrayList<TVertex>();
    _unresolvedPrereqs = new ArrayList<TVertex>();
    _selfConflicts = new ArrayList<TVertex>();
  }

  /**
   * Returns a list of vertices which are/should be selected.
   */
  public List<TVertex> getSelectedItemVertices() {
    // The live list is returned, so its contents are cleared by the next preOp.
    return _selectedItemVertices;
  }
  /**
   * Returns a list of vertices which were selected before but 
   * are now marked conflicts.
   */
  public List<TVertex> getPriorSelectedConflicts() {
    return _priorSelectedConflicts;
  }
  /**
   * Returns a list of vertices that were modified in the operation.
   */
  public List<TVertex> getModifiedVertices() {
    return _modifiedVertices;
  }
  /**
   * Returns a list of condition vertices which cannot be resolved.
   */
  public List<TVertex> getUnresolvedPrereqs() {
    return _unresolvedPrereqs;
  }
  
  /**
   * Returns a list of vertices whose required state clashes with the state
   * set on them earlier in this operation.
   */
  public List<TVertex> getSelfConflicts() {
    return _selfConflicts;
  }

  /**
   * Returns true if all selection ORs are resolved.
   */
  public boolean isAllOrsResolved() {
    return _allOrsResolved;
  }

  /**
   * Returns true if there are any unresolved ORs or items.
   */
  public boolean hasErrors() {
    // Example: all ORs resolved and no unresolved conditions, but one self conflict, gives true.
    // Prior-selected conflicts alone do not count as errors.
    return !_allOrsResolved || !_unresolvedPrereqs.isEmpty() || !_selfConflicts.isEmpty();
  }

  @Override
  public void preOp(DirectedGraph<VKey, TVertex, EKey, TEdge> graph) {
    // Compared by identity, so an equal but separate graph is also rejected.
    if (_graph != graph)
      throw new IllegalArgumentException("Graph is not the one this visitor was created with!!!");
    
    // Clearing here lets one finalizer be reused across operations without stale results.
    _selectedItemVertices.clear();
    _priorSelectedConflicts.clear();
    _modifiedVertices.clear();
    _unresolvedPrereqs.clear();
    _selfConflicts.clear();
    _allOrsResolved = true;
  }
  
  @Override
  public boolean preVisit(TEdge edge, TVertex vertex) {
    if (_log.isLoggable(Level.FINEST))
      _log.finest(">>> pre-visit vertex " + vertex + " reached using edge " + edge);

    // Non-conditions and NOTSELECTED conditions are neither finalized nor traversed through. Any
    // other state reaches the finalize methods, whose asserts accept only the two
    // selection-candidate states.
    VKey vKey = vertex.getKey();
    if ((vKey.getType() != VType.OR_COND && vKey.getType() != VType.AND_COND)
        || vKey.getSelectedState() == SelectedState.NOTSELECTED) {
      if (_log.isLoggable(Level.FINEST)) {
        _log.finest("Vertex is not selected or not a condition. Stop traversal.");
      }      
      return false;
    }
    
    // No default is needed, because the check above leaves only the two condition types.
    switch (vKey.getType()) {
      case AND_COND:
        finalizeAndState(vertex);
        break;
      case OR_COND:
        finalizeOrState(vertex);
        break;
    }

    // Only non-conflict edges to OR or AND conditions keep the traversal going; a condition that
    // links to other conditions only through conflict edges ends it here.
    if (ConditionHelper.hasCondPrereqs(_graph, vertex)) {
      // Only continue traversal if the vertex has conditional prereqs.
      if (_log.isLoggable(Level.FINEST)) {
        _log.finest("Vertex has conditional prerequisites. Continue traversal.");
      }            
      return true;
    } else {
      if (_log.isLoggable(Level.FINEST)) {
        _log.finest("Vertex has no conditional prerequisites. Stop traversal.");
      }            
      return false;
    }
  }

  /**
   * Takes one of three paths. An already satisfied OR is only marked SELECTED. If a resolver
   * picked an edge, only that edge is applied. Otherwise every option is walked and counted to
   * judge the outcome.
   */
  private void finalizeOrState(TVertex vertex) {
    VKey vKey = vertex.getKey();
    VKey.SelectedState orState = vKey.getSelectedState();
    assert vKey.getType() == VType.OR_COND 
           && (orState == SelectedState.RESOLVED_SELECTION_CANDIDATE
               || orState == SelectedState.RESOLVABLE_SELECTION_CANDIDATE);
    
    if (_log.isLoggable(Level.FINEST)) {
      _log.finest("Finalizing state for OR vertex " + vertex);
    }

    // Done before the satisfaction check, so the OR ends up SELECTED on every path; it is not
    // TINFO, so setVertexState writes the state directly.
    setVertexState(vertex, SelectedState.SELECTED);
    
    // Satisfied means at least one option is already installed or selected, or, for a conflict
    // edge, already a conflict; then no option is touched.
    if (ConditionHelper.isOrSatisfied(_graph, vertex)) {
      if (_log.isLoggable(Level.FINEST))
        _log.finest("OR is already satisfied " + vertex);
      return;
    }
    
    // A resolver choice replaces the option walk entirely; the edge it returns is cast to TEdge
    // and must start at this OR.
    OrResolver resolver = vertex.getKey().getResolver();
    TEdge resolvedEdge = resolver == null ? null : (TEdge)resolver.getResolved();
    if (resolvedEdge != null) {
      assert resolvedEdge.getSource() == vertex;
      boolean isResolved = true;
      TVertex outV = resolvedEdge.getDest();
      VKey outVKey = outV.getKey();
      // A chosen conflict whose target was selected earlier in this operation can't become a
      // conflict, so it is recorded as a self conflict instead of being marked.
      if (resolvedEdge.getKey().getType() == EKey.EType.CONFLICTS) {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing conflict selected by resolver" + outVKey);
        if (outVKey.wasStateSetInOp() 
            && outVKey.getSelectedState() == SelectedState.SELECTED) {
          _log.severe("Found selected conflict " + outVKey);
          _selfConflicts.add(outV);
          isResolved = false;
        } else {
          setVertexState(outV, SelectedState.CONFLICTS);
        }
      } else {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing prerequisite selected by resolver" + outVKey);
        if (outVKey.wasStateSetInOp()
            && outVKey.getSelectedState() == SelectedState.CONFLICTS) {
          _log.severe("Prerequisite was marked as conflict in this session "+outVKey);
          _selfConflicts.add(outV);
          isResolved = false;
        } else {
          setVertexState(outV, SelectedState.SELECTED);
        }
      }
      // A failed resolver choice adds the OR to the unresolved list; it does not clear
      // _allOrsResolved.
      if (!isResolved) {
        _log.severe("Resolver selection couldn't be marked " + vKey);
        _unresolvedPrereqs.add(vertex);
      } else if (_log.isLoggable(Level.FINEST)) {
        _log.finest("OR was resolved " + vKey);        
      }
              
      return;
    }

    // Counts options that already fulfil the OR or are made to fulfil it here. Zero means
    // unresolved, and more than one is an error only for a resolvable OR.
    int numSelectedOptions = 0;
    for (TEdge outEdge : _graph.getOutgoingEdges(vertex)) {
      TVertex outV = outEdge.getDest();
      VKey outVKey = outV.getKey();
      if (outEdge.getKey().getType() == EKey.EType.CONFLICTS) {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing conflict " + outVKey);
        
        assert outVKey.getType() == VKey.VType.TINFO || outVKey.getType() == VKey.VType.UNRESOLVED;
        // An UNRESOLVED conflict target is always marked CONFLICTS and counted, whatever the OR
        // state.
        if (outVKey.getType() == VKey.VType.UNRESOLVED) {
          if (_log.isLoggable(Level.FINEST))
            _log.finest("Marking UNRESOLVED vertex as conflict " + outVKey);
          setVertexState(outV, SelectedState.CONFLICTS);
          numSelectedOptions++;
        }
        else { // TINFO
          switch (outVKey.getSelectedState()) {          
            // If the OR is resolved rather than resolvable, or the target's state was set in this
            // operation, the target is left unchanged and not counted.
            case SELECTED:
              // for a resolvable OR, 'SELECTED' conflict candidates from prior
              // sessions are marked CONFLICTS.
              if (orState == SelectedState.RESOLVABLE_SELECTION_CANDIDATE
                  && !outVKey.wasStateSetInOp()) {
                if (_log.isLoggable(Level.FINEST))
                  _log.finest("Marking conflict candidate " + outVKey);
                setVertexState(outV, SelectedState.CONFLICTS);
                numSelectedOptions++;
              }
              break;
            case CONFLICTS:
              // mark conflicts from a prior session again so they end up
              // in the _modifiedVertices list
              if (!outVKey.wasStateSetInOp()) {
                if (_log.isLoggable(Level.FINEST))
                  _log.finest("Marking conflict which was marked in previous sessions " + outVKey);
                setVertexState(outV, SelectedState.CONFLICTS);
              }
              // Counted whether or not it had to be marked again.
              numSelectedOptions++;
              break;
            case NOTSELECTED:
              // A NOTSELECTED conflict target that conflicts with installed items already fulfils
              // the option. INSTALLED and any other installed state are neither marked nor
              // counted.
              switch (outVKey.getInstalledState()) {
                case CONFLICTS_WITH_INSTALLED:
                  numSelectedOptions++;
                  break;
                case COND_CONFL:
                case NOTINSTALLED:
                  // for a resolvable OR, mark possible conflict candidates
                  // CONFLICTS.
                  if (orState == SelectedState.RESOLVABLE_SELECTION_CANDIDATE) {
                    if (_log.isLoggable(Level.FINEST))
                      _log.finest("Marking conflict candidate " + outVKey);
                    setVertexState(outV, SelectedState.CONFLICTS);
                    numSelectedOptions++;
                  }
                  break;
              }
              break;
          }
        }
      }
      else { // prerequisite
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing prerequisite " + outVKey);
        switch (outVKey.getSelectedState()) {
          case CONFLICTS:
            // A conflict from an earlier session is flipped to selected only for a resolvable OR;
            // otherwise it is neither changed nor counted.
            if (orState == SelectedState.RESOLVABLE_SELECTION_CANDIDATE
                && !outVKey.wasStateSetInOp()) {
              if (_log.isLoggable(Level.FINEST))
                _log.finest("Selecting selection candidate " + outVKey);
              setVertexState(outV, SelectedState.SELECTED);
              numSelectedOptions++;
            }
            break;
          // A nested condition that is a selection candidate counts as a chosen option and is not
          // modified.
          case RESOLVABLE_SELECTION_CANDIDATE:
          case RESOLVED_SELECTION_CANDIDATE:
            numSelectedOptions++;
            break;
          case SELECTED:
            if (!outVKey.wasStateSetInOp()) {
              if (_log.isLoggable(Level.FINEST))
                _log.finest("Selecting vertex which was selected in prior sessions " + outVKey);
              setVertexState(outV, SelectedState.SELECTED);
            }
            numSelectedOptions++;
            break;
          // A possible candidate can't be picked deterministically, so it is set NOTSELECTED and
          // not counted.
          case POSSIBLE_SELECTION_CANDIDATE:
            if (_log.isLoggable(Level.FINEST))
              _log.finest("Unselecting not deterministically resolvable vertex " + outVKey);
            setVertexState(outV, SelectedState.NOTSELECTED);
            break;
          case NOTSELECTED:
            // NOTSELECTED prerequisites that are not TINFO are neither changed nor counted.
            if (outVKey.getType() == VKey.VType.TINFO) {
              switch (outVKey.getInstalledState()) {
                case INSTALLED:
                  numSelectedOptions++;
                  break;
                case COND_CONFL:
                case NOTINSTALLED:
                  // for RESOLVABLE ORS, simply select the vertex and count
                  // it as SELECTED.
                  // If the OR is NOT RESOLVABLE, the candidate is not
                  // auto-selected.
                  if (orState == SelectedState.RESOLVABLE_SELECTION_CANDIDATE) {
                    if (_log.isLoggable(Level.FINEST))
                      _log.finest("Selecting selection candidate " + outVKey);
                    setVertexState(outV, SelectedState.SELECTED);
                    numSelectedOptions++;
                  }
                  break;
              }
            }
            break;
        }
      }
    }

    // Example: a resolvable OR with two NOTINSTALLED TINFO prerequisites records both as selected,
    // counts 2, and clears _allOrsResolved. A resolved OR with the same options selects neither,
    // counts 0, and is listed as unresolved.
    if (numSelectedOptions == 0) {
      _log.severe("None of the OR options were selected " + vKey);
      _unresolvedPrereqs.add(vertex);
    } else if (orState == SelectedState.RESOLVABLE_SELECTION_CANDIDATE
               && numSelectedOptions > 1) {
      _log.severe("More than one options was selected for RESOLVABLE OR " + vKey);
      _allOrsResolved = false;
    } else if (_log.isLoggable(Level.FINEST)) {
      _log.finest("OR was resolved " + vKey);        
    }
      // for non-resolvable ORs, multiple options can be selected
  }

  /**
   * Every option of an AND must hold, so each failure is counted instead of each success; changes
   * made to other options are not undone when one fails.
   */
  private void finalizeAndState(TVertex vertex) {
    VKey vKey = vertex.getKey();
    assert vKey.getType() == VType.AND_COND 
           &&
           (vKey.getSelectedState() == SelectedState.RESOLVED_SELECTION_CANDIDATE
            || 
            vKey.getSelectedState() == SelectedState.RESOLVABLE_SELECTION_CANDIDATE);
    
    if (_log.isLoggable(Level.FINEST)) {
      _log.finest("Finalizing state for AND vertex " + vertex);
    }
    
    // The AND itself is set SELECTED before its options are checked, as in finalizeOrState.
    setVertexState(vertex, SelectedState.SELECTED);
    int numUnresolvedOptions = 0;
    for (TEdge outEdge : _graph.getOutgoingEdges(vertex)) {
      TVertex outV = outEdge.getDest();
      VKey outVKey = outV.getKey();
      if (outEdge.getKey().getType() == EKey.EType.CONFLICTS) {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing conflict " + outVKey);
        assert outVKey.getType() == VKey.VType.TINFO 
               || outVKey.getType() == VKey.VType.UNRESOLVED;
        // As for ORs, an UNRESOLVED conflict target is marked CONFLICTS without further checks.
        if (outVKey.getType() == VKey.VType.UNRESOLVED) {
          if (_log.isLoggable(Level.FINEST))
            _log.finest("Marking UNRESOLVED vertex as conflict " + outVKey);
          setVertexState(outV, SelectedState.CONFLICTS);
        } else {
          switch (outVKey.getSelectedState()) {
            case NOTSELECTED:
              switch (outVKey.getInstalledState()) {
                case NOTINSTALLED:
                case COND_CONFL:
                  if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Marking conflict " + outVKey);            
                  }
                  setVertexState(outV, SelectedState.CONFLICTS);
                  break;
                // An installed item that must conflict counts as a failure, while a NOTINSTALLED
                // or COND_CONFL one is simply marked.
                case INSTALLED:
                  _log.severe("Found installed conflict " + outVKey);
                  numUnresolvedOptions++;
                  break;
                case CONFLICTS_WITH_INSTALLED:
                  // ignored
                  break;                
              }
              break;
            case SELECTED:
              // Selected earlier in this operation means a self conflict. If it was selected
              // before this operation, setVertexState records it as a prior-selected conflict.
              if (outVKey.wasStateSetInOp()) {
                _log.severe("Found selected conflict " + outVKey);
                numUnresolvedOptions++;
                _selfConflicts.add(outV);
              } else {
                if (_log.isLoggable(Level.FINEST))
                  _log.finest("Marking conflict candidate " + outVKey);
                setVertexState(outV, SelectedState.CONFLICTS);                
              }
              break;
            case CONFLICTS:
              // Prior-session conflicts are marked again only so that they reach the modified
              // list; they never count as failures.
              if (!outVKey.wasStateSetInOp()) {
                if (_log.isLoggable(Level.FINEST))
                  _log.finest("Marking conflict which was marked in previous sessions " + outVKey);
                setVertexState(outV, SelectedState.CONFLICTS);
              }
              break;
          }
        }
      }
      else { // prerequisite
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Processing prerequisite " + outVKey);
        switch (outVKey.getSelectedState()) {
          case SELECTED:
            if (!outVKey.wasStateSetInOp()) {
              if (_log.isLoggable(Level.FINEST))
                _log.finest("Selecting vertex which was selected in prior sessions " + outVKey);
              setVertexState(outV, SelectedState.SELECTED);
            }
            break;
          // A conflict from an earlier session is switched to selected, but one set in this
          // operation is a self conflict and a failure.
          case CONFLICTS:
            if (outVKey.wasStateSetInOp()) {
              _log.severe("Prerequisite was marked as conflict in this session " + outVKey);
              numUnresolvedOptions++;
              _selfConflicts.add(outV);
            } else {
              if (_log.isLoggable(Level.FINEST))
                _log.finest("Selecting selection candidate " + outVKey);
              setVertexState(outV, SelectedState.SELECTED);            
            }
            break;
          // Unlike the OR case, a possible candidate is not deselected; it only counts as a
          // failure.
          case POSSIBLE_SELECTION_CANDIDATE:
            _log.severe("Found not deterministically resolvable vertex " + outVKey);
            numUnresolvedOptions++;
            break;
          // A NOTSELECTED prerequisite that is not TINFO counts as a failure here, while
          // finalizeOrState ignores it.
          case NOTSELECTED:
            if (outVKey.getType() == VKey.VType.TINFO) {
              switch (outVKey.getInstalledState()) {
                case NOTINSTALLED:
                case COND_CONFL:
                  if (_log.isLoggable(Level.FINEST))
                    _log.finest("Selecting selection candidate " + outVKey);
                  setVertexState(outV, SelectedState.SELECTED);
                  break;
                case CONFLICTS_WITH_INSTALLED:
                  _log.severe("Prerequisite conflicts with installed items " + outVKey);
                  numUnresolvedOptions++;
                  break;
                case INSTALLED:
                  // all ok
                  break;
              }
            } else {
              _log.severe("Found unresolved option " + outVKey);
              numUnresolvedOptions++;
            }
            break;
        }
      }
    }

    // Example: prerequisites INSTALLED and CONFLICTS_WITH_INSTALLED give a count of 1, so the AND
    // is listed once as unresolved.
    if (numUnresolvedOptions > 0) {
      _log.severe("Found " + numUnresolvedOptions + " unresolved options for " + vKey);
      _unresolvedPrereqs.add(vertex);
    }
    else if (_log.isLoggable(Level.FINEST)) {
      _log.finest("AND was resolved " + vKey);        
    }
  }
  
  /**
   * Example: a NOTSELECTED TINFO set to SELECTED goes only to the selected list, and a SELECTED
   * TINFO set to CONFLICTS goes only to the prior-conflict list. Any other vertex or state pair is
   * written directly to the key.
   */
  private void setVertexState(TVertex vertex, SelectedState state) {
    VKey vKey = vertex.getKey();
    boolean setVertexState = true;
    if (vKey.getType() == VType.TINFO 
        && vKey.getSelectedState() != SelectedState.SELECTED
        && state == SelectedState.SELECTED) {
      // The key keeps its previous state, so later reads of it in this operation still see that
      // state.
      _selectedItemVertices.add(vertex);
      // NOTE: the 'selected' state is not set on the vertex here,
      // the vertex is only recorded.
      setVertexState = false;
    }
    if (vKey.getType() == VType.TINFO 
        && vKey.getSelectedState() == SelectedState.SELECTED
        && state == SelectedState.CONFLICTS) {
      _priorSelectedConflicts.add(vertex);
      setVertexState = false;
    }
    if (setVertexState)
      vKey.setSelectedState(state);
    // Added on every call, even when the key itself was not changed.
    _modifiedVertices.add(vertex);
  }

}
