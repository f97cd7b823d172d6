/*
 * Runs GUI tasks by sending every task and context call through invokeOnEventDispatchThread. That
 * method wraps a TASK_RUNNER_METHOD constant in a MethodRunner, runs it on the Swing event
 * dispatch thread and blocks the caller until it finishes. Each container lifecycle method maps to
 * one constant, and the runner's switch calls the matching task or context method. Validation
 * through okNext or okPrev disables input first, and keepRunningTask re-enables it when the
 * controller keeps the same task.
 */
package com.oracle.cie.wizard.internal.cont;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;
import com.oracle.cie.wizard.WizardCompletionCode;
import com.oracle.cie.wizard.gui.GUITaskContext;
import com.oracle.cie.wizard.gui.tasks.GUITask;
import com.oracle.cie.wizard.tasks.TraversalMode;

import javax.swing.SwingUtilities;

public class GUITaskContainer extends AbstractTaskContainer<GUITaskContext, GUITask, GUIContext> {

  private static Log _log = LogFactory.getLog(GUITaskContainer.class);
  
  @Override
  public boolean isSupported(Class<?> taskClass) {
    // A null class is refused before isAssignableFrom is reached, because that call would throw on
    // null.
    return taskClass != null && GUITask.class.isAssignableFrom(taskClass);
  }

  @Override
  public void executeTask(TraversalMode direction) {

    if (_log.isTraceEnabled())
      _log.trace("Executing task [" + _task + "], traversal mode [" + direction  + "]");
    
    // The GUI is built on the dispatch thread before any auto-advance is requested, so the wizard
    // moves on only after the task's screen is set up.
    invokeOnEventDispatchThread(TASK_RUNNER_METHOD.EXECUTE);
    
    if (_task.autoAdvance()) {
      _log.trace("The task requires automatic advance. Requesting wizard to advance.");
      // Only FORWARD and REVERSE trigger navigation; any other traversal mode leaves the wizard on
      // this task even when autoAdvance is true.
      switch(direction) {
        case FORWARD: _proxy.goNext();
                      break;
      
        case REVERSE: _proxy.goPrevious();
                      break;
        default:
                      break;
      }
    }
  }

  @Override
  public boolean isTaskComplete(TraversalMode direction) {
    // FORWARD asks the task's okNext and every other mode asks okPrev; if the task throws, the
    // runner reports a fatal error and the result stays false.
    return invokeOnEventDispatchThread
    (direction == TraversalMode.FORWARD ? TASK_RUNNER_METHOD.OK_NEXT : TASK_RUNNER_METHOD.OK_PREV);
  }
  
  @Override
  public void keepRunningTask() {
    // Re-enables the input that OK_NEXT or OK_PREV disabled, so the user can correct the page when
    // the controller keeps running the task.
    invokeOnEventDispatchThread(TASK_RUNNER_METHOD.ENABLE_CTX);
  }

  @Override
  public boolean handlesFatalErrorExit() {
    return _context.canHandleFatalErrorExit();
  }

  @Override
  protected GUIContext createTaskContext() {
    return new GUIContext(this);
  }

  /**
   * This sends RESUME to the runner, which calls the task's resume, while suspendTask sends
   * SUSPEND.
   */
  @Override
  protected void resumeTask() {
    invokeOnEventDispatchThread(TASK_RUNNER_METHOD.RESUME);
  }

  @Override
  protected void doUnconfigureTask() {
    // The superclass unconfiguration runs first, and only then is the context UI reset on the
    // dispatch thread.
    super.doUnconfigureTask();
    
    invokeOnEventDispatchThread(TASK_RUNNER_METHOD.RESET_CXT);
  }

  // ------------ Resumable Tasks ----------------------------------------------

  @Override
  protected void suspendTask() {
    invokeOnEventDispatchThread(TASK_RUNNER_METHOD.SUSPEND);
  }

  //------------------- Termination --------------------------------------------------
  
  @Override
  protected void handleExit() {
    invokeOnEventDispatchThread(TASK_RUNNER_METHOD.NOTIFY_EXIT);
  }
  
  @Override
  protected void handleError() {
    invokeOnEventDispatchThread(TASK_RUNNER_METHOD.ERR_MSG);
  }

  @Override
  protected void handleCleanup() {
    invokeOnEventDispatchThread(TASK_RUNNER_METHOD.CLEANUP_MSG);
  }

  @Override
  protected void handleTermination() {
    invokeOnEventDispatchThread(TASK_RUNNER_METHOD.TERMINATED_MSG);
  }
  
  /**
   * Returns the runner's result, which only OK_NEXT and OK_PREV set; every other method yields
   * false.
   */
  protected boolean invokeOnEventDispatchThread(TASK_RUNNER_METHOD method) {
    MethodRunner taskRunner = new MethodRunner(method);
   
    /*
     * If we are already running on the Swing Thread,
     * execute runner directly. Otherwise, 
     * use UI.invokeAndWait.
     */
    if (SwingUtilities.isEventDispatchThread()) {
      // Calling invokeAndWait from the dispatch thread itself would throw, so the runner is run
      // inline instead.
      taskRunner.run();
    } else {
      try {
        SwingUtilities.invokeAndWait(taskRunner);
      } catch (Exception e) {
        // A failure to dispatch, such as an interruption, is reported as a controller error, and
        // the runner's result (false unless it was set) is still returned.
        _proxy.error(WizardCompletionCode.CONTROLLER_ERROR,e);
      }
    }
    return taskRunner.getResult();
  }

  /*
   * The goal of this enum is to be able specify methods on the 
   * MethodRunner class which are guaranteed to execute on the
   * correct thread
   */
  protected enum TASK_RUNNER_METHOD {EXECUTE, OK_NEXT, OK_PREV, SUSPEND, RESUME,
                                     NOTIFY_EXIT, CLEANUP_MSG, ERR_MSG,TERMINATED_MSG,
                                     RESET_CXT, ENABLE_CTX};

  /*
   * The goal of this inner class is to invoke certain 
   * specified methods on the task and its context on the 
   * Swing Event Dispatch Thread.
   */
  protected class MethodRunner implements Runnable {
    private TASK_RUNNER_METHOD _taskMethod;
    private boolean _result;
    
    public MethodRunner(TASK_RUNNER_METHOD taskMethod) {
      _taskMethod = taskMethod;
    }

    public boolean getResult() { return _result; }

    public void run() {
      try {
        
        if (_log.isTraceEnabled())
          _log.trace("Executing method: [" + _taskMethod + "]. Current task: [" + _task + "]"); 
        
        // SUSPEND, RESUME and NOTIFY_EXIT tolerate a null task, while the other cases use _task or
        // _context directly.
        switch (_taskMethod) {
          case EXECUTE:
            _context.setupGUI(_task);                   
            break;
            
          case OK_NEXT:
            // Input is disabled before validation so the user cannot edit the page while okNext
            // runs; keepRunningTask turns it back on.
            _context.enableInput(false);
            _result = _task.okNext();
            break;
        
          case OK_PREV:
            _context.enableInput(false);
            _result = _task.okPrev();
            break;
            
          case SUSPEND:
            if (_task != null) _task.suspend();
            break;
          
          case RESUME:
            if (_task != null) {
              _task.resume();
            }
            break;

          
          case CLEANUP_MSG:
            _context.displayCleanupMessage();
            break;
            
          case TERMINATED_MSG:
            _context.disposeUI();
            break;
            
          case ERR_MSG:
            _context.handleFatalErrorMessage();
            break;
            
          case NOTIFY_EXIT:
            if (_task != null) {
              _task.exiting();
            }
            break;
            
          case RESET_CXT:
            _context.resetContextUI();
            break;
            
          case ENABLE_CTX:
            _context.enableInput(true);
            break;
        }
      } catch (Throwable th) {
        // Any Throwable from a task or context call is reported as a fatal error instead of
        // escaping run, so invokeAndWait never receives it.
        _proxy.error(WizardCompletionCode.FATAL_ERROR,th);
      }
    }
  }
}
