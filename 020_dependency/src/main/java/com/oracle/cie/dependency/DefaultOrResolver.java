/*
 * Holds the per-OR-node state that ConditionMarker fills while evaluating a conditional OR. It
 * calls reset() first and then addCandidate() for each outgoing edge it treats as a candidate, in
 * visiting order. Subclasses implement isResolvable() and may record a chosen edge through
 * setSelected() for getResolved() to return.
 */
package com.oracle.cie.dependency;

import com.oracle.cie.dependency.dao.DependencyRef;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Default implementation of {@link OrResolver}.
 * Collects the selection candidates of a conditional OR;
 * subclasses decide whether it is resolvable.
 */
public abstract class DefaultOrResolver<T>
        implements OrResolver {
    private static Logger _log = Logger.getLogger(DefaultOrResolver.class.getName());
    private T _item;
    private DependencyRef _req;
    /**
     * Duplicates are kept. getSelCandidates() returns this same list object, so a caller's changes
     * alter the resolver's state.
     */
    private List<TEdge> _selCandidates = new ArrayList<>();
    /**
     * Stays null until a subclass calls setSelected(), and reset() clears it again.
     */
    private TEdge _selected;
    
    public DefaultOrResolver(T item, DependencyRef req) {
        _item = item;
        _req = req;
    }

    @Override
    public void reset() {
        if(_log.isLoggable(Level.FINEST)) {
            _log.finest("Reset resolver for " + _item  + " and " + _req);
        }
        
        // Clearing both fields lets one resolver be reused when the same OR node is evaluated
        // again, without old candidates carrying over.
        _selCandidates.clear();
        _selected = null;
    }
    
    @Override
    public void addCandidate(TEdge outEdge) {
        if(_log.isLoggable(Level.FINEST)) {
            _log.finest("Added selection candidate " + outEdge + " to resolver for "
                    + _item  + " and " + _req);
        }
        
        _selCandidates.add(outEdge);
    }

    @Override
    public abstract boolean isResolvable();
    
    public List<TEdge> getSelCandidates() {
        return _selCandidates;
    }

    public DependencyRef getReq() {
        return _req;
    }
    
    public T getItem() {
        return _item;
    }

    protected void setSelected(TEdge sel) {
        _selected = sel;
    }
    
    @Override
    public TEdge getResolved() {
        return _selected;
    }
    
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
