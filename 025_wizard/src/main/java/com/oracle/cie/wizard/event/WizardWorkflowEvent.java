package com.oracle.cie.wizard.event;

import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.wcf.TaskEntry;

import java.util.List;

/**
 * Event that occur in response to a change in the wizard's Workflow.
 * @see WizardWorkflowListener
 */
public class WizardWorkflowEvent extends WizardEvent
{
	/**
	 * Workflow change event types
	 */
	public enum Type
	{
		/**
		 * The type decides which listener method should receive the event.
		 */
		TASKS_ADDED,
		TASKS_REMOVED
	}

	// ---------------------------------------------------------------------------
	//                                Data Members
	// ---------------------------------------------------------------------------

	/**
	 * Workflow event type.
	 */
	private Type            _type;

	/**
	 * Index where the entries were started.
	 */
	private int             _startIndex;

	/**
	 * Task entries.
	 */
	private List<TaskEntry> _tasks;

	public Type getType()
	{
		return _type;
	}

	public int getStartIndex()
	{
		return _startIndex;
	}

	public List<TaskEntry> getTasks()
	{
		return _tasks;
	}

	/**
	 * Constructor
	 * @param source
	 * @param type
	 * @param startIndex
	 * @param tasks
	 */
	public WizardWorkflowEvent(ControllerProxy source,
			                   Type type,
			                   int startIndex,
			                   List<TaskEntry> tasks)
	{
		super(source);

		_type       = type;
		_startIndex = startIndex;
		// The list is kept as given and getTasks() returns it directly, so the tasks are shared
		// with the caller.
		_tasks = tasks;
	}

	@Override
	public String toString()
	{
	    // Prints the full class name, unlike the simple name used by WizardStateChangeEvent.
	    return getClass().getName() + "[" +
				"type="       + _type + "," +
				"startIndex=" + _startIndex + "," +
				"tasks="      + _tasks + 
				"]";
	}
}
