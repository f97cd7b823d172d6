/*
 * Static read-only checks on a vertex's outgoing edges, where the edge type (CONFLICTS or not)
 * decides which installed or selected state makes a destination count. ConditionFinalizer uses
 * hasCondPrereqs to decide whether traversal continues and isOrSatisfied to skip ORs that already
 * have a selected option. No method here changes any vertex state.
 */
package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DirectedGraph;

import java.util.logging.Level;
import java.util.logging.Logger;

class ConditionHelper {
  private static Logger _log = Logger.getLogger(ConditionHelper.class.getName());

  /**
   * Returns on the first non-conflict edge to an OR or AND condition; a vertex with no outgoing
   * edges gives false.
   */
  public static boolean hasCondPrereqs(DirectedGraph<VKey, TVertex, EKey, TEdge> graph, 
                                       TVertex vertex) {
    VKey vKey = vertex.getKey();
    for (TEdge outE : graph.getOutgoingEdges(vertex)) {
      VKey outKey = outE.getDest().getKey();
      VKey.VType prereqType = outKey.getType();
      if (outE.getKey().getType() == EKey.EType.CONFLICTS)
        continue;
      if (prereqType == VKey.VType.OR_COND
          || prereqType == VKey.VType.AND_COND) {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Found conditinal prerequisite " +
                      outKey + " for vertex " + vKey);
        return true;
      }
    }
    if (_log.isLoggable(Level.FINEST))
      _log.finest("Found no conditinal prerequisites for vertex " + vKey);
    return false;
  }

  /**
   * Counts possible options: conflict targets that are not installed, and non-conflict targets
   * that are installed or COND_PREREQ_CANDIDATE. Example: one such conflict and one installed
   * prerequisite give 2, so true; a single option gives false.
   */
  public static boolean isMultipleInstChoiceOr(DirectedGraph<VKey, TVertex, EKey, TEdge> graph, 
                                                TVertex vertex) {
    VKey vKey = vertex.getKey();
    assert vKey.getType() == VKey.VType.OR_COND;
    int choiceCount = 0;
    for (TEdge outEdge : graph.getOutgoingEdges(vertex)) {
      TVertex outV = outEdge.getDest();
      VKey outVKey = outV.getKey();
      // an option is either a conflict which is not installed or a prereq
      // which is installed or COND_PREREQ_CANDIDATE
      if ((outEdge.getKey().getType() == EKey.EType.CONFLICTS && 
           outVKey.getInstalledState() != VKey.InstalledState.INSTALLED) ||
          (outEdge.getKey().getType() != EKey.EType.CONFLICTS &&
           (outVKey.getInstalledState() == VKey.InstalledState.INSTALLED ||
            outVKey.getInstalledState() == VKey.InstalledState.COND_PREREQ_CANDIDATE))) {
        if (_log.isLoggable(Level.FINEST)) {
          _log.finest("Found OR option " + outVKey);            
        }
        choiceCount++;
      }
    }
    if (_log.isLoggable(Level.FINEST))
      _log.finest("Found " + choiceCount + " possible option(s) for " + vKey);
    return choiceCount > 1;
  }

  /**
   * Stops at the first non-conflict edge whose target is COND_PREREQ_CANDIDATE; conflict edges are
   * skipped whatever their target.
   */
  public static boolean hasCandidateInstPrereqs(DirectedGraph<VKey, TVertex, EKey, TEdge> graph, 
                                                 TVertex vertex) {
    VKey vKey = vertex.getKey();
    for (TEdge outE : graph.getOutgoingEdges(vertex)) {
      VKey outKey = outE.getDest().getKey();
      if (outE.getKey().getType() == EKey.EType.CONFLICTS)
        continue;
      if (outKey.getInstalledState() == VKey.InstalledState.COND_PREREQ_CANDIDATE) {
        if (_log.isLoggable(Level.FINEST))
          _log.finest("Found conditinal prerequisite " +
                      outKey + " for vertex " + vKey);
        return true;
      }
    }
    if (_log.isLoggable(Level.FINEST))
      _log.finest("Found no conditinal prerequisites for vertex " + vKey);
    return false;
  }

  /**
   * True when at least one option is already taken, as counted by getNumSelOrOptions.
   */
  public static boolean isOrSatisfied(DirectedGraph<VKey, TVertex, EKey, TEdge> graph, 
                                       TVertex vertex) {
    return getNumSelOrOptions(graph, vertex) > 0;
  }

  
  public static boolean hasMultipleSelOptions(DirectedGraph<VKey, TVertex, EKey, TEdge> graph, 
                                               TVertex vertex) {
    return getNumSelOrOptions(graph, vertex) > 1;
  }

  /**
   * Unlike the other checks, a prerequisite edge counts only if it is exactly REQUIRES. Example: a
   * REQUIRES edge to an INSTALLED item plus a CONFLICTS edge to a SELECTED item gives 1, because
   * the conflict target is not CONFLICTS or CONFLICTS_WITH_INSTALLED.
   */
  public static int getNumSelOrOptions(DirectedGraph<VKey, TVertex, EKey, TEdge> graph, 
                                        TVertex vertex) {
    VKey vKey = vertex.getKey();
    assert vKey.getType() == VKey.VType.OR_COND;
    int selOptions = 0;
    for (TEdge outEdge : graph.getOutgoingEdges(vertex)) {
      TVertex outV = outEdge.getDest();
      VKey outVKey = outV.getKey();
      // check whether it's an option (prereq or conf) which is either
      // currently installed or selected
      if ((outEdge.getKey().getType() == EKey.EType.CONFLICTS && 
           (outVKey.getInstalledState() == VKey.InstalledState.CONFLICTS_WITH_INSTALLED
            ||
            outVKey.getSelectedState() == VKey.SelectedState.CONFLICTS)) ||
          (outEdge.getKey().getType() == EKey.EType.REQUIRES &&
           (outVKey.getInstalledState() == VKey.InstalledState.INSTALLED ||
            outVKey.getSelectedState() == VKey.SelectedState.SELECTED))) {
        if (_log.isLoggable(Level.FINEST)) {
          _log.finest("Found selected option " + outVKey + " for " + vKey);
        }
        selOptions++;
      }
    }
    if (_log.isLoggable(Level.FINEST))
      _log.finest("Found " + selOptions + " selected options for " + vKey);
    return selOptions;
  }

}
