package com.oracle.cie.wizard.tasks;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.wcf.TaskEntry;

/**
 * Abstract implementation of the Task interface. It is expected that all
 * extensions to the Wizard framework will extend this class as the default
 * implementation of their task since this abstract class provides an implementation 
 * for some of the more common methods.
 */
public abstract class AbstractTask<C extends TaskContext> implements Task<C> 
{
	/** Logger */
	protected final Log _log = LogFactory.getLog(getClass());

	/** The task entry that defines this task */
	protected TaskEntry _taskEntry;

	/** This tasks namespace */
	protected String _namespace;

	/** The task execution context handed to this task */
	protected C _context;

	/* (non-Javadoc)
	 * @see com.oracle.cie.wizard.tasks.Task#setEntry(com.oracle.cie.wizard.wcf.TaskEntry)
	 */
	public void setEntry(TaskEntry entry) {
		// Assigned before the namespace read below, so a null entry leaves this field null and
		// then throws NullPointerException on the next line.
		this._taskEntry = entry;
		// Copied once here, so getNamespace keeps returning this value even if the entry later
		// reports another namespace. It is null until setEntry runs.
		_namespace = entry.getNamespace();
	}

	/* (non-Javadoc)
	 * @see com.oracle.cie.wizard.tasks.Task#getEntry()
	 */
	public TaskEntry getEntry() {
		return _taskEntry;
	}

	/* (non-Javadoc)
	 * @see com.oracle.cie.wizard.tasks.Task#configure(com.oracle.cie.wizard.tasks.TaskContext)
	 */
	public void configure(C context) throws TaskExecutionException {
		// Subclasses that override configure must call this, or getContext returns null.
		_context = context;
	}

	/* (non-Javadoc)
	 * @see com.oracle.cie.wizard.tasks.Task#needsToRun(com.oracle.cie.wizard.tasks.TraversalMode)
	 */
	public boolean needsToRun(TraversalMode mode) {
		// The default runs the task in both traversal modes.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.oracle.cie.wizard.tasks.Task#canBypass(com.oracle.cie.wizard.tasks.TraversalMode)
	 */
	public boolean canBypass(TraversalMode mode) {
		// The default never lets the task be skipped.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.oracle.cie.wizard.tasks.Task#suspend()
	 */
	public void suspend() {}

	/* (non-Javadoc)
	 * @see com.oracle.cie.wizard.tasks.Task#resume()
	 */
	public void resume() {}

	/* (non-Javadoc)
	 * @see com.oracle.cie.wizard.tasks.Task#exiting()
	 */
	public void exiting() {}

	/* (non-Javadoc)
	 * @see com.oracle.cie.wizard.tasks.Task#unconfigure()
	 */
	public void unconfigure() {}

	/* (non-Javadoc)
	 * @see com.oracle.cie.wizard.tasks.Task#getContext()
	 */
	public C getContext() {
		return _context;
	}

	/**
	 * The namespace being used by this task, as taken from its task entry.
	 *
	 * @return This tasks namespace.
	 */
	public String getNamespace() {
		return _namespace;
	}
}
