package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.VisitorAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Unselects depended vertices for operation's selected vertex which is
 * supposed to be starting vertex for traverse.
 * 
 * Usage: new DepUnselector -> [graph.traverse()] -> getUnselectedItems() ->
 * getConflicts()/hasErrors()
 * 
 */
class DepUnselector
  extends VisitorAdaptor<VKey,TVertex,EKey,TEdge,DirectedGraph<VKey,TVertex,EKey,TEdge>>
{
  private static Logger _log = 
    Logger.getLogger(DepUnselector.class.getName());

  //---------------------------------------------------------------------------
  // Visitor's internal state
  //---------------------------------------------------------------------------

  private DirectedGraph<VKey,TVertex,EKey,TEdge> _graph;
  /**
   * Holds item vertices only, plus the starting vertex when it was already unselected;
   * intermediate AND/OR vertices are never added.
   */
  private List<TVertex> _unselectedItems = new ArrayList<TVertex>();
  /**
   * Vertices that block unselection: installed ones and ones whose state was set earlier in the
   * same operation.
   */
  private List<TVertex> _conflicts = new ArrayList<TVertex>();

  //---------------------------------------------------------------------------
  // Constructor and get methods
  //---------------------------------------------------------------------------

  /**
   * Constructor.
   */
  DepUnselector(DirectedGraph<VKey,TVertex,EKey,TEdge> graph)
  {
    _graph = graph;
  }

  /**
   * Returns the live list, not a copy; it is cleared when the next traversal starts through preOp.
   */
  public List<TVertex> getUnselectedItems()
  {
    return _unselectedItems;
  }
  
  public List<TVertex> getConflicts()
  {
    return _conflicts;
  }

  /**
   * True when at least one conflict was recorded, even if some items were still unselected.
   */
  public boolean hasErrors()
  {
    return !_conflicts.isEmpty();
  }
  //---------------------------------------------------------------------------
  // VisitorAdaptor overrides
  //---------------------------------------------------------------------------

  @Override
  public void preOp(DirectedGraph<VKey,TVertex,EKey,TEdge> graph)
  {
    // State is read through _graph during visits, so traversing another graph with this visitor
    // would mix the two graphs.
    if (_graph != graph)
    {
      throw new IllegalArgumentException(
        "Graph is not the one this visitor was created with!!!");
    }
    // Clearing here lets one instance be reused across traversals without carrying over results.
    _unselectedItems.clear();
    _conflicts.clear();
  }

  /**
   * Returning false stops the walk past this vertex. The checks run in order: edge type,
   * installed, selected, OR still held, set in this operation, and only then unselection.
   */
  @Override
  public boolean preVisit(TEdge edge, TVertex vertex)
  {
    VKey vKey = vertex.getKey();

    if (_log.isLoggable(Level.FINEST))
      _log.finest(">>> pre-visit vertex " + vKey + " reached using edge " +
                  edge);

    // check for EXCLUDES
    if (edge != null && edge.getKey().getType() == EKey.EType.CONFLICTS)
    {
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Conflict's source. Stop traversal.");
      // A vertex reached through a CONFLICTS edge is the other side of an exclusion, not a
      // dependency, so it is left untouched.
      return false;
    }

    // check if installed
    if (vKey.getInstalledState() == VKey.InstalledState.INSTALLED)
    {
      // unable to unselect installed
      _log.severe("Can not unselect installed vertex. Stop traversal.");
      // Recorded as a conflict rather than skipped silently, so hasErrors() reports it to the
      // caller.
      _conflicts.add(vertex);
      return false;
    }

    // check if the state is SELECTED
    if (vKey.getSelectedState() != VKey.SelectedState.SELECTED)
    {
      // non-selected dependents must not be processed
      if (edge == null)
      {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("The starting vertex is already unselected. Continue traversal.");
        
        // if this is a vertex from which we've started
        _unselectedItems.add(vertex);
        // Only the starting vertex (null edge) continues when it is not selected, so the operation
        // still walks its dependents.
        return true;
      }

      if (_log.isLoggable(Level.FINEST))
        _log.finest("The vertex is not selected. Stop traversal.");
      return false;
    }

    // check for OR condition that is still satisfied. In this case
    // unselection continues not for all intermediate or condition's statisfiers,
    // but just for the one that stopped to be satisfied, if any.
    if (vKey.getType() == VKey.VType.OR_COND &&
        ConditionHelper.isOrSatisfied(_graph, vertex))
    {
      if (_log.isLoggable(Level.FINEST))
        _log.finest("OR still holds, no need to unselect. Stop traversal.");
      // An OR that is still satisfied by another option keeps its state, so the vertices above it
      // are not reached through it.
      return false;
    }

    // Check if custom state was set during processing of current operation.
    // This matters in cases when a vertex is referred by two or more dependents,
    // one of which unselects it and other selects. In such case an item is in
    // unselectable state, it must not be followed. It won't be processed.
    if (vKey.wasStateSetInOp())
    {
      // Checked after the selected and OR tests, so only a selected vertex that would otherwise be
      // unselected can be reported here.
      _log.severe("Found dependent selected during current operation: " + vKey);
      _conflicts.add(vertex);
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Conflict encountered. Stop traversal.");
      return false;
    }

    // if all previous conditions are not met, the dependency can be unselected
    if (vKey.getType() == VKey.VType.TINFO)
    {
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Unselect item vertex.");
      // Only TINFO vertices change state; AND/OR vertices keep SELECTED so later prerequisite
      // processing can still see them.
      vKey.setSelectedState(VKey.SelectedState.NOTSELECTED);

      // save leaf vertex for further processing
      _unselectedItems.add(vertex);
    }
    else
    {
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Preserve state of intermediate AND and OR vertices for correct " +
                    "prerequisite unselection.");
    }

    // continue unselecting up the graph
    if (_log.isLoggable(Level.FINEST))
      _log.finest("Continue traversal.");
    // Intermediate AND/OR vertices also continue, so items further up the graph are reached
    // through them.
    return true;
  }
}
