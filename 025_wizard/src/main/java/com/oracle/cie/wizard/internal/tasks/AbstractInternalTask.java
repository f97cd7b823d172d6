package com.oracle.cie.wizard.internal.tasks;

import com.oracle.cie.wizard.internal.cont.InternalTaskContext;
import com.oracle.cie.wizard.tasks.AbstractTask;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

/**
 * Abstract internal task with an empty default implementation of execute.
 * 
 */
public abstract class AbstractInternalTask extends AbstractTask<InternalTaskContext> implements
   InternalTask
{

   /**
    * @see InternalTask#execute()
    */
   @Override
   public void execute()
      throws TaskExecutionException
   {
      // do nothing as a default
   }
}
