/*
 * Task bound to an InternalTaskContext whose work is one execute call that may throw
 * TaskExecutionException.
 */
package com.oracle.cie.wizard.internal.tasks;

import com.oracle.cie.wizard.internal.cont.InternalTaskContext;
import com.oracle.cie.wizard.tasks.Task;
import com.oracle.cie.wizard.tasks.TaskExecutionException;

public interface InternalTask extends Task<InternalTaskContext>
{

   public void execute()
      throws TaskExecutionException;

}
