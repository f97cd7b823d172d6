package com.oracle.cie.dependency;

import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.VisitorAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Collects the TINFO vertices that are SELECTED and reachable from the start vertex through
 * selected AND/OR vertices. Traversal stops at each source found, so a source's own dependencies
 * are not collected.
 */
class ConflictSourceFinder
    extends VisitorAdaptor<VKey,TVertex,EKey,TEdge,DirectedGraph<VKey,TVertex,EKey,TEdge>> {

    private static Logger _log = Logger.getLogger(ConflictSourceFinder.class.getName());
    private DirectedGraph<VKey,TVertex,EKey,TEdge> _graph;
    private List<TVertex> _conflictSourceItems = new ArrayList<TVertex>();

    ConflictSourceFinder(DirectedGraph<VKey,TVertex,EKey,TEdge> graph) {
        super();
        _graph = graph;
    }

    public List<TVertex> getConflictSourceItems() {
        return _conflictSourceItems;
    }

    @Override
    public void preOp(DirectedGraph<VKey,TVertex,EKey,TEdge> graph) {
        if (_graph != graph) {
            throw new IllegalArgumentException("Graph is not the one this visitor was created with!!!");
        }

        // Results are cleared per traversal; the returned list is the live field and changes on
        // the next run.
        _conflictSourceItems.clear();
    }

    @Override
    public boolean preVisit(TEdge edge, TVertex vertex) {
        VKey vKey = vertex.getKey();
        if (_log.isLoggable(Level.FINEST)) {
            _log.finest(">>> pre-visit " + "vertex " + vKey +
                        " reached using edge " + edge);
        }

        // this is a start vertex
        if (edge == null) {
            if (_log.isLoggable(Level.FINEST)) {
                _log.finest("Start vertex. Continue traversal.");
            }

            return true;
        }

        // A vertex that is not SELECTED can have no selected conflict sources below it, so that
        // branch is pruned.
        if (vKey.getSelectedState() != VKey.SelectedState.SELECTED) {
            if (_log.isLoggable(Level.FINEST)) {
                _log.finest("Vertex is not selected. Stop traversal.");
            }

            // Current vertex is not selected. No selected conflict dependencies can be found downwards.
            return false;
        }

        if (edge.getKey().getType() == EKey.EType.CONFLICTS) {

            if (vKey.getType() == VKey.VType.TINFO) {
                // Direct conflict source
                // We should not proceed beyond these nodes.
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Found direct conflict source. Adding to conflict sources list. Stop traversal.");
                }

                _conflictSourceItems.add(vertex);

                return false; // stop processing as this is a root
            } else {
                // Continue with next vertex
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("AND or OR conflicting vertex. Continue traversal.");
                }

                return true;
            }
        } else {
            // PREREQ

            if (edge.getDest().getKey().getType() == VKey.VType.TINFO) {
                // selections are dependencies (which can be treated as conflicts).
                // We should not proceed beyond these nodes.

                if (_log.isLoggable(Level.FINEST)) {
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Vertex is dependent of the starting vertex. " +
                                "Stop traversal.");
                    }
                }

                return false;
            } else {
                if (vKey.getType() == VKey.VType.TINFO) {
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Found indirect conflict source. " +
                                "Adding to conflict sources list. Stop traversal.");
                    }

                    _conflictSourceItems.add(vertex);

                    // stop processing as this is a root item which is SELECTED
                    // we cant proceed below it otherwise if it were conflicting it would not be selected
                    return false;
                } else {
                    // intermediate node do nothing
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Intermediate AND or OR vertex. Continue traversal.");
                    }
                    return true;
                }
            }
        }
    }
}
