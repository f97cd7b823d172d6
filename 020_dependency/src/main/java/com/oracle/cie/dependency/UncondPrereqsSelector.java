/*
 * Walks a dependency graph and sets selection state on vertices it reaches: prerequisites become
 * SELECTED and vertices reached over conflict edges become CONFLICTS. preOp checks the graph and
 * clears every result list. preVisit then handles each vertex: OR nodes are queued, other
 * prerequisites go to selectPrerequisite, conflict targets go to markConflict, and its return
 * value decides whether the walk descends. Each outcome lands in one of the lists that callers
 * read through the getters once the walk ends. The state logic relies on VKey's flag for whether a
 * state was set during the current selection operation.
 */
package com.oracle.cie.dependency;

import com.oracle.cie.dependency.VKey.InstalledState;
import com.oracle.cie.dependency.VKey.SelectedState;
import com.oracle.cie.dependency.VKey.VType;
import com.oracle.cie.dependency.graph.DirectedGraph;
import com.oracle.cie.dependency.graph.VisitorAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Bound to one graph at construction. The getters return the live result lists rather than copies,
 * and the next preOp clears them.
 */
class UncondPrereqsSelector extends VisitorAdaptor<VKey, TVertex, EKey, TEdge, DirectedGraph<VKey, TVertex, EKey, TEdge>> {

    private static Logger _log = Logger.getLogger(UncondPrereqsSelector.class.getName());


    private DirectedGraph<VKey, TVertex, EKey, TEdge> _graph;
    /**
     * Nesting level of the walk. preVisit raises it for every vertex, even when children are
     * skipped, and postVisit lowers it.
     */
    private int _depth;
    /**
     * OR vertices grouped by the depth at which they were reached. The TreeMap keeps the groups in
     * ascending depth order.
     */
    private SortedMap<Integer, List<TVertex>> _unresolvedOrs;
    private List<TVertex> _priorConflictingSelection; // vertices marked as conflict before this operation, now selected as prerequisites
    private List<TVertex> _priorSelectedConflicts; // vertices selected before this operation, now marked as conflict
    /**
     * Vertices in COND_CONFL installed state that were still selected as prerequisites.
     */
    private List<TVertex> _selCondInstConflicts;
    /**
     * Vertices in COND_CONFL installed state that were still marked as conflicts.
     */
    private List<TVertex> _conflCondInstConflicts;
    private List<TVertex> _unresolvedPrereqs;
    /**
     * Vertices both selected and marked as conflict within the same operation. Each appears at
     * most once.
     */
    private List<TVertex> _selfConflicts;
    private List<TVertex> _prereqsConflictingWithInstalled;
    private List<TVertex> _installedConflicts;
    
    public UncondPrereqsSelector(DirectedGraph<VKey, TVertex, EKey, TEdge> graph) {
        _graph = graph;
        _depth = 0;
        _unresolvedOrs = new TreeMap<Integer, List<TVertex>>();
        _priorConflictingSelection = new ArrayList<TVertex>();
        _priorSelectedConflicts = new ArrayList<TVertex>();
        _selCondInstConflicts = new ArrayList<TVertex>();
        _conflCondInstConflicts = new ArrayList<TVertex>();
        _unresolvedPrereqs = new ArrayList<TVertex>();
        _selfConflicts = new ArrayList<TVertex>();
        _prereqsConflictingWithInstalled = new ArrayList<TVertex>();
        _installedConflicts = new ArrayList<TVertex>();
    }
    
    /**
     * Flattens the groups shallowest first, so groups {1:[a], 3:[b, c]} give [a, b, c]. A new list
     * is built on every call.
     */
    public List<TVertex> getUnresolvedOrs() {
        List<TVertex> list = new ArrayList<TVertex>();
        for (List<TVertex> l : _unresolvedOrs.values()) {
            list.addAll(l);
        }
        return list;
    }
    
    public List<TVertex> getPriorConflictingSelection() {
        return _priorConflictingSelection;
    }

    public List<TVertex> getPriorSelectedConflicts() {
        return _priorSelectedConflicts;
    }

    public List<TVertex> getSelCondInstConflicts() {
        return _selCondInstConflicts;
    }

    public List<TVertex> getConflCondInstConflicts() {
        return _conflCondInstConflicts;
    }
    
    public List<TVertex> getUnresolvedPrereqs() {
        return _unresolvedPrereqs;
    }
    
    public List<TVertex> getSelfConflicts() {
        return _selfConflicts;
    }
    
    public List<TVertex> getPrereqsConflictingWithInstalled() {
        return _prereqsConflictingWithInstalled;
    }

    public List<TVertex> getInstalledConflicts() {
        return _installedConflicts;
    }
    
    /**
     * Only these four lists count as errors. OR nodes, prior-state reversals and
     * conditional-installed conflicts are reported but never make this true.
     */
    public boolean hasErrors() {
        return !_unresolvedPrereqs.isEmpty() || !_selfConflicts.isEmpty() ||
               !_prereqsConflictingWithInstalled.isEmpty() || !_installedConflicts.isEmpty();
    }
    
    @Override
    public void preOp(DirectedGraph<VKey, TVertex, EKey, TEdge> graph) {
        // Results belong to the graph given at construction, so walking any other graph is
        // refused.
        if (_graph != graph) {
            throw new IllegalArgumentException("Graph is not the one this visitor was created with!!!");
        }

        // Results of a previous walk are dropped. _depth is not reset here, so it returns to its
        // start only if every preVisit is matched by a postVisit.
        _unresolvedOrs.clear();
        _priorConflictingSelection.clear();
        _priorSelectedConflicts.clear();
        _selCondInstConflicts.clear();
        _conflCondInstConflicts.clear();
        _unresolvedPrereqs.clear();
        _selfConflicts.clear();
        _prereqsConflictingWithInstalled.clear();
        _installedConflicts.clear();
    }

    @Override
    public boolean preVisit(TEdge edge, TVertex vertex) {
        if (_log.isLoggable(Level.FINEST)) {
            _log.finest(">>> pre-visit vertex " + vertex + " reached using edge " + edge);
        }

        VKey vKey = (VKey) vertex.getKey();
        boolean traverseChildren = false;
        // A vertex reached over a CONFLICTS edge is marked as a conflict and its children are left
        // unvisited. A null edge never takes this branch.
        if (edge != null && (edge.getKey().getType() == EKey.EType.CONFLICTS)) {
            markConflict(vertex);
            if (_log.isLoggable(Level.FINEST)) {
                _log.finest("No traversal of conflict prerequisites");
            }
        } else if (vKey.getType() == VType.OR_COND) {
            // OR nodes are not resolved here. They are queued under the current depth and
            // traversal stops, so none of their alternatives is selected by this walk.
            List<TVertex> orList = _unresolvedOrs.get(_depth);
            if (orList == null) {
                orList = new ArrayList<TVertex>();
                _unresolvedOrs.put(_depth, orList);
            }
            orList.add(vertex);
            if (_log.isLoggable(Level.FINEST)) {
                _log.finest("Added vertex to unresolved OR list. Stop traversal.");
            }
        } else {
            // This has to be read before selectPrerequisite, which sets the state and, inside an
            // operation, the set-in-op flag. Read afterwards, every newly selected item would look
            // previously selected and the walk would stop at it.
            boolean wasSelected = vKey.getSelectedState() == SelectedState.SELECTED && vKey.wasStateSetInOp();
            selectPrerequisite(vertex);
            
            // Installed items, and items already selected earlier in this operation, have had their
            // prerequisites handled, so traversal stops there to avoid repeat work and cycles.
            if (vKey.getType() == VType.TINFO &&
                (vKey.getInstalledState() == InstalledState.INSTALLED ||
                 wasSelected)) {
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Item vetex is installed of was previously selected. Stop traversal.");
                }
            } else {
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("AND/OR or notinstalled and newly selected item vertex. Continue traversal.");
                }
                // traverse AND/OR nodes, not installed items (any installed state), and no condition set
                // for prereq or conflict
                    traverseChildren = true;
            }
        }
        // Raised whether or not children are walked, to match the decrement in postVisit.
        _depth++;
        return traverseChildren;
    }

    @Override
    public void postVisit(TEdge edge, TVertex vertex) {
        super.postVisit(edge, vertex);
        _depth--;
    }

    /**
     * Routes one prerequisite vertex by its type, selected state and installed state, either to a
     * result list, to a state change, or to both.
     */
    private void selectPrerequisite(TVertex vertex) {
        VKey vKey = (VKey) vertex.getKey();
        if (_log.isLoggable(Level.FINEST)) {
            _log.finest("Selecting prerequisite " + vKey);
        }
        // Unresolved dependencies cannot be selected, so they are only recorded as errors.
        if (vKey.getType() == VType.UNRESOLVED) {
            _log.fine("Found unresolved prerequisite " + vKey);
            _unresolvedPrereqs.add(vertex);
            return;
        }
        // Selected states without a case here, such as the candidate states, leave the vertex
        // unchanged.
        switch (vKey.getSelectedState()) {
            case NOTSELECTED:
                // INSTALLED and CONFLICTS_WITH_INSTALLED return before setSelectedState, whose
                // assertions reject both.
                switch (vKey.getInstalledState()) {
                    case INSTALLED: {
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Prerequisites is installed. No need to select " + vKey);
                        }
                        return;
                    }
                    case CONFLICTS_WITH_INSTALLED: {
                        _log.fine("Prerequisite conflicts with installed items " + vKey);
                        _prereqsConflictingWithInstalled.add(vertex);
                        return;
                    }
                    // COND_CONFL is recorded and then falls through to be selected like
                    // NOTINSTALLED.
                    case COND_CONFL: {
                        _selCondInstConflicts.add(vertex);
                        break;
                    }
                    case NOTINSTALLED: break;
                    // The remaining conditional and candidate installed states leave the vertex
                    // unchanged.
                    default: return;
                }
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Selecting unselected prerequisite " + vKey);
                }
                vKey.setSelectedState(SelectedState.SELECTED);
                break;
            case SELECTED: {
                // Already set in this operation, so another path has selected it.
                if (vKey.wasStateSetInOp()) {
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Prerequisite already selected in this session " + vKey);
                    }
                    // nothing to do
                    break;
                }
                // selected before this operation, select again
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Reselecting prerequisite " + vKey);
                }
                // Setting the same state again flags it as set in this operation, so later visits
                // treat it as already handled.
                vKey.setSelectedState(SelectedState.SELECTED);
                break;
            }
            case CONFLICTS: {
                // It was marked as a conflict earlier in this operation and is now needed as a
                // prerequisite. It is kept once even if several paths reach it.
                if (vKey.wasStateSetInOp()) {
                    _log.fine("Found prerequisite which was marked as conflict in this session " + vKey);
                    if (!_selfConflicts.contains(vertex)) {
                        _selfConflicts.add(vertex);
                    }
                    break;
                }
                // conflict from before this operation becomes a selection
                _log.fine("Selecting previous conflict " + vKey);
                // A conflict carried over from before this operation is overturned by selection
                // and recorded.
                _priorConflictingSelection.add(vertex);
                vKey.setSelectedState(SelectedState.SELECTED);
                break;
            }
        }
    }

    /**
     * Counterpart of selectPrerequisite for vertices reached over conflict edges, driving them
     * toward CONFLICTS with the same state routing.
     */
    private void markConflict(TVertex vertex) {
        VKey vKey = (VKey) vertex.getKey();
        assert((vKey.getType() == VType.TINFO) || (vKey.getType() == VType.UNRESOLVED));

        if (_log.isLoggable(Level.FINEST)) {
            _log.finest("Marking conflict " + vKey);
        }
        // Unresolved dependencies are marked directly, without checking installed or prior
        // selection state.
        if (vKey.getType() == VType.UNRESOLVED) {
            if (_log.isLoggable(Level.FINEST)) {
                _log.finest("Marking unresolved vertex as conflict. " + vKey);
            }
            vKey.setSelectedState(SelectedState.CONFLICTS);
            return;
        }

        switch (vKey.getSelectedState()) {
            case NOTSELECTED:
                switch (vKey.getInstalledState()) {
                    // An installed item cannot be marked, since setSelectedState asserts against
                    // INSTALLED, so it is reported as an error instead.
                    case INSTALLED: {
                        _log.fine("Conflict is installed " + vKey);
                        _installedConflicts.add(vertex);
                        return;
                    }
                    case CONFLICTS_WITH_INSTALLED: {
                        if (_log.isLoggable(Level.FINEST)) {
                            _log.finest("Conflict conflicts with installed items. No need to mark " + vKey);
                        }
                        return;
                    }
                    // COND_CONFL is recorded and then falls through to be marked like
                    // NOTINSTALLED.
                    case COND_CONFL: {
                        _conflCondInstConflicts.add(vertex);
                        break;
                    }
                    case NOTINSTALLED: break;
                    default: return;
                }
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Marking not selected vertex as conflict " + vKey);
                }
                vKey.setSelectedState(SelectedState.CONFLICTS);
                break;
            case SELECTED: {
                // Selected in this operation and now a conflict, so this is a self-conflict, added
                // once.
                if (vKey.wasStateSetInOp()) {
                    _log.fine("Found conflict selected in this session " + vKey);
                    if (!_selfConflicts.contains(vertex)) {
                        _selfConflicts.add(vertex);
                    }
                    break;
                }
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Marking previously selected vertex as conflict " + vKey);
                }
                // A selection from before this operation is overturned and recorded.
                _priorSelectedConflicts.add(vertex);
                vKey.setSelectedState(SelectedState.CONFLICTS);
                break;
            }
            case CONFLICTS:
                if (vKey.wasStateSetInOp()) {
                    if (_log.isLoggable(Level.FINEST)) {
                        _log.finest("Vertex already marked as conflict in this session " + vKey);
                    }
                    break;
                }
                if (_log.isLoggable(Level.FINEST)) {
                    _log.finest("Marking already conflicting vertex as conflict " + vKey);
                }
                // The state is unchanged, but setting it flags the vertex as set in this
                // operation, so later visits take the branch above.
                vKey.setSelectedState(SelectedState.CONFLICTS);
                break;
        }
    }
}
