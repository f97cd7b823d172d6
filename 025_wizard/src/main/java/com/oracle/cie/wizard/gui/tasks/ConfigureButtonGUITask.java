/*
 * Sets, after the UI is built, the default text, mnemonic and tool tip of one button on the button
 * strip. Each value is a resource key that is looked up through i18n and then run through
 * substitution. Attributes arrive through the setters, and unconfigure clears them all so the
 * instance can be reused.
 */
package com.oracle.cie.wizard.gui.tasks;

import com.oracle.cie.wizard.gui.GUITaskContext;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;
import com.oracle.cie.wizard.tasks.TaskDescription;

/**
 * 
 * Non-UI task to configure the appearance of the buttons on the button strip.
 *
 */
@TaskDescription (reusable=true)
public class ConfigureButtonGUITask extends AbstractGUIConfigTask {
	protected String _buttonType;
	protected String _buttonTextKey;
	protected String _buttonMnemonicKey;
	protected String _buttonToolTipKey;
	
	@TaskAttribute (required=true, type=TaskAttributeType.ENUM, typeConstraints={"NEXT", "BACK", "FINISH", "CANCEL", "HELP"})
	public void setButtonType(String buttonType) {
		_buttonType = buttonType;
	}

	@TaskAttribute (required=true, type=TaskAttributeType.RESOURCE_KEY)
	public void setButtonTextKey(String buttonTextKey) {
		_buttonTextKey = buttonTextKey;
	}
	
	@TaskAttribute (type=TaskAttributeType.RESOURCE_KEY)
	public void setButtonMnemonicKey(String buttonMnemonicKey) {
		_buttonMnemonicKey = buttonMnemonicKey;
	}
	
	@TaskAttribute (type=TaskAttributeType.RESOURCE_KEY)
	public void setButtonToolTipKey(String buttonToolTipKey) {
		_buttonToolTipKey = buttonToolTipKey;
	}

	@Override
	public boolean okNext() {
		// Next is only allowed once a button type has been given.
		return (_buttonType != null);
	}

	@Override
	public void postConfigureUI() {
		// valueOf throws when the name matches no ButtonType constant, and throws for null too.
		GUITaskContext.ButtonType type = GUITaskContext.ButtonType.valueOf(_buttonType);

		// The mnemonic and tool tip keys are optional, so these lookups may get null keys.
		_context.configureButtonDefault(type,
									  	_context.substitute(_namespace, _context.getI18nString(_namespace, _buttonTextKey)),
									  	_context.substitute(_namespace, _context.getI18nString(_namespace, _buttonMnemonicKey)),
									  	_context.substitute(_namespace, _context.getI18nString(_namespace, _buttonToolTipKey)));

	}

	@Override
	public void unconfigure() {
		_buttonType = null;
		_buttonTextKey = null;
		_buttonMnemonicKey = null;
		_buttonToolTipKey = null;
	}
}
