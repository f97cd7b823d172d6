/*
 * Holds one graph vertex's state: its node kind, what it refers to, how it stands against
 * installed items, and its selection state. Keys come only from the static factories, each of
 * which sets the type and the fields that type uses. Selection changes happen inside an operation.
 * startSelectionOperation saves the state and opens the operation, setSelectedState flags any
 * change made while it is open, and commit, rollback or reset end or undo it.
 */
package com.oracle.cie.dependency;

import com.oracle.cie.dependency.dao.ConditionalOp;
import com.oracle.cie.dependency.dao.DependencyRef;
import com.oracle.cie.dependency.dao.VersionRange;

/**
 * The same T serves as the item of TINFO keys and as the parent of operator and unresolved keys.
 */
public class VKey<T> {

    public static enum VType {
        TINFO,  // default type, linked to TInfo
        OR_COND,  // OR operator node with no item
        AND_COND,  // AND operator node with no item
        UNRESOLVED  // unresolved dependency
    }
    
    // Installed state related to how item or condition satisfied 
    enum InstalledState {
        INSTALLED,  // item is installed
        CONFLICTS_WITH_INSTALLED,  // item conflicts with installed items
        COND_PREREQ,
        COND_CONFL,
        COND_PREREQ_CANDIDATE,
        COND_CONFL_CANDIDATE,
        NOTINSTALLED
    }
    
    // Selected state related to selection membership and conflict detection
    enum SelectedState {
        SELECTED,
        CONFLICTS,
        NOTSELECTED,
        RESOLVED_SELECTION_CANDIDATE,
        RESOLVABLE_SELECTION_CANDIDATE,
        POSSIBLE_SELECTION_CANDIDATE
    }

    
    // Vertex type, related to VType
    protected VType _type;

    /**
     * New keys start NOTINSTALLED and NOTSELECTED until set otherwise.
     */
    protected InstalledState _installedState = InstalledState.NOTINSTALLED;
    protected SelectedState _selectedState = SelectedState.NOTSELECTED;
    /**
     * Captured by startSelectionOperation and restored by rollback or reset. It is null until the
     * first operation starts.
     */
    protected SelectedState _savedState; 
    protected OrResolver _resolver;  // only for OR_COND nodes
    protected T _item;  // only for TINFO nodes
    protected boolean _extSelectable;
    protected boolean _required;
    protected T _parent;  // not set for TINFO nodes
    protected DependencyRef _unresolvedDep;  // only for UNRESOLVED nodes
    /**
     * True from startSelectionOperation until commit or rollback. Only while it is set does
     * setSelectedState raise _stateSetInOp.
     */
    protected boolean _inOperation;
    /**
     * Set by any setSelectedState call during the open operation, even one that writes the current
     * value. Selectors use it to tell this operation's changes from earlier ones.
     */
    protected boolean _stateSetInOp;
    
    protected String _descr;
    protected ConditionalOp _andCond;  // condition for AND node
    
    public static <T> VKey<T> newAndKey(T parent, String descr, ConditionalOp andCond) {
        VKey<T> key = new VKey<T>();
        key._type = VType.AND_COND;
        key._parent = parent;
        key._descr = descr;
        key._andCond = andCond;
        return key;
    }
    
    public static <T> VKey<T> newOrKey(T parent, String descr) {
        VKey<T> key = new VKey<T>();
        key._type = VType.OR_COND;
        key._parent = parent;
        key._descr = descr;
        return key;
    }
    
    /**
     * Like newOrKey but also keeps an OrResolver, which toString prints for OR keys.
     */
    public static <T> VKey<T> newResolvableOrKey(T parent, String descr, OrResolver resolver) {
        VKey<T> key = new VKey<T>();
        key._type = VType.OR_COND;
        key._parent = parent;
        key._descr = descr;
        key._resolver = resolver;
        return key;
    }
    
    public static <T> VKey<T> newKey(T tInfo) {
        VKey<T> key = new VKey<T>();
        key._type = VType.TINFO;
        key._item = tInfo;
        return key;
    }
    
    /**
     * The description comes from dep.toString(), so dep must not be null.
     */
    public static <T> VKey<T> newUnresolvedKey(T parent, DependencyRef dep) {
        VKey<T> key = new VKey<T>();
        key._type = VType.UNRESOLVED;
        key._unresolvedDep = dep;
        key._parent = parent;
        key._descr = dep.toString();
        return key;
    }
    
    
    /**
     * Private so that keys are only built through the factories.
     */
    private VKey() {
    }

    public VType getType() {
        return _type;
    }

    public boolean isExtSelectable() {
        return _extSelectable;
    }

    public void setExtSelectable(boolean extSelectable) {
        this._extSelectable = extSelectable;
    }

    public boolean isRequired() {
        return _required;
    }

    public void setRequired(boolean required) {
        this._required = required;
    }

    public OrResolver getResolver() {
        return _resolver;
    }

    public T getItem() {
        return _item;
    }

    public T getParent() {
        return _parent;
    }

    public DependencyRef getUnresolvedDep() {
        return _unresolvedDep;
    }

    public ConditionalOp getAndCond() {
        return _andCond;
    }

    public InstalledState getInstalledState() {
        return _installedState;
    }

    public void setInstalledState(InstalledState state) {
        assert state != null;
        this._installedState = state;
    }

    public SelectedState getSelectedState() {
        return _selectedState;
    }

    /**
     * The assertions forbid changing the selection of installed or installed-conflicting items;
     * with assertions disabled the change still goes through.
     */
    public void setSelectedState(SelectedState state) {
        assert state != null;
        assert _installedState != InstalledState.INSTALLED &&
               _installedState != InstalledState.CONFLICTS_WITH_INSTALLED;
        if (_inOperation) {
            _stateSetInOp = true;
        }
        this._selectedState = state;
    }

    public boolean wasStateSetInOp() {
        return _stateSetInOp;
    }

    public SelectedState getSavedState() {
        return _savedState;
    }
    
    public void startSelectionOperation() {
        _savedState = _selectedState;
        _inOperation = true;
        _stateSetInOp = false;
    }

    /**
     * Restores the saved state and ends the operation, but leaves _stateSetInOp as it was until
     * the next start clears it.
     */
    public void rollbackSelectionOperation() {
        _selectedState = _savedState;
        _inOperation = false;
    }
    
    /**
     * Restores the saved state and clears the change flag while keeping the operation open, so
     * selection can be redone from the same starting point.
     */
    public void resetSelectionOperation() {
        _selectedState = _savedState;
        _stateSetInOp = false;
    }
    
    /**
     * Candidate states do not survive a commit and fall back to NOTSELECTED. SELECTED, CONFLICTS
     * and NOTSELECTED are kept, and the saved state is left as it was.
     */
    public void commitSelectionOperation() {
        switch (_selectedState) {
            case RESOLVED_SELECTION_CANDIDATE:
            case POSSIBLE_SELECTION_CANDIDATE:
            case RESOLVABLE_SELECTION_CANDIDATE:
                _selectedState = SelectedState.NOTSELECTED;
        }
        _inOperation = false;
    }
    
    public String getDescr() {
        return _descr;
    }

    /**
     * UNRESOLVED details combine the parent, the dependency name and its versions, for example
     * "DEP for p (lib - 2.0)".
     */
    public String getDetails() {
        StringBuilder sb = new StringBuilder();
        switch (getType()) {
            case TINFO:
                sb.append(getItem());
                break;
            case AND_COND:
                sb.append("AND for ").append(getParent()).append(" ").append(_descr);
                break;
            case OR_COND:
                sb.append("OR for ").append(getParent()).append(" ").append(_descr);
                break;
            case UNRESOLVED:
                sb.append("DEP for ").append(getParent());
                sb.append(" (").append(getUnresolvedDep().getName());
                sb.append(getVersionDetails(getUnresolvedDep()));
                sb.append(")");
                break;
        }
        return sb.toString();
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append(" type [").append(getType()).append("]");
        sb.append(" installedState [").append(getInstalledState()).append("]");
        sb.append(" selectionState [").append(getSelectedState()).append("]");
        if (getType() == VType.OR_COND) {
            sb.append(" resolver[").append(_resolver).append("]");
        }
        sb.append(" details [").append(getDetails()).append("]");
        return sb.toString();
    }

    /**
     * An exact version wins when set. Otherwise each range is listed with [ or ( for inclusive or
     * exclusive bounds and _ for a missing bound, so an inclusive min of 1.0 with an unset,
     * exclusive max gives " [1.0-_)".
     */
    public String getVersionDetails(DependencyRef dep) {
        StringBuilder sb = new StringBuilder();
        if (dep.isSetVersion()) {
            sb.append(" - ").append(dep.getVersion());
        } else {
            for (VersionRange range : dep.getVersionRanges()) {
                sb.append(" ").append(range.isMinInclusive() ? "[" : "(").append(range.isSetMin() ? range.getMin() : "_");
                sb.append("-").append(range.isSetMax() ? range.getMax() : "_").append(range.isMaxInclusive() ? "]" : ")");
            }
        }
        return sb.toString();
    }
}
