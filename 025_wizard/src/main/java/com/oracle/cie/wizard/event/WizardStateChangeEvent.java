package com.oracle.cie.wizard.event;

import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.WizardState;

/**
 * WizardStateChangeEvent is fired when a wizard state change occurs. The interested clients should 
 * register treir interest in this kind of event by extending the WizardStateChangeListener.
 */
public class WizardStateChangeEvent extends WizardEvent
{
	/**
	 * Either state may be passed as null; nothing here checks the pair with isValidTransition.
	 */
	public WizardStateChangeEvent(ControllerProxy source, WizardState oldState, WizardState newState)
	{
		super(source);
		
		_oldState = oldState;
		_newState = newState;
	}

	/**
	 * Return the old state of the wizard prior to the event.
	 * @return the state object.
	 */
	public WizardState getOldState()
	{
		return _oldState;
	}

	/**
	 * Return the new state of the wizard.
	 * @return the state object.
	 */
	public WizardState getNewState()
	{
		return _newState;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new	StringBuilder();

		// Includes the identity hash code, so two events with equal fields still print
		// differently.
		sb.append("[").append(getClass().getSimpleName()).append("@").append(hashCode()).append(" : ");
		sb.append("source='").append(getSource()).append("' ");
		sb.append("oldState='").append(getOldState()).append("' ");
		sb.append("newState='").append(getNewState()).append("' ");
		sb.append("]");

		return sb.toString();
	}

	private WizardState _oldState;
	private WizardState _newState;
}
