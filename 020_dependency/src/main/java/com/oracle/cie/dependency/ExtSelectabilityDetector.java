package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.VisitorAdaptor;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Detects if item vertex is reachable from one or more extenally selectable
 * vertices. Cautious visitor in a sense that resets state at the beginning of
 * each operation.
 */
class ExtSelectabilityDetector
  extends VisitorAdaptor<VKey,TVertex,EKey,TEdge,DirectedGraph<VKey,TVertex,EKey,TEdge>>
{
  private static Logger _log =
    Logger.getLogger(ExtSelectabilityDetector.class.getName());

  //---------------------------------------------------------------------------
  // Visitor's internal state
  //---------------------------------------------------------------------------

  private boolean _reachableFromExtSelectable;

  //---------------------------------------------------------------------------
  // Constructor and get methods
  //---------------------------------------------------------------------------

  /**
   * Constructor.
   */
  public ExtSelectabilityDetector()
  {
  }

  /**
   * Valid only after a traversal; the flag is reset in preOp.
   */
  public boolean isReachableFromExtSelectable()
  {
    return _reachableFromExtSelectable;
  }

  //---------------------------------------------------------------------------
  // VisitorAdaptor overrides
  //---------------------------------------------------------------------------

  @Override
  public void preOp(DirectedGraph<VKey,TVertex,EKey,TEdge> graph)
  {
    // This reset is what keeps a reused instance from reporting the previous operation's result.
    _reachableFromExtSelectable = false;
  }

  @Override
  public boolean preVisit(TEdge edge, TVertex vertex)
  {
    VKey vKey = vertex.getKey();

    if (_log.isLoggable(Level.FINEST)) 
      _log.finest(">>> pre-visit vertex " + vKey + " reached using edge " + edge);

    // Tested first so that once a hit is found, every remaining branch is cut at once instead of
    // being walked.
    if (_reachableFromExtSelectable)
    {
      // can stop if ext selectable was already detected
      if (_log.isLoggable(Level.FINEST)) 
        _log.finest("Externally selectable vertex was already detected. Stop traversal.");
      return false;
    }
    else if (edge != null && edge.getKey().getType() == EKey.EType.CONFLICTS ||
             vKey.getSelectedState() != VKey.SelectedState.SELECTED)
    {
      // EXCLUDES do not reach anything, non-selected dependents must not be processed
      if (_log.isLoggable(Level.FINEST)) 
        _log.finest("Conflict source or not selected dependent. Stop traversal.");
      // A CONFLICTS edge or an unselected vertex ends the branch, so only selected paths can count
      // as reaching an externally selectable vertex.
      return false;
    }
    else if (vKey.isExtSelectable())
    {
      // externally selectable vertex detected, stop traversal
      if (_log.isLoggable(Level.FINEST)) 
        _log.finest("Externally selectable vertex. Stop traversal.");
      // An externally selectable vertex is a hit, but the walk does not go past it.
      _reachableFromExtSelectable = true;
      return false;
    }

    if (_log.isLoggable(Level.FINEST)) 
      _log.finest("Intermediate or not extrernally selectable vertex. Continue traversal.");
    return true;
  }
}
