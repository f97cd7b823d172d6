package com.oracle.cie.wizard.internal.wcf;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.wcf.ExecPlanException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is an abstract base class for all the elements
 * in the workflow.
 */
abstract class WCFElement {

    /**
     * The logger is named after the runtime subclass, not WCFElement.
     */
    protected Log _log = LogFactory.getLog(getClass());
	private WCFWorkflow _workflow;
	
	/**
	 * Creates the element linked to the given workflow.
	 * @param workflow workflow to link this element with
	 * @throws ExecPlanException if no workflow is provided
	 */
	protected WCFElement(WCFWorkflow workflow) throws ExecPlanException {
		// With this check, _workflow is never null afterwards, so the later null checks in
		// selectedOnNext and selectedOnPrev cannot fire.
		if (workflow==null) throw new ExecPlanException("The workflow is not provided.");
		_workflow = workflow;
	}
	
	/**
	 *	Gets the workflow around this element.
	 */
	public WCFWorkflow getWorkflow() {
		return _workflow;
	}
	
	/**
	 * Returns the list of elements in their default state.
	 */
	public List<WCFElement> getDefaultElementList() throws ExecPlanException {
		// By default an element expands to a list holding only itself; subclasses such as switches
		// add their expansions after it.
		List<WCFElement> list = new ArrayList<WCFElement>();
		list.add(this);
		return list;
	}
	
	/**
	 * Invoked once <b>just before</b> the element is added to the workflow.
	 * @throws ExecPlanException
	 */
	public void addingToWorkflow() throws ExecPlanException {		
	}

	/**
	 * Invoked once <b>just after</b> the element is removed from the workflow.
	 * @throws ExecPlanException
	 */
	public void removedFromWorkflow() throws ExecPlanException {		
	}

	/**
	 * Invoked once when the user presses the "Next" button and this
	 * is the next client in the client list.  An exception is thrown
	 * if the item has not been added to the workflow.  A child class must
	 * call its super class to have the workflow checked.
	 * @throws ExecPlanException
	 */
	public void selectedOnNext() throws ExecPlanException {
		if ( _workflow == null ) {
			throw new ExecPlanException("The element was not added to the workflow.");
		}
	}

	/**
	 * Invoked once when the user presses the "Prev" button and this
	 * is the client from the client list we are returning to.  An 
	 * exception is thrown if the item has not been added to the 
	 * workflow.  A child class must call its super class to have the 
	 * workflow checked.
	 * @throws ExecPlanException
	 */
	public void selectedOnPrev() throws ExecPlanException {
		if ( _workflow == null ) {
			throw new ExecPlanException("The element was not added to the workflow.");
		}
	}
}
