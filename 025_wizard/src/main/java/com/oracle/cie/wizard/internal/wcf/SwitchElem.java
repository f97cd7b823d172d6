/*
 * Expands a wizard workflow with one of several named sub-sequences, chosen by the value of a
 * single flow property. The constructor wraps each XML branch and the optional default branch, and
 * warns about duplicate names, an empty switch and preexpand names that cannot resolve.
 * getDefaultElementList gives the first layout: the switch followed by the entries of the selected
 * branch. Once added to the workflow the switch listens for flow property changes, and
 * selectBranch swaps the subflow placed right after it, removing the old branch before adding the
 * new one.
 */
package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.BranchType;
import com.oracle.cie.wizard.internal.wcf.xml.EntrySequenceType;
import com.oracle.cie.wizard.internal.wcf.xml.SwitchType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class will dynamically expand the workflow based 
 * based on the value of a flow property once a wizard framework 
 * flow property changes value. 
 *
 */

class SwitchElem extends EntryElem<SwitchType> implements FlowPropertyListener {
    /**
     * Branches keyed by name in XML declaration order; when two branches share a name only the
     * first is kept.
     */
    protected Map<String, Branch> _branches = new LinkedHashMap<String, Branch>();
    /**
     * Set from the XML peer in field initializers, which run after the super constructor has
     * stored it and before the constructor body below.
     */
    protected String _propertyName = getXmlObject().getProperty();
    /**
     * Branch name used whenever the tracked property has no value; if this is null too, nothing is
     * expanded for an unset property.
     */
    protected String _preexpandBranch= getXmlObject().getPreexpandIfUnset();
    /**
     * Stays null when the XML declares no default; used for any key that names no branch.
     */
    protected DefaultBranch _defaultBranch;

    SwitchElem(Subflow<?> sequence, SwitchType entry) throws ExecPlanException {
        super(sequence, entry);
        for (BranchType branch : getXmlObject().getBranches()) {
            Branch branchWrapper = new Branch(this, branch);
            if (_branches.containsKey(branch.getName())) {
                _log.warn("WCF [" + getParentTarget().getWCFParent().getWcFileName() + "] target [" + getParentTarget().getName() + "] switch [" + _propertyName + "] contains duplicate branches [" + branch.getName() + "].");
            } else {
                _branches.put(branch.getName(), branchWrapper);
            }
        }
        if ( getXmlObject().getDefault() != null ) {
            _defaultBranch = new DefaultBranch( getXmlObject().getDefault() );
        }

        if ( _branches.isEmpty() ) {
            _log.warn("WCF [" + getParentTarget().getWCFParent().getWcFileName() + "] target [" + getParentTarget().getName() + "] switch [" + _propertyName + "] has no branches defined.");
        }

        // Checked only when branches exist, so an empty switch gets just the warning above; an
        // empty preexpand name is left to the next check.
        if ( !_branches.isEmpty() && ( _preexpandBranch != null && !_preexpandBranch.isEmpty() && !_branches.containsKey(_preexpandBranch) ) ) {
            _log.warn("WCF [" + getParentTarget().getWCFParent().getWcFileName() + "] target [" + getParentTarget().getName() + "] switch [" + _propertyName + "] references undefined branch to preexpand [" + _preexpandBranch + "].");
        }
        
        // An empty preexpand name is treated as a reference to the default branch, so a missing
        // default is reported.
        if ( _preexpandBranch != null && _preexpandBranch.isEmpty() && _defaultBranch ==null ) {
            _log.warn("WCF [" + getParentTarget().getWCFParent().getWcFileName() + "] target [" + getParentTarget().getName() + "] switch [" + _propertyName + "] branch to preexpand reference default which is not defined.");            
        }
    }
    
    @Override
 	public List<WCFElement> getDefaultElementList() throws ExecPlanException {
 		// The switch always heads the list, and selectBranch later finds the expanded branch as
 		// the element after it. Example: with branches a and b, property value "b" gives the
 		// switch followed by b's entries, while unknown value "x" gives the switch plus the
 		// default branch's entries, or the switch alone if there is no default.
 		List<WCFElement> list = new ArrayList<WCFElement>();
 		list.add(this);
 		String branchToSelect = getWorkflow().getFlowProperty(_propertyName);
        if ( branchToSelect == null ) {
            branchToSelect = _preexpandBranch;
        }
    	if (branchToSelect != null) {
    	    Branch branch = _branches.get(branchToSelect);
        	if (branch != null) {
        		list.addAll(branch.getDefaultElementList());
        	}
        	else if ( _defaultBranch != null ) {
                list.addAll(_defaultBranch.getDefaultElementList());
            }
        }
		return list;
	}

    @Override
    public void addingToWorkflow() throws ExecPlanException {
        super.addingToWorkflow();
        // Registration is what makes propertyValueChanged fire; removedFromWorkflow undoes it, so
        // a removed switch stops reacting.
        getWorkflow().addFlowPropertyListener(this);
    }

    @Override
    public void removedFromWorkflow() throws ExecPlanException {
        super.removedFromWorkflow();
        getWorkflow().removeFlowPropertyListener(this);
    }

    /**
     * Look for changes on the tracked property
     * and select the appropriate branch.
     *
     * @param name name of the flow property
     * @param oldValue old value of the property
     * @param newValue new value of the property
     */
    @Override
    public void propertyValueChanged(String name, String oldValue, String newValue) {
        // Changes to other properties are ignored; a null newValue means the property was unset,
        // and selectBranch then falls back to the preexpand branch.
        if ( (_propertyName != null) && _propertyName.equals(name) ) {
            try {
                selectBranch(newValue);
            } catch (ExecPlanException ex) {
                // The failure is logged rather than thrown, so the caller that changed the
                // property does not see it.
                _log.error("Unable to expand branch " + newValue, ex);
            }
        }
    }

    public Collection<String> getBranchKeys() {
        return Collections.unmodifiableCollection(_branches.keySet());
    }

    /**
     * Call folows the convention followed in
     * {@link EntrySequence#getEntries()} and
     * does not return a copy of the entries
     * list.
     * 
     * @param branchName name of the branch
     * @return the list of entries
     */
    public List<EntryElem<?>> getBranchEntries(String branchName) {
        // Expects a name from getBranchKeys(); the lookup result is dereferenced directly.
        return _branches.get(branchName).getEntries();
    }

    public String getPreexpandBranchKey(){
        return _preexpandBranch;
    }
    
    public DefaultBranch getDefaultBranch(){
        return  _defaultBranch;
    }
    
    void selectBranch(String branchKey) throws ExecPlanException {
        Subflow<?> newBranch = null;

        if ( branchKey == null ) {
            // Same resolution order as getDefaultElementList: property value, then preexpand name,
            // then the default for a name with no branch.
            branchKey = _preexpandBranch;
            _log.debug("Branch key has been unset. "
                + ((branchKey == null) ? "No branch to preexpand has been specified." : "Will pre-expand [" + _preexpandBranch + "] branch."));
        }

        // If a branch key is provided attempt to resolve it
        if ( branchKey != null ) {
            newBranch = _branches.get(branchKey);
            if ( newBranch == null ) {
                newBranch = _defaultBranch;
                _log.debug("Branch [" + branchKey + "] is not defined, "
                    + ((newBranch != null) ? "using default." : "existing subflows will be removed."));
            }
        }

        // If the workflow needs to the adjusted hunt down the current branch expansion
        Subflow<?> currBranch = null;
        // The current expansion, if any, sits directly after the switch. It counts as such only
        // when it is one of this switch's own branches or its default, so an unrelated element
        // that follows is never removed.
        WCFElement elem = getWorkflow().getElementAfter(this);
        if ( (elem != null)
            && ((Branch.class.isAssignableFrom(elem.getClass()) && _branches.containsValue(Branch.class.cast(elem))) || (_defaultBranch == elem)) ) {
            currBranch = Subflow.class.cast(elem);
        }

        // Identity comparison: selecting the branch that is already expanded leaves the workflow
        // untouched, and when both are null there is nothing to do.
        if ( currBranch == newBranch ) {
            _log.debug((currBranch == _defaultBranch) ? "Default branch is already expanded" : "Branch [" + branchKey + "] is already expanded.");
        } else {
            if ( currBranch != null ) {
                _log.debug(
                    (_defaultBranch == currBranch) ? "Removing default branch." : "Removing branch ["
                        + Branch.class.cast(currBranch).getXmlSequence().getName() + "].");
                // The old branch goes before the new one is added after the switch. Example: with
                // branch a expanded, unknown key "x" and no default, a is removed and nothing is
                // added.
                getWorkflow().removeSubflow(currBranch);
            }
            if ( newBranch != null ) {
                _log.debug(
                    (_defaultBranch == newBranch) ? "Adding default branch." : "Adding branch ["
                        + Branch.class.cast(newBranch).getXmlSequence().getName() + "].");
                getWorkflow().addSubflow(this, newBranch);
            }
        }
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName())
        .append(" switch: ")
        .append(_propertyName);

        return sb.toString();
    }

    class DefaultBranch extends Subflow<EntrySequenceType> {

        protected DefaultBranch(EntrySequenceType sequence) throws ExecPlanException {
            // Runs inside the SwitchElem constructor, after the enclosing element already holds
            // its workflow.
            super(SwitchElem.this.getWorkflow(), sequence);
            loadEntries();
        }

        @Override
        Target getTarget() {
            // Entries of the default branch get their target, and through it the WCF that holds
            // task definitions, from the sequence that contains the switch.
            return SwitchElem.this.getParentSequence().getTarget();
        }

        @Override
        EntryElem<?> getParentEntryElem() {
            return SwitchElem.this;
        }

    }
}
