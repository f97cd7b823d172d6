package com.oracle.cie.wizard.internal.cont;

import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.WizardCompletionCode;
import com.oracle.cie.wizard.WizardException;
import com.oracle.cie.wizard.WizardState;
import com.oracle.cie.wizard.event.WizardStateChangeEvent;
import com.oracle.cie.wizard.event.WizardStateChangeListener;
import com.oracle.cie.wizard.tasks.Task;
import com.oracle.cie.wizard.tasks.TaskContext;
import com.oracle.cie.wizard.tasks.TaskExecutionException;
import com.oracle.cie.wizard.tasks.TraversalMode;

/**
 * Provides a task container base class that handles base translation
 * of events to controller tasks and also manages a common task context.
 */
abstract class AbstractTaskContainer<
        CI extends TaskContext,
        T extends Task<CI>,
        TC extends CI>
    implements TaskContainer<CI, T>, WizardStateChangeListener {

    /**
     * The controller proxy object.
     */
    protected ControllerProxy _proxy;
    
    /**
     * The context shared by all tasks managed by the container.
     */
    protected TC _context;
    
    /** The currently active task. */
    protected T _task;

    /**
     * {@inheritDoc}
     */
    public void init(ControllerProxy proxy) {
        // The proxy must be set before registering for state events and creating the context,
        // since both may use it.
        _proxy = proxy;
        _proxy.addWizardStateChangeListener(this);
        // One context per container, shared by every task it runs.
        _context = createTaskContext();
    }

    /**
     * {@inheritDoc}
     */
    public ControllerProxy getProxy() {
        return _proxy;
    }

    /**
     * {@inheritDoc}
     */
    public void setTask(T task) {
        // Configures immediately; a configuration failure is reported to the proxy as fatal
        // instead of being thrown.
        _task = task;
        doConfigureTask();
    }
    
    /**
     * {@inheritDoc}
     */
    public T getCurrentTask() {
        return _task;
    }

    /**
     * {@inheritDoc}
     */
    public boolean needToRunTask(TraversalMode mode) {
        // Requires a task to be set, otherwise throws NullPointerException.
        return _task.needsToRun(mode);
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean canBypassTask(TraversalMode mode) throws WizardException {
        return _task.canBypass(mode);
    }

    /**
     * {@inheritDoc}
     */
    public void keepRunningTask() {
        /* Default implementation does nothing. */
    }

    /**
     * {@inheritDoc}
     */
    public void unconfigureTask() {
        // Unconfigures before clearing, so it needs a current task.
        doUnconfigureTask();
        _task = null;
    }

    /**
     * {@inheritDoc}
     */
    public boolean handlesFatalErrorExit() {
        return false;
    }
    
    /**
     * {@inheritDoc}
     */
    public void stateChanged(WizardStateChangeEvent e) {
        
        switch (e.getNewState()) {
        case SUSPENDED:
            // Suspends only on a direct move from RUNNING, so other transitions into SUSPENDED do
            // not suspend the task.
            if (e.getOldState() == WizardState.RUNNING) {
                suspendTask();
            }
            break;
        
        case RUNNING:
            // Resumes only when returning from SUSPENDED, not on the first move into RUNNING.
            if (e.getOldState() == WizardState.SUSPENDED) {
                resumeTask();
            }
            break;
            
        case ERROR:
            handleError();
            break;
            
        case SHUTTING_DOWN:
            handleExit();
            break;
        
        case CLEANUP:
            handleCleanup();
            break;
            
        case TERMINATED:
            handleTermination();
            break;
        }
    }
    
    /**
     * Creates a new task context.  This method must be implemented
     * by subclasses.
     *
     * @return A new TaskContext object.
     */
    protected abstract TC createTaskContext();
    
    /**
     * Configures the task to which the container has been assigned.
     * The default processing invokes <code>configure</code>
     * on the task, halting the wizard if a fatal error occurs. 
     */
    protected void doConfigureTask() {
        try {
            _task.configure(_context);
        } catch (TaskExecutionException e) {
            // Errors are routed through the controller rather than propagated to the setTask
            // caller.
            _proxy.error(WizardCompletionCode.FATAL_ERROR, e);
        }
    }

    /**
     * Invoked when the currently assigned task can be unconfigured.
     */
    protected void doUnconfigureTask() {
        _task.unconfigure();
    }
    
    /**
     * Called when the overall state of the wizard changes to suspended
     * (i.e. the wizard was previously running).  The default implementation
     * suspends the task.
     */
    protected void suspendTask() {
        // The state listener can fire when no task is assigned, so the null check is required.
        if (_task != null) {
            _task.suspend();
        }
    }
    
    /**
     * Called when the overall state of the wizard changes from suspended to
     * running.  The default implementation resumes the task.
     */
    protected void resumeTask() {
        if (_task != null) {
            _task.resume();
        }
    }
    
    /**
     * Called when the wizard state changes to error.  Subclasses should
     * handle this.
     */
    protected void handleError() {
    }
    
    /**
     * Called when the wizard state changes to shutting down.  The
     * default implementation notifies the task of the pending exit.
     */
    protected void handleExit() {
        if (_task != null) {
            _task.exiting();
        }
    }
    
    /**
     * Called when the wizard state changes to cleanup.
     */
    protected void handleCleanup() {
    }
    
    /**
     * Called when the wizard state changes to terminated.
     */
    protected void handleTermination() {
    }
}
