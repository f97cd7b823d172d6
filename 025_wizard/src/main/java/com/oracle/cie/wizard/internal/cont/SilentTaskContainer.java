/*
 * Runs silent tasks on a separate thread. executeTask starts a new thread, named after the task
 * definition, that runs the TaskRunner created in init, and the runner requests navigation once
 * execute returns. isTaskComplete waits for that thread to end, so init must run before
 * executeTask.
 */
package com.oracle.cie.wizard.internal.cont;

import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.WizardCompletionCode;
import com.oracle.cie.wizard.silent.tasks.SilentTask;
import com.oracle.cie.wizard.tasks.TaskContext;
import com.oracle.cie.wizard.tasks.TraversalMode;

public class SilentTaskContainer extends AbstractTaskContainer<TaskContext, SilentTask, DefaultTaskContext> {

  protected Thread _taskThread;
  protected TaskRunner _runner;

  @Override
  public void init(ControllerProxy proxy) {
    super.init(proxy);

    _runner = new TaskRunner();
  }

  @Override
  public boolean isSupported(Class<?> taskClass) {
    return taskClass != null && SilentTask.class.isAssignableFrom(taskClass);
  }

  @Override
  public void executeTask(TraversalMode direction) {
    _runner.setDirection(direction);
    // Each execution gets a fresh thread, and _taskThread keeps the latest one so isTaskComplete
    // can join it.
    _taskThread = new Thread(_runner, _task.getEntry().getTaskDefinition().getName());
    _taskThread.start();
  }

  @Override
  public boolean isTaskComplete(TraversalMode direction) {
    Thread t = _taskThread;
    if (t != null) {
      if (_taskThread.isAlive()) {
        while(true) {
          // An interrupt does not end the wait; join is retried until the thread has finished,
          // after which the task is always reported complete.
          try {
            t.join();
            break;
          } catch (InterruptedException ie) {
          }
        }
      }
    }

    return true;
  }

  protected class TaskRunner implements Runnable {

    TraversalMode _direction;
    public void setDirection(TraversalMode direction) {
      _direction = direction;
    }

    @Override
    public void run() {
      try {
        _task.execute();
      } catch (Throwable t) {
        _proxy.error(WizardCompletionCode.FATAL_ERROR, t);
      }

      // Navigation is requested even after execute threw and the error was reported; any mode
      // other than FORWARD goes back.
      if (_direction == TraversalMode.FORWARD)
        _proxy.goNext();
      else
        _proxy.goPrevious();
    }
  }

  @Override
  protected DefaultTaskContext createTaskContext() {
    return new DefaultTaskContext(_proxy);
  }
  
}
