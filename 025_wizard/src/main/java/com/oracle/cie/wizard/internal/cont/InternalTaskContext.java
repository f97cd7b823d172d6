package com.oracle.cie.wizard.internal.cont;

import com.oracle.cie.wizard.ControllerProxy;
import com.oracle.cie.wizard.tasks.TaskContext;

/**
 * Interface implemented by internal task contexts.
 */
public interface InternalTaskContext extends TaskContext {

  /**
   * Returns a controller proxy.
   */
  public ControllerProxy getProxy();
  
}
