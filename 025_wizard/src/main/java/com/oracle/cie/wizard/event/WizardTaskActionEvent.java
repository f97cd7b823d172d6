package com.oracle.cie.wizard.event;

import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.wcf.TaskEntry;

/**
 * WizardTaskActionEvent is fired when an action is taken on a wizard task. 
 * The interested clients should register treir interest in this kind of event   
 * by extending the WizardTaskActionListener.
 */

public class WizardTaskActionEvent extends WizardEvent
{
	/**
	 * Event action.
	 */
	public enum Action
	{
		/**
		 * The action applies to the task entry carried by the event, in the direction given.
		 */
		SKIPPED,
		REFUSED,
		BYPASSED,
		SCHEDULED
	}

	/**
	 * Workflow direction of the event.
	 */
	public enum Direction
	{
		REVERSE,
		FORWARD
	}


	/**
	 * Wizard task action event constructor.
	 * @param source
	 * @param action
	 * @param direction
	 * @param taskEntry
	 */
	public WizardTaskActionEvent(ControllerProxy source, Action action,
			                     Direction direction, TaskEntry taskEntry)
	{
		// No argument is checked; action, direction and entry may be null.
		super(source);

		_action     = action;
		_direction  = direction;
		_taskEntry  = taskEntry;
	}

	/**
	 * Get the task entry.
	 */
	public TaskEntry getTaskEntry()
	{
		return _taskEntry;
	}

	/**
	 * Return the event direction.
	 */
	public Direction getDirection()
	{
		return _direction;
	}

	/**
	 * The event action.
	 */
	public Action  getAction()
	{
		return _action;
	}

	// ----------------------------------------------------------------------------
	//                                  Data Members
	// ----------------------------------------------------------------------------
	private Action		        _action;
	/**
	 * Tells listeners whether the move went forward or back through the workflow.
	 */
	private Direction		    _direction;
	private TaskEntry		    _taskEntry;
}
