package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.VisitorAdaptor;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Marks all intermediate AND & OR vertices as conditionally satisfied
 */
class InstalledCondCandMarker
  extends VisitorAdaptor<VKey,TVertex,EKey,TEdge,DirectedGraph<VKey,TVertex,EKey,TEdge>>
{
  private static Logger _log = 
    Logger.getLogger(InstalledCondCandMarker.class.getName());

  //---------------------------------------------------------------------------
  // Visitor's internal state
  //---------------------------------------------------------------------------

  private DirectedGraph<VKey,TVertex,EKey,TEdge> _graph;

  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------

  public InstalledCondCandMarker(DirectedGraph<VKey,TVertex,EKey,TEdge> graph)
  {
    _graph = graph;
  }

  //---------------------------------------------------------------------------
  // VisitorAdaptor overrides
  //---------------------------------------------------------------------------

  @Override
  public void preOp(DirectedGraph<VKey,TVertex,EKey,TEdge> graph)
  {
    // Only checks the graph; there is no state to reset here.
    if (_graph != graph)
    {
      throw new IllegalArgumentException(
        "Graph is not the one this visitor was created with!!!");
    }
  }

  /**
   * The first visit moves a candidate to COND_PREREQ, and that change is what lets the walk go on
   * below it.
   */
  @Override
  public boolean preVisit(TEdge edge, TVertex vertex)
  {
    if (_log.isLoggable(Level.FINEST)) 
      _log.finest(">>> pre-visit vertex " + vertex + " reached using edge " + edge);

    VKey vKey = vertex.getKey();

    // step 1: if vertex is still candidate, mark it as satisfied
    if (vKey.getInstalledState() ==
        VKey.InstalledState.COND_PREREQ_CANDIDATE)
    {
      // Only AND/OR vertices are expected to be candidates.
      assert (vKey.getType() == VKey.VType.AND_COND ||
              vKey.getType() == VKey.VType.OR_COND);

      vKey.setInstalledState(VKey.InstalledState.COND_PREREQ);

      // now check for EXCLUDES and mark them as conflicts
      for (TEdge outE : _graph.getOutgoingEdges(vertex))
      {
        VKey outVKey = outE.getDest().getKey();

        // Only exclusion targets still in COND_CONFL_CANDIDATE are promoted; targets in other
        // states keep theirs.
        if (outE.getKey().getType() == EKey.EType.CONFLICTS &&
            outVKey.getInstalledState() ==
            VKey.InstalledState.COND_CONFL_CANDIDATE)
        {
          // Promoted because the vertex that excludes it is now treated as satisfied.
          outVKey.setInstalledState(VKey.InstalledState.COND_CONFL);
        }
      }
    }
    
    // step 2: check if traversal on prerequisites can continue.
    // do not traverse if vertex itself is not a candidate 
    // (when starting vertex)
    // and keep it if there are no prerequisites
    return ((edge == null ||
             vKey.getInstalledState() ==
             VKey.InstalledState.COND_PREREQ) &&
            ConditionHelper.hasCandidateInstPrereqs(_graph, vertex));
  }
}
