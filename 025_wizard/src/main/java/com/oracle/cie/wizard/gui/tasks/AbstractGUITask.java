package com.oracle.cie.wizard.gui.tasks;

import com.oracle.cie.common.ui.gui.GUILayoutConstants;
import com.oracle.cie.wizard.gui.GUITaskContext;
import com.oracle.cie.wizard.help.HelpDelegate;
import com.oracle.cie.wizard.tasks.AbstractTask;
import com.oracle.cie.wizard.tasks.TaskAttribute;
import com.oracle.cie.wizard.tasks.TaskAttributeType;

/**
 * Encapsulates basic functionality that is shared among all 
 * GUI tasks that are to be embedded in workflows that are
 * managed by {@link GUIWorkflowContext} objects.
 *
 */
public abstract class AbstractGUITask extends AbstractTask<GUITaskContext> implements GUITask, HelpDelegate, GUILayoutConstants {
	/**
	 * Stays null unless the workflow sets the helpTopicKey attribute; getHelpTopicKey then returns
	 * null.
	 */
	protected String _helpTopicKey;
	
	@SuppressWarnings("unused")
	@TaskAttribute (type=TaskAttributeType.LITERAL)
	public void setHelpTopicKey(String key) {
		_helpTopicKey = key;
	}
	
	public void postConfigureUI() {}

	/**
	 * Each page must decide for itself whether its Next and Back buttons are enabled.
	 */
	public abstract boolean okNext();
	public abstract boolean okPrev();

	/**
	 * Content pages wait for the user, unlike configuration tasks which default to advancing on
	 * their own.
	 */
	public boolean autoAdvance() { return false; }

	public String getHelpTopicKey() {
		return _helpTopicKey;
	}

}
