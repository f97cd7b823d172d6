package com.oracle.cie.wizard.gui.tasks;

import com.oracle.cie.wizard.gui.GUITaskContext;
import com.oracle.cie.wizard.tasks.AbstractTask;

import javax.swing.JComponent;

/**
 * Encapsulates basic functionality that is shared among all GUI tasks
 * that focus on system configuration. This means tasks that typically
 * get included in <configure>...</configure> blocks in {@link Workflow}
 * definition documents.
 *
 */
public abstract class AbstractGUIConfigTask extends AbstractTask<GUITaskContext> implements GUITask {
	/**
	 * Configuration-only GUI tasks don't need to create any UI - but may have to
	 * do some work after the UI is created, so this always returns null.
	 */
	public JComponent createUI() {
		// The framework may treat a null UI as nothing to show; subclasses do their real work in
		// postConfigureUI instead.
		return null;
	}

	/**
	 * Empty by default so pure configuration subclasses override only what they set.
	 */
	public void postConfigureUI() {
	}

	/*
	 * Most configuration classes should go straight through the workflow
	 */
	public boolean autoAdvance() { return true; }

	/*
	 * Most configuration classes should not prevent moving to the next
	 * page.
	 */
	public boolean okNext() { return true; }

	/*
	 * Most configuration classes should not prevent moving to the previous
	 * page.
	 */
	public boolean okPrev() { return true; }
}
