/*
 * Runs internal framework tasks synchronously on the caller's thread. executeTask runs the task,
 * reports any throwable as a fatal error and then asks the proxy to move on in the traversal
 * direction. isTaskComplete never holds navigation back.
 */
package com.oracle.cie.wizard.internal.cont;

import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.WizardCompletionCode;
import com.oracle.cie.wizard.internal.tasks.InternalTask;
import com.oracle.cie.wizard.tasks.TraversalMode;

public class InternalTaskContainer 
    extends AbstractTaskContainer<InternalTaskContext, InternalTask, InternalTaskContext> {

  @Override
  public boolean isSupported(Class<?> taskClass) {
    // Only InternalTask subclasses declared directly in the internal tasks package qualify; a
    // class in a subpackage or any other package is refused.
    return taskClass != null && InternalTask.class.isAssignableFrom(taskClass) 
           && taskClass.getPackage().getName().equals("com.oracle.cie.wizard.internal.tasks");
  }

  @Override
  public void executeTask(TraversalMode direction) {
    try {
      _task.execute();
    } catch (Throwable t) {
      _proxy.error(WizardCompletionCode.FATAL_ERROR, t);
    }

    // Any mode other than FORWARD moves back.
    if (direction == TraversalMode.FORWARD)
      _proxy.goNext();
    else
      _proxy.goPrevious();
  }


  @Override
  public boolean isTaskComplete(TraversalMode direction) {
    return true;
  }

  @Override
  protected InternalTaskContext createTaskContext() {
    return new InternalContext();
  }
  
  protected class InternalContext
      extends DefaultTaskContext
      implements InternalTaskContext {

    public InternalContext() {
      super(InternalTaskContainer.this._proxy);
    }
    
    public ControllerProxy getProxy() { return _proxy; }
  }

}
