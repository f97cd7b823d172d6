package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.VisitorAdaptor;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Used to mark conditional prerequisites.
 * The visitor should be invoked for conditional (AND or OR) nodes.
 *
 * @see VisitorAdaptor
 */
class ConditionMarker
        extends VisitorAdaptor<VKey, TVertex, EKey, TEdge, DirectedGraph<VKey,TVertex,EKey,TEdge>> {
    private static Logger _log = Logger.getLogger(ConditionMarker.class.getName());
    private DirectedGraph<VKey,TVertex,EKey,TEdge> _graph;

    /**
     * Binds this marker to one graph; preOp rejects any other graph so that edge lookups in _graph
     * match the traversal.
     */
    public ConditionMarker(DirectedGraph<VKey,TVertex,EKey,TEdge> graph) {
        super();
        _graph = graph;
    }

    @Override
    public void preOp(DirectedGraph<VKey,TVertex,EKey,TEdge> graph) {
        // Compares by identity, not equals, so an equal but distinct graph instance is still
        // rejected.
        if (_graph != graph) {
            throw new IllegalArgumentException("Graph is not the one this visitor was created with!!!");
        }
    }

    @Override
    public boolean preVisit(TEdge edge, TVertex vertex) {
        if (_log.isLoggable(Level.FINEST)) {
            _log.finest(">>> pre-visit " + "vertex " + vertex +
                        " reached using edge " + edge);
        }

        VKey vKey = vertex.getKey();

        // Traversal continues only below AND/OR vertices that have conditional prerequisites;
        // every other vertex, including the start vertex, stops the descent, so postVisit only
        // ever sets states on reachable conditional chains.
        if ((vKey.getType() == VKey.VType.AND_COND ||
             vKey.getType() == VKey.VType.OR_COND) &&
            (ConditionHelper.hasCondPrereqs(_graph, vertex))) {
            // Only conditional nodes (with conditional prerequisites) are of interest
            if (_log.isLoggable(Level.FINEST)) {
                _log.finest("AND or OR vertex with conditional prerequisites. Continue traversal.");
            }

            return true;
        } else {
            // No conditional prerequisites found. Don't traverse further.
            if (_log.isLoggable(Level.FINEST)) {
                _log.finest("The vertex is not a condition or doesn't have conditional prerequisites. " +
                        "Stop traversal.");
            }

            return false;
        }
    }

    /**
     * Set selection state of the vertex (AND or OR conditional).
     * @param edge Edge
     * @param vertex Vertex
     */
    @Override
    public void postVisit(TEdge edge, TVertex vertex) {
        if (_log.isLoggable(Level.FINEST)) {
            _log.finest("<<< post-visit " + "vertex " + vertex +
                        " reached using edge " + edge);
        }

        VKey vKey = vertex.getKey();

        // Runs after the children have been visited, so prerequisite states of nested conditions
        // are already set when this vertex is evaluated.
        switch (vKey.getType()) {
        case AND_COND:
            setCondAndVertexSelState(vertex);
            break;
        case OR_COND:
            setCondOrVertexSelState(vertex);
            break;
        default:
            if (_log.isLoggable(Level.FINEST)) {
                _log.finest("Vertex is not a condition");
            }

            break;
        }
    }

    /**
     * Computes the AND state as the weakest result over all outgoing edges. It starts at
     * RESOLVED_SELECTION_CANDIDATE, which is kept when there are no outgoing edges. It can drop to
     * RESOLVABLE, then POSSIBLE, or end at NOTSELECTED, which stops the loop at once.
     */
    private void setCondAndVertexSelState(TVertex vertex) {
        VKey vKey = vertex.getKey();
        assert vKey.getType() == VKey.VType.AND_COND;

        if (_log.isLoggable(Level.FINEST)) {
            _log.finest("Resolving AND state for " + vertex);
        }

        // Example: prerequisites that are INSTALLED and RESOLVABLE give RESOLVABLE. Adding a
        // POSSIBLE prerequisite gives POSSIBLE, which later RESOLVABLE edges can't undo.
        VKey.SelectedState andState = VKey.SelectedState.RESOLVED_SELECTION_CANDIDATE;

        // Once the AND node is known to be not selectable the remaining edges are skipped
        edgeLoop:
        for (TEdge outEdge : _graph.getOutgoingEdges(vertex)) {
            TVertex outV = outEdge.getDest();
            VKey outVKey = outV.getKey();

            if (outEdge.getKey().getType() == EKey.EType.CONFLICTS) {
                // Process conflict edge
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Processing conflict " + outVKey);
                }

                assert outVKey.getType() == VKey.VType.TINFO ||
                       outVKey.getType() == VKey.VType.UNRESOLVED;

                // An UNRESOLVED conflict target leaves andState unchanged.
                if (outVKey.getType() == VKey.VType.UNRESOLVED) {
                    // The only unresolved in a conflict edge is selected dependency.
                    // In most cases it's a conflict node (check DGRetreiver)

                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Conflict with UNRESOLVED vertex. Holds by its nature " + outVKey);
                    }
                } else {
                switch (outVKey.getSelectedState()) {
                case SELECTED:
                    // if one of the prerequisites/conflicts is selected - this
                    // belongs to a selected dependency which will also be treated as a conflict
                    if (outVKey.wasStateSetInOp()) {
                        // conflict selected in the same session
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Conflict was selected in the current session " + outVKey);
                        }

                        andState = VKey.SelectedState.NOTSELECTED;
                        break edgeLoop;
                    } else {
                        // Conflict selected by conditional node in the previous session
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Conflict is selected during prior sessions. " +
                                        "Treat as conflict candidate " + outVKey);
                        }

                        // POSSIBLE is never downgraded back to RESOLVABLE; this guard repeats at
                        // every RESOLVABLE assignment below and keeps the result independent of
                        // edge order.
                        if (andState != VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE) {
                            andState = VKey.SelectedState.RESOLVABLE_SELECTION_CANDIDATE;
                        }
                    }
                    break;

                case CONFLICTS:
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Conflict is already marked as conflict " + outVKey);
                    }

                    break;

                case NOTSELECTED:
                    // A NOTSELECTED/INSTALLED conflict target makes the AND unselectable.
                    // CONFLICTS_WITH_INSTALLED, NOTINSTALLED and COND_CONFL leave the state
                    // unchanged.
                    switch (outVKey.getInstalledState()) {
                    case INSTALLED:
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Found installed conflict "+ outVKey);
                        }

                        // don't have to select the node
                        // but set to conflict
                        andState = VKey.SelectedState.NOTSELECTED;
                        break edgeLoop;

                    case CONFLICTS_WITH_INSTALLED:
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Conflict already confclicts with installed items " + outVKey);
                        }

                        break;

                    case NOTINSTALLED:
                    case COND_CONFL:
                        // if its not installed and not marked as a conflict
                        // (not selected at this stage) dont bother as it
                        // will be marked as a conflict in the finish stage.
                        //
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Vertex is not installed and not selected. Will be " +
                                        "marked as conflict by condition finalizer " + outVKey);
                        }
                        break;
                    }
                    break;
                }
                }
            } else {
                // process prerequisite edge
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Processing prerequisite " + outVKey);
                }

                switch (outVKey.getSelectedState()) {
                case SELECTED:   // prereq selected in a this session
                case RESOLVED_SELECTION_CANDIDATE:
                    // TODO: Is it ok to process resolved prereqs here?
                    // Weren't they added to the graph by producers already?
                    // (Not sure about patch-bead dependencies.)
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Prerequisite is selected or resolved " + outVKey);
                    }

                    // Continue with next vertex
                    break;

                case CONFLICTS:
                    if (outVKey.wasStateSetInOp()) {
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Prerequisite was marked as conflict in the " +
                                        "current session " + outVKey);
                        }

                        andState = VKey.SelectedState.NOTSELECTED;
                        break edgeLoop;
                    } else {
                        // A prerequisite was marked as a conflict in the previous session.
                        // Its state should be changed at this session before actually selecting
                        // the conditional node. Treat it as resolvable selection candidate.
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Prerequisite was marked as conflict in prior sessions. " +
                                        "Treat as selection candidate " + outVKey);
                        }

                        if (andState != VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE) {
                            andState = VKey.SelectedState.RESOLVABLE_SELECTION_CANDIDATE;
                        }
                    }

                    break;

                case POSSIBLE_SELECTION_CANDIDATE:
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Prerequisite is possibly resolvable " + outVKey);
                    }

                    // Assigned unconditionally, since POSSIBLE is the weakest non-failing state.
                    andState = VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE;

                    // Continue with next vertex
                    break;

                case RESOLVABLE_SELECTION_CANDIDATE:
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Prerequisite is resolvable " + outVKey);
                    }

                    if (andState != VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE) {
                        andState = VKey.SelectedState.RESOLVABLE_SELECTION_CANDIDATE;
                    }

                    break;

                case NOTSELECTED:
                    // Only TINFO prerequisites can be NOTSELECTED yet satisfiable; any other type
                    // (an unresolved reference) makes the AND unselectable.
                    if (outVKey.getType() == VKey.VType.TINFO) {
                        switch (outVKey.getInstalledState()) {
                        case INSTALLED:
                            if (_log.isLoggable(Level.FINEST)) {
                                _log.finest("Prerequisite is already installed " + outVKey);
                            }

                            // Skips to the next edge, leaving andState unchanged.
                            continue;

                        case CONFLICTS_WITH_INSTALLED:
                            if (_log.isLoggable(Level.FINEST)) {
                                _log.finest("Prerequisite is marked as conflict with installed items " +
                                            outVKey);
                            }

                            andState = VKey.SelectedState.NOTSELECTED;
                            break edgeLoop;

                        case NOTINSTALLED:
                            // fallthrough to COND_CONFL
                        case COND_CONFL:
                            // Not selected prerequisite
                            // Should be selected to resolve

                            if (_log.isLoggable(Level.FINEST)) {
                                _log.finest("Not selected prerequisite. Treat as selection " +
                                            "candidate " + outVKey);
                            }

                            if (andState != VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE) {
                                andState = VKey.SelectedState.RESOLVABLE_SELECTION_CANDIDATE;
                            }

                            break;
                        }
                    } else {
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Unresolved prerequisite " + outVKey);
                        }

                        andState = VKey.SelectedState.NOTSELECTED;
                        break edgeLoop;
                    }

                    break;
                }
            }
        }

        if (_log.isLoggable(Level.FINEST)) {
            _log.finest("AND state after prerequisites evaluation: " + andState);
        }

        // Written once, after the loop, so an early break still stores the state reached at that
        // point.
        vKey.setSelectedState(andState);
    }

    /**
     * Computes the OR state, starting from NOTSELECTED. Any satisfied alternative sets RESOLVED
     * and ends the loop. The first unsatisfied but selectable alternative gives RESOLVABLE, and a
     * second one gives POSSIBLE, because a choice is then needed. Each such alternative edge is
     * passed to the resolver when one is present.
     */
    private void setCondOrVertexSelState(TVertex vertex) {
        VKey vKey = vertex.getKey();
        assert vKey.getType() == VKey.VType.OR_COND;

        if (_log.isLoggable(Level.FINEST)) {
            _log.finest("Resolving OR state for " + vertex);
        }

        // The resolver is optional; all resolver calls are guarded against null.
        OrResolver resolver = vertex.getKey().getResolver();

        if (resolver != null) {
            // Candidates are cleared before each evaluation, so a revisit doesn't pile up stale
            // edges.
            resolver.reset();
        }

        VKey.SelectedState orState = VKey.SelectedState.NOTSELECTED;

        // Once the OR node is resolved the remaining edges are skipped
        edgeLoop:
        for (TEdge outEdge : _graph.getOutgoingEdges(vertex)) {
            TVertex outV = outEdge.getDest();
            VKey outVKey = outV.getKey();

            if (outEdge.getKey().getType() == EKey.EType.CONFLICTS) {
                // Process conflict edge
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Processing conflict " + outVKey);
                }

                assert outVKey.getType() == VKey.VType.TINFO ||
                       outVKey.getType() == VKey.VType.UNRESOLVED;

                if (outVKey.getType() == VKey.VType.UNRESOLVED) {
                    // The only unresolved in a conflict edge is selected dependency.
                    // In most cases it's a conflict node (check DGRetreiver)

                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Conflict with UNRESOLVED vertex. Holds by its nature " + outVKey);
                    }

                    // OR node is resolvable.
                    orState = VKey.SelectedState.RESOLVED_SELECTION_CANDIDATE;
                    break edgeLoop;
                } else {
                switch (outVKey.getSelectedState()) {
                case SELECTED:
                    // if one of the prerequisites/conflicts is selected - this
                    // belongs to a selected dependency which will also be treated as a conflict
                    if (outVKey.wasStateSetInOp()) {
                        // conflict selected in the same session
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Conflict was selected in the current session " + outVKey);
                        }

                        break;
                    } else {
                        // Conflict selected by conditional node in the previous session
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Conflict is selected during prior sessions. " +
                                        "Treat as conflict candidate " + outVKey);
                        }

                        // Example: the first candidate edge gives RESOLVABLE and a second gives
                        // POSSIBLE. With no candidates and no satisfied edge the state stays
                        // NOTSELECTED.
                        if (orState == VKey.SelectedState.NOTSELECTED) {
                            // possible resolvable
                            orState = VKey.SelectedState.RESOLVABLE_SELECTION_CANDIDATE;
                        } else {
                            // Will be resolved in the new OR resolver
                            orState = VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE;
                        }

                        if (resolver != null) {
                            resolver.addCandidate(outEdge);
                        }
                    }

                    break;

                case CONFLICTS:
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Conflict is already marked as conflict " + outVKey);
                    }

                    // OR node is resolvable.
                    orState = VKey.SelectedState.RESOLVED_SELECTION_CANDIDATE;

                    break edgeLoop;

                case NOTSELECTED:
                    switch (outVKey.getInstalledState()) {
                    case INSTALLED:
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Found installed conflict "+ outVKey);
                        }

                        break;

                    case CONFLICTS_WITH_INSTALLED:
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Conflict already confclicts with installed items " + outVKey);
                        }

                        // OR node is already resolved.
                        orState = VKey.SelectedState.RESOLVED_SELECTION_CANDIDATE;

                        break edgeLoop;

                    case NOTINSTALLED:
                    case COND_CONFL:
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Vertex is not installed and not selected. Treat " +
                                        "as conflict candidate " + outVKey);
                        }

                        if (orState == VKey.SelectedState.NOTSELECTED) {
                            // possible resolvable
                            // conf candidate - which should be unselected
                            orState = VKey.SelectedState.RESOLVABLE_SELECTION_CANDIDATE;
                        } else {
                            // Will be resolved in the new OR resolver
                            orState = VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE;
                        }

                        if (resolver != null) {
                            resolver.addCandidate(outEdge);
                        }

                        break;
                    }
                    break;
                }
                }
            } else {
                // process prerequisite edge
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Processing prerequisite " + outVKey);
                }

                switch (outVKey.getSelectedState()) {
                case SELECTED:   // prereq selected in a this session
                    // Fall through to RESOLVED_SELECTION_CANDIDATE
                case RESOLVED_SELECTION_CANDIDATE:
                    // Resolved item doesn't mean that there will be an immediate selection.
                    // TODO: verify if the code below is OK;
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Prerequisite is selected or resolved " + outVKey);
                    }

                    // OR node is resolvable (and resolved :)).
                    orState = VKey.SelectedState.RESOLVED_SELECTION_CANDIDATE;

                    break edgeLoop;

                case CONFLICTS:
                    if (outVKey.wasStateSetInOp()) {
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Prerequisite was marked as conflict in the " +
                                        "current session " + outVKey);
                        }

                        break;
                    } else {
                        // A prerequisite was marked as a conflict in the previous session.
                        // Its state should be changed at this session before actually selecting
                        // the conditional node. Treat it as resolvable selection candidate.
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Prerequisite was marked as conflict in prior sessions. " +
                                        "Treat as selection candidate " + outVKey);
                        }

                        if (orState == VKey.SelectedState.NOTSELECTED) {
                            // possible resolvable
                            orState = VKey.SelectedState.RESOLVABLE_SELECTION_CANDIDATE;
                        } else {
                            // Will be resolved in the new OR resolver
                            orState = VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE;
                        }

                        if (resolver != null) {
                            resolver.addCandidate(outEdge);
                        }
                    }

                    break;

                case POSSIBLE_SELECTION_CANDIDATE:
                    // A POSSIBLE prerequisite makes the OR POSSIBLE whatever was seen before it.
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Prerequisite is possibly resolvable " + outVKey);
                    }
                    // Will be resolved in the new OR resolver
                    orState = VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE;

                    if (resolver != null) {
                        resolver.addCandidate(outEdge);
                    }

                    break;

                case RESOLVABLE_SELECTION_CANDIDATE:
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Prerequisite is resolvable " + outVKey);
                    }

                    if (orState == VKey.SelectedState.NOTSELECTED) {
                        // possible resolvable
                        orState = VKey.SelectedState.RESOLVABLE_SELECTION_CANDIDATE;
                    } else {
                        // Will be resolved in the new OR resolver
                        orState = VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE;
                    }

                    if (resolver != null) {
                        resolver.addCandidate(outEdge);
                    }

                    break;

                case NOTSELECTED:
                    if (outVKey.getType() == VKey.VType.TINFO) {
                        switch (outVKey.getInstalledState()) {
                        case INSTALLED:
                            if (_log.isLoggable(Level.FINEST)) {
                                _log.finest("Prerequisite is already installed " + outVKey);
                            }

                            // OR node is already resolved.
                            orState = VKey.SelectedState.RESOLVED_SELECTION_CANDIDATE;

                            break edgeLoop;

                        case CONFLICTS_WITH_INSTALLED:
                            if (_log.isLoggable(Level.FINEST)) {
                                _log.finest("Prerequisite is marked as conflict with " +
                                            "installed items " + outVKey);
                            }

                            break;

                        case NOTINSTALLED:
                            // fallthrough to COND_CONFL
                        case COND_CONFL:
                            // Not selected prerequisite
                            // Should be selected to resolve

                            if (_log.isLoggable(Level.FINEST)) {
                                _log.finest("Not selected prerequisite. Treat as selection " +
                                            "candidate " + outVKey);
                            }

                            if (orState == VKey.SelectedState.NOTSELECTED) {
                                orState = VKey.SelectedState.RESOLVABLE_SELECTION_CANDIDATE;
                            } else {
                                // Will be resolved in the new OR resolver
                                orState = VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE;
                            }

                            if (resolver != null) {
                                resolver.addCandidate(outEdge);
                            }

                            break;
                        }
                    } else {
                        // An unresolved prerequisite adds no candidate and leaves orState
                        // unchanged. This case falls out of the switch without a break because it
                        // is the last one.
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Unresolved prerequisite " + outVKey);
                        }
                    }
                }
            }
        }

        if (_log.isLoggable(Level.FINEST)) {
            _log.finest("OR state after prerequisites evaluation: " + orState);
        }

        // The resolver may upgrade POSSIBLE to RESOLVABLE. Without a resolver, a POSSIBLE result
        // stays POSSIBLE.
        if (orState == VKey.SelectedState.POSSIBLE_SELECTION_CANDIDATE &&
            resolver != null && resolver.isResolvable()) {
            orState = VKey.SelectedState.RESOLVABLE_SELECTION_CANDIDATE;

            if (_log.isLoggable(Level.FINEST)) {
                _log.finest("OR state was upgraded to " + orState + " using resolver");
            }
        }

        vKey.setSelectedState(orState);
    }
}
