package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.VisitorAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Resolves reachable installed conditions. 
 */
class InstalledConditionResolver
  extends VisitorAdaptor<VKey,TVertex,EKey,TEdge,DirectedGraph<VKey,TVertex,EKey,TEdge>>
{
  /**
   * Conditions are resolved bottom-up in postVisit, once the vertex's prerequisites have been
   * visited.
   */
  private static Logger _log = 
    Logger.getLogger(InstalledConditionResolver.class.getName());

  //---------------------------------------------------------------------------
  // Visitor's internal state
  //---------------------------------------------------------------------------

  private DirectedGraph<VKey,TVertex,EKey,TEdge> _graph;
  /**
   * Works as a stack of the OR vertices with several installation choices on the current path;
   * each is removed in postVisit.
   */
  private List<TVertex> _multipleChoiceOrs;
  /**
   * Set once any AND/OR vertex becomes INSTALLED in this traversal.
   */
  private boolean _ableToResolveCondition;

  //---------------------------------------------------------------------------
  // Constructor, state get
  //---------------------------------------------------------------------------

  public InstalledConditionResolver(DirectedGraph<VKey,TVertex,EKey,TEdge> graph)
  {
    _graph = graph;
    _multipleChoiceOrs = new ArrayList<TVertex>();
  }

  public boolean wasAbleToResolveCondition()
  {
    return _ableToResolveCondition;
  }

  //---------------------------------------------------------------------------
  // VisitorAdaptor overrides
  //---------------------------------------------------------------------------

  @Override
  public void preOp(DirectedGraph<VKey,TVertex,EKey,TEdge> graph)
  {
    if (_graph != graph)
    {
      throw new IllegalArgumentException(
        "Graph is not the one this visitor was created with!!!");
    }

    // Both must be reset each time, because they describe the current traversal only.
    _multipleChoiceOrs.clear();
    _ableToResolveCondition = false;
  }

  /**
   * Unlike the marker, the walk goes on only through COND_PREREQ_CANDIDATE vertices, so vertices
   * that are already resolved are not entered again.
   */
  @Override
  public boolean preVisit(TEdge edge, TVertex vertex)
  {
    if (_log.isLoggable(Level.FINEST)) 
      _log.finest(">>> pre-visit vertex " + vertex + " reached using edge " + edge);

    VKey vKey = vertex.getKey();

    // step 1: Gather ORs with multiple instalation choices
    if (vKey.getType() == VKey.VType.OR_COND)
    {
      if (ConditionHelper.isMultipleInstChoiceOr(_graph, vertex))
      {
        _multipleChoiceOrs.add(vertex);
      }
    }

    if (_log.isLoggable(Level.FINEST))
      _log.finest("Number of ORs with multiple options: " +
                  _multipleChoiceOrs.size());

    // step 2: check if traversal on prerequisites can continue.
    // do not traverse if vertex itself is not a candidate 
    // (when starting vertex)
    // and keep it if there are no prerequisites
    return ((edge == null ||
             vKey.getInstalledState() ==
             VKey.InstalledState.COND_PREREQ_CANDIDATE) &&
            ConditionHelper.hasCandidateInstPrereqs(_graph, vertex));
  }

  @Override
  public void postVisit(TEdge edge, TVertex vertex)
  {
    if (_log.isLoggable(Level.FINEST)) 
      _log.finest("<<< post-visit vertex " + vertex + " reached using edge " + edge);

    VKey vKey = vertex.getKey();

    // clean up if vertex is OR
    if (vKey.getType() == VKey.VType.OR_COND)
    {
      // Removed before this vertex is resolved, so an OR is never counted as an open choice when
      // deciding its own state.
      _multipleChoiceOrs.remove(vertex);
    }

    if (_log.isLoggable(Level.FINEST))
      _log.finest("Number of ORs with multiple options: " +
                  _multipleChoiceOrs.size());

    // trigger conditional resolution logic
    if (vKey.getInstalledState() ==
        VKey.InstalledState.COND_PREREQ_CANDIDATE)
    {
      // Only candidate vertices are resolved; TINFO and other types follow from the AND/OR
      // vertices that refer to them.
      switch (vKey.getType())
      {
      case AND_COND:
        setAndVertexItemState(vertex);
        break;
      case OR_COND:
        setOrVertexItemState(vertex);
        break;
      default:
        // the rest will be determined according to conditional resolution
        // of intermediate vertices they are referred from.
        break;
      }
    }
  }

  //---------------------------------------------------------------------------
  // Helper methods
  //---------------------------------------------------------------------------

  private void setAndVertexItemState(TVertex vertex)
  {
    // Resolves an AND: an unresolved candidate prerequisite blocks it. Conditional conflicts block
    // it only while some multiple-choice OR on the path is still open.
    VKey vKey = vertex.getKey();
    assert (vKey.getType() == VKey.VType.AND_COND &&
            vKey.getInstalledState() == VKey.InstalledState.COND_PREREQ_CANDIDATE);

    List<TVertex> condConflicts = new ArrayList<TVertex>();
    boolean hasCondPrereq = false;

    // check the vertex is installable
    for (TEdge outEdge : _graph.getOutgoingEdges(vertex))
    {
      TVertex outV = outEdge.getDest();
      VKey outVKey = outV.getKey();

      if (outEdge.getKey().getType() == EKey.EType.CONFLICTS)
      {
        if (_log.isLoggable(Level.FINEST)) 
          _log.finest("Processing conflict " + outVKey);

        if (outVKey.getInstalledState() ==
            VKey.InstalledState.COND_CONFL_CANDIDATE)
        {
          // installable candidate's conditional conflict
          condConflicts.add(outV);
        }
      }
      else
      {
        if (_log.isLoggable(Level.FINEST)) 
          _log.finest("Processing prerequisite " + outVKey);

        if (outVKey.getInstalledState() ==
            VKey.InstalledState.COND_PREREQ_CANDIDATE)
        {
          if (_log.isLoggable(Level.FINEST)) 
            _log.finest("Found conditinally satisfied option " + vKey);
          hasCondPrereq = true;
          // One open prerequisite is enough to leave the AND unresolved, so the scan can stop
          // early; condConflicts may then be incomplete, but it is not used on that path.
          break;
        }
      }
    }

    // AND vertex is satisfied if it has no conditional prereqs and either
    // has no conditional conflicts or there were no outstanding options
    // during ORs processing.
    if (hasCondPrereq || 
        (!condConflicts.isEmpty() && 
         !_multipleChoiceOrs.isEmpty()))
    {
      // AND vertex has installation conflict(s) or prerequisite(s)
      if (_log.isLoggable(Level.FINEST))
        _log.finest(vKey + " is unresolved");
      return;
    }
      
    // the vertex is implicitly resolved
    _ableToResolveCondition = true;
    // Once the AND is INSTALLED, its pending conflicts become fixed exclusions.
    vKey.setInstalledState(VKey.InstalledState.INSTALLED);

    if (_log.isLoggable(Level.FINEST))
      _log.finest(vKey + " is resolved");

    // override resolved vertex's conflicts' state with explicit conflicts marker
    // if there were conditional conflicts encountered on this step.
    for (TVertex confl : condConflicts)
    {
      VKey conflKey = confl.getKey();
      if (_log.isLoggable(Level.FINEST))
        _log.finest("Marked " + conflKey + " as " + 
                    VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
      conflKey.setInstalledState(VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
    }
  }

  /**
   * Resolves an OR. It is resolved when any prerequisite is INSTALLED or any exclusion target
   * already conflicts with the installed set.
   */
  private void setOrVertexItemState(TVertex vertex)
  {
    VKey vKey = vertex.getKey();
    assert (vKey.getType() == VKey.VType.OR_COND &&
            vKey.getInstalledState() == 
            VKey.InstalledState.COND_PREREQ_CANDIDATE);

    List<TVertex> condConflicts = new ArrayList<TVertex>();
    boolean resolved = false;
    boolean hasCondPrereq = false;

    for (TEdge outEdge : _graph.getOutgoingEdges(vertex))
    {
      TVertex outV = outEdge.getDest();
      VKey outVKey = outV.getKey();

      if (outEdge.getKey().getType() == EKey.EType.CONFLICTS)
      {
        if (_log.isLoggable(Level.FINEST)) 
          _log.finest("Processing conflict " + outVKey);

        switch (outVKey.getInstalledState())
        {
        case CONFLICTS_WITH_INSTALLED:
          // a conflict with an installed vertex resolves the OR
          resolved = true;
          break;
        case COND_CONFL_CANDIDATE:
          // intermediate conditional conflict
          condConflicts.add(outV);
          break;
        default:
          break;
        }
      }
      else
      {
        if (_log.isLoggable(Level.FINEST)) 
          _log.finest("Processing prerequisite " + outVKey);

        switch (outVKey.getInstalledState())
        {
        case INSTALLED:
          resolved = true;
          break;
        case COND_PREREQ_CANDIDATE:
          hasCondPrereq = true;
          break;
        default:
          break;
        }
      }
    }

    // The fallback needs no open OR choices and no open prerequisites; otherwise a later branch
    // may still decide the OR.
    if (!resolved && _multipleChoiceOrs.isEmpty() && !hasCondPrereq)
    {
      // Exactly one conflict candidate left: for example, options {A installed? no, B open? no}
      // with conflicts {C} means C must be the resolution. Zero or two or more candidates leave
      // the OR unresolved.
      if (condConflicts.size() == 1)
      {
        // Special case when OR contained conditional conflicts and there are
        // no other outstanding OR vertices which means that all alternatives
        // have been checked, but one conditional conflict remains, then the
        // processing vertex becomes resolved as it is the only possible way
        // to resolve this conflict.
        if (_log.isLoggable(Level.FINEST))
          _log.finest(vKey + " is resolved because there was single " +
                      "unconditionally reached conflict remaining.");
        resolved = true;
        
        // This must be the only conflict, so its state is fixed.
        VKey conflKey = condConflicts.get(0).getKey();
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Marked " + conflKey + " as " + 
                      VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
        conflKey.setInstalledState(VKey.InstalledState.CONFLICTS_WITH_INSTALLED);
        // Setting INSTALLED here repeats the assignment made in the resolved branch below; both
        // store the same value.
        vKey.setInstalledState(VKey.InstalledState.INSTALLED);
      }
    }

    if (resolved)
    {
      _ableToResolveCondition = true;
      vKey.setInstalledState(
                             VKey.InstalledState.INSTALLED);

      if (_log.isLoggable(Level.FINEST))
        _log.finest(vKey + " is resolved");
    }
    else
    {
      if (_log.isLoggable(Level.FINEST))
        _log.finest(vKey + " is unresolved.");
    }
  }
}
