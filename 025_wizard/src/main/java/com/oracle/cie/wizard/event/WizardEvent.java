package com.oracle.cie.wizard.event;

import com.oracle.cie.wizard.ControllerProxy;

import java.util.EventObject;

/**
 * The base wizard event.
 */
public abstract class WizardEvent extends EventObject
{
	/**
	 * Create an instance of WizardEvent.
	 * @param source
	 */
	public WizardEvent(ControllerProxy source)
	{
		// EventObject rejects a null source, so every event needs a proxy.
		super(source);
	}

	/**
	 * Get the wizard controller that generated the event.
	 * @return The controller object.
	 */
	public ControllerProxy getWizardController()
	{
		// The cast cannot fail because the constructor only takes a ControllerProxy.
		return ControllerProxy.class.cast(getSource());
	}
}
