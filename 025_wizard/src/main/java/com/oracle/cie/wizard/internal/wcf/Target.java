package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.wizard.internal.wcf.xml.TargetType;
import com.oracle.cie.wizard.wcf.ExecPlanException;

/**
 * Represents a unit of execution.
 */
class Target extends Subflow<TargetType> {

	protected WCFWrapper _parent;
	
	/**
	 * Entries are loaded only after _parent is set, because entry construction reaches the WCF
	 * wrapper through getTarget().getWCFParent().
	 */
	Target(WCFWrapper parent, TargetType targetDef) throws ExecPlanException {
		super(parent.getWorkflow(), targetDef);
		_parent = parent;
		loadEntries();
	}
	
	/**
	 * Gets the name of this target.
	 * @return name
	 */
	public String getName() {
		return _xmlSequence.getName();
	}
	
	/**
	 * Gets the resolved namespace of this target.
	 * This namespace is the explicitly declared namespace
	 * or the namespace set the containing WCF document.
	 * @return namespace
	 */
	public String getNamespace() {
        String namespace = _xmlSequence.getNamespace();
        // A target with no namespace of its own inherits the namespace of its WCF file.
        return namespace != null ? namespace : getWCFParent().getNamespace();
    }

	/**
	 * Gets the wrapper for the parent WC file.
	 * @return WC wrapper
	 */
	public WCFWrapper getWCFParent() {
		return _parent;
	}
	
	@Override
	Target getTarget() {
	    return this;
	}
	
	@Override
	EntryElem<?> getParentEntryElem() {
	    return null;
	}
	
	@Override
	public String toString() {
	    StringBuilder sb = new StringBuilder(getClass().getSimpleName());
	    sb.append(" [").append(getName()).append("@").append(getWCFParent().getWcFileName()).append("]");
	    return sb.toString();
	}
}
