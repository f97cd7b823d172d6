package com.oracle.cie.wizard.internal.cont;

import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.WizardException;
import com.oracle.cie.wizard.tasks.Task;
import com.oracle.cie.wizard.tasks.TaskContext;
import com.oracle.cie.wizard.tasks.TraversalMode;

/**
 * The TaskContainer interface is used to encapsulate access to Task implementations
 * from the WizardController. The purpose of theTaskContainer is to isolate the 
 * controller from the different Task types which this framework supports (GUI, Silent,
 * etc.).
 */
public interface TaskContainer<CI extends TaskContext, T extends Task<CI>> {
  
  /**
   * Initialize the TaskContainer.
   */
  public void init(ControllerProxy proxy);

  /**
   * Returns a handle to a controller proxy. This should
   * be used primarily to initialize an instance of the 
   * class implementing the Task abstraction.
   */
  public ControllerProxy getProxy();
  
  /**
   * Used by controller to check if an implementation of this
   * interface is able to process a particular task class.
   */
  public boolean isSupported(Class<?> taskClass);

  // ------------------- Task ---------------------------------------------------

  /**
   * Associates an instance of task with this TaskContainer.
   */
  public void setTask(T task);

  /**
   * Returns the current task which was set up.
   */
  public T getCurrentTask();
  
  /**
   * Returns true if a task needs to be initialized + configured.
   * This definition was extracted into a container to isolate
   * controller from Task type (silent/gui/whatever) specific
   * handling.
   *
   * This method class through the TaskContainer abstraction
   * since handling of it is task type specific.
   */
  public boolean needToRunTask(TraversalMode direction) throws WizardException;
  
  /**
   * Returns true if a task can be bypassed. This definition was extracted into a container 
   * to isolate controller from Task type (silent/gui/whatever) specific
   * handling.
   *
   * This method class through the TaskContainer abstraction
   * since handling of it is task type specific.
   */
  public boolean canBypassTask(TraversalMode direction) throws WizardException;

  /**
   * Executes task and performs all GUI initialization, if necessary.
   */
  public void executeTask(TraversalMode direction) throws WizardException;

  /**
   * Performs verification and returns true to indicate that it is 
   * ok to proceed with execution sequence.
   */
  public boolean isTaskComplete(TraversalMode direction);
  
  /**
   * Performs setup of the task container to continue 
   * execution of the same task (used to restart a task 
   * due so validation errors).
   */
  public void keepRunningTask();

  /**
   * Performs unconfiguration of the task (uninitializes and
   * suspends it).
   */
  public void unconfigureTask();
  
  /**
   * Returns true if the task context can handle its own shutdown.
   * If the task context cannot handle it's own fatal error exit, 
   * the controller will handle the shutdown.
   */
  public boolean handlesFatalErrorExit();
  
}
